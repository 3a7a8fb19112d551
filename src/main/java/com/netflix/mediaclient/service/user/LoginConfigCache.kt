package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.LoginConfigRequest
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.ExtLogger

/**
 * Simple holder for login config
 */
class LoginConfigCache
/**
 * Creates a new instance of login cache
 */
(private val context: Context, private val mslAgent: com.netflix.mediaclient.service.msl.values) {
    // Guards pendingCallbacks and the check-then-set of pendingRequest in fetchConfig.
    private val lock = Any()
    private val tag = "nf_loginConfig"
    private var cachedResponse: NgpLoginConfigurationResponse? = null
    private var pendingRequest: LoginConfigRequest? = null
    private val pendingCallbacks = ArrayList<UserAgent.NgpLoginConfigCallback>()
    // The first time a config is served from the cache, a single fetch runs so a persisted copy
    // gets replaced.
    private var refreshOnFirstRead = true

    fun refresh() {
        fetchConfig()
    }

    /**
     * Requests a config
     *
     * @param cb the callback to notify once the config is available
     */
    fun requestConfig(cb: UserAgent.NgpLoginConfigCallback) {
        // Attempts to get the cached response first,
        // if that's available callback is notified immediately, otherwise
        // we'll pull the response into a cache and then notify anyone waiting
        val resp = basegetConfig()
        if (resp != null) {
            // When a config is available, the callback is answered at once and never queued.
            cb.onLoginConfigSuccess(resp)
            // fetch a fresh copy of the login config once, after the first read
            if (refreshOnFirstRead) {
                refreshOnFirstRead = false
                fetchConfig()
            }
            return
        }
        // The callback is queued before fetching, so any request already in flight will notify it.
        synchronized(lock) { pendingCallbacks.add(cb) }
        fetchConfig()
    }

    /** Sets the request used to pull the login config */
    fun setPendingRequest(req: LoginConfigRequest?) {
        pendingRequest = req
    }

    /**
     * Stores the configuration in memory and in Ngp prefs
     */
    private fun store(resp: NgpLoginConfigurationResponse) {
        cachedResponse = resp
        ExtLogger.valueOf(context, "ngp_login_config", resp.JSONException)
    }

    // The list is copied and cleared under the lock, and callbacks run outside it. A callback that
    // calls requestConfig is queued for the next fetch, not for the list being iterated.
    private fun drainCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
        val callbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()
        synchronized(lock) {
            callbacks.addAll(pendingCallbacks)
            pendingCallbacks.clear()
        }
        return callbacks
    }

    private fun notifyFailure(status: Status) {
        val callbacks = drainCallbacks()
        for (cb in callbacks) {
            cb.onLoginConfigFail(status)
        }
    }

    private fun notifySuccess(resp: NgpLoginConfigurationResponse) {
        resp.root.data.countries.size
        val callbacks = drainCallbacks()
        for (cb in callbacks) {
            cb.onLoginConfigSuccess(resp)
        }
    }

    /**
     * Fetches a new copy of the config from the server
     */
    private fun fetchConfig() {
        synchronized(lock) {
            // Nothing to do, we're already working...
            if (pendingRequest != null) return
            val request = LoginConfigRequest(
                context,
                object : LoginConfigRequest.Callback {
                    override fun onSuccess(response: NgpLoginConfigurationResponse) {
                        // Cleared first so that code run from the notifications can start a new
                        // fetch.
                        setPendingRequest(null)
                        store(response)
                        notifySuccess(response)
                    }

                    override fun onError(res: Status) {
                        setPendingRequest(null)
                        // On network failure, waiting callbacks get the in-memory or persisted
                        // config. They fail only when neither exists.
                        val resp = basegetConfig()
                        if (resp == null) {
                            notifyFailure(res)
                        } else {
                            NetworkError.valueOf(tag, "using cached response from prefs")
                            notifySuccess(resp)
                        }
                    }
                }
            )
            // Set inside the lock before submitting, so a concurrent fetchConfig sees the request
            // and returns.
            setPendingRequest(request)
            mslAgent.valueOf(request)
        }
    }

    /**
     * Get login config. If config is not already available
     * config is read from Ngp prefs.
     */
    private fun basegetConfig(): NgpLoginConfigurationResponse? {
        if (cachedResponse != null) {
            return cachedResponse
        }
        val configJson = ExtLogger.NetworkError(context, "ngp_login_config", null)
        if (configJson != null) {
            cachedResponse = NgpLoginConfigurationResponse(configJson)
            return cachedResponse
        }
        return null
    }
}
