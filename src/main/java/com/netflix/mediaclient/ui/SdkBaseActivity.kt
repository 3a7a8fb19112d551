/*
 * A base for SDK activities that watches connectivity for as long as the activity exists. onCreate
 * obtains VisibilityCounterViewModel and registers a callback for internet-capable Wi-Fi or
 * cellular networks. Each network gain or loss restarts a one-second delay, after which
 * onNetworkChange runs unless ParseError.JSONException returns true for this activity. onDestroy
 * unregisters the same callback, so the two calls must stay paired.
 */
package com.netflix.mediaclient.ui

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.util.removeContext

abstract class SdkBaseActivity : NetflixActivity() {

    companion object {
        const val TAG = "SdkBaseActivity"
    }

    /**
     * Assigned in onCreate; onDestroy unregisters this exact instance, so it must not be replaced
     * in between.
     */
    private lateinit var networkCallback: ConnectivityManager.NetworkCallback

    private val networkErrorRunnable: Runnable = Runnable { handleNetworkError(this) }

    /**
     * Subclasses see onNetworkChange only when ParseError.JSONException returns false for the
     * activity.
     */
    private fun handleNetworkError(activity: SdkBaseActivity) {
        val isAuthError = ParseError.JSONException(activity)
        if (!isAuthError) activity.onNetworkChange()
    }

    // Debounces network changes so only the last one within a second is handled
    private fun handleNetworkChanged() {
        removeContext.JSONException.removeCallbacks(networkErrorRunnable)
        removeContext.JSONException.postDelayed(networkErrorRunnable, 1000L)
    }

    open fun onNetworkChange() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Obtaining the view model scopes it to this activity's store; the returned instance is
        // not kept.
        ViewModelProvider(this).get(VisibilityCounterViewModel::class.java)
        networkCallback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                handleNetworkChanged()
            }

            override fun onLost(network: Network) {
                handleNetworkChanged()
            }
        }

        // Adding both transport types matches a network that uses either one, and it must also
        // offer internet capability.
        val networkRequest: NetworkRequest = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
            .build()

        val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        connectivityManager.registerNetworkCallback(networkRequest, networkCallback)
    }

    override fun onDestroy() {
        val connectivityManager = getSystemService(ConnectivityManager::class.java)!!
        connectivityManager.unregisterNetworkCallback(networkCallback)

        // The callback is unregistered before the superclass teardown runs.
        super.onDestroy()
    }
}
