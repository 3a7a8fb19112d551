/*
 * Checks whether the device can run a reCAPTCHA request, fetches the login configuration,
 * initializes the Google Play Services reCAPTCHA client with the site key, and executes the
 * "login" action. Every outcome ends in one callback posted through removeContext.JSONException:
 * success, a failed early check, a configuration failure, an init or execute failure, or a
 * timeout. The first path to deliver reads responseCallback and sets it to null, so any later post
 * calls a null caller and does nothing. A TimeoutRunnable is scheduled before init and removed
 * when a result arrives. The handle from init is closed when the activity is destroyed.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.AcquisitionRecaptchaConfiguration
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.util.removeContext
import com.netflix.mediaclient.NetworkError as Log

/**
 * This handler kicks off the Google Play Services reCAPTCHA request,
 * which should generate a token for the "login" action.
 */
class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    /** Cleared once a response has been posted, so the caller is notified only once. */
    private var responseCallback: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * Set only after init succeeds; onDestroy needs it to close the client.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * Kept so the pending timeout can be cancelled once a result arrives.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    init {
        // Registering here lets onDestroy run when the activity is destroyed, even while a request
        // is still pending.
        activity.lifecycle.addObserver(this)
    }

    /**
     * This will send a response with the given [status] and remove the response callback.
     */
    private fun sendError(status: Status, totalTime: Int) {
        // Cancels the timer so a timeout cannot report a second error after this one.
        timeoutRunnable?.let { removeContext.JSONException.removeCallbacks(it) }

        // An error response has a null token and carries the status code's string as its error. A
        // totalTime of -1 is used for failures that have no measured time.
        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(null, status.JSONException().valueOf().toString(), totalTime, status)
        Logger.logEvent(ErrorOccurred(ErrorType.identity, ErrorDetails(status.JSONException().valueOf().toString(), status.JSONException().name, null, null, null)))

        // The field is read and cleared before posting, so a later result, such as a timeout that
        // fires after this error, finds no caller.
        val caller = this.responseCallback
        this.responseCallback = null
        removeContext.JSONException.post {
            caller?.onRecaptchaResponse(recaptchaResponse)
        }
    }

    /**
     * Fetches the login configuration and then requests a reCAPTCHA token, reporting the result to the caller.
     */
    fun execute() {
        // Fails fast with the checked status before any network or Play Services work starts.
        val errorCode =  canDoRecaptcha(activity)
        if (errorCode.AuthFailureError()) {
            return sendError(NetflixStatus(errorCode), -1)
        }

        // Without a platform instance there is no UserAgent to ask for the login configuration.
        val userAgent = NetflixPlatformProvider.getNetflixPlatform()?.JSONException()?.AuthFailureError(UserAgent::class.java)
            ?: return sendError(NetflixStatus(StatusCode.NGP_PLATFORM_NOT_CREATED), -1)

        userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigFail(res: Status) = sendError(res, -1)

            override fun onLoginConfigSuccess(response: NgpLoginConfigurationResponse) {
                // The configuration call is asynchronous, so the activity may have finished while
                // it was pending.
                if (activity.isFinishing || activity.isDestroyed) {
                    sendError(NetflixStatus(StatusCode.NGP_ACTIVITY_FINISHED), -1)
                    return
                }

                // The recaptcha configuration should include the site key string.
                // A server timeout is clamped to 1-3 seconds; without a configuration it is 3 seconds.
                val recaptchaConfiguration: AcquisitionRecaptchaConfiguration? = response.root.data.acquisitionLoginConfiguration.recaptchaConfiguration
                val siteKey = recaptchaConfiguration?.siteKey
                val t1 = System.currentTimeMillis()
                // For example, 500 becomes 1000, 5000 becomes 3000 and 2000 stays 2000. A missing
                // configuration or timeout gives 3000.
                val max_REQUEST_TIMEOUT = recaptchaConfiguration?.timeoutMs?.let {
                    if (it < 1_000) 1_000 // Min and max allowed timeout.
                    else if (it > 3_000) 3_000
                    else it
                } ?: 3_000
                // This check runs before the timer is scheduled, so this path leaves no timeout
                // runnable pending.
                if (siteKey == null) return sendError(NetflixStatus(StatusCode.NGP_NO_SITE_KEY), -1)

                // One timer covers both init and execute. If it fires first, it reports
                // NGP_GPS_TIME_OUT with the full timeout as the time.
                timeoutRunnable = TimeoutRunnable(max_REQUEST_TIMEOUT).also {
                    removeContext.JSONException.postDelayed(it, max_REQUEST_TIMEOUT.toLong())
                }
                Recaptcha.getClient(activity).init(siteKey).addOnSuccessListener { handle: RecaptchaHandle ->
                    recaptchaHandle = handle
                    Log.NetworkError(TAG, "init onSuccess")
                    Recaptcha.getClient(activity).execute(handle, RecaptchaAction("login")).addOnSuccessListener { data ->
                        Log.NetworkError(TAG, "execute onSuccess")
                        timeoutRunnable?.let { removeContext.JSONException.removeCallbacks(it) }
                        // Measured from t1, which is taken before the timer is scheduled, so the
                        // value includes both init and execute.
                        val totalTime = (System.currentTimeMillis() - t1).toInt()

                        // This is the only path with a non-null token and a null error, which the
                        // manager's response treats as success.
                        val recaptchaResponse = RecaptchaManager.RecaptchaResponse(data.tokenResult, null, totalTime, NetworkError.AuthFailureError)

                        val caller = this@RecaptchaRequestHandler.responseCallback
                        this@RecaptchaRequestHandler.responseCallback = null
                        removeContext.JSONException.post {
                            caller?.onRecaptchaResponse(recaptchaResponse)
                        }
                    }.addOnFailureListener { e: Exception ->
                        Log.JSONException(TAG, e, "execute onFailure")
                        val totalTime = (System.currentTimeMillis() - t1).toInt()
                        // Unlike init failures, execute failures report the elapsed time instead
                        // of -1.
                        sendError(NetflixStatus(StatusCode.NGP_GPS_EXECUTE_ERROR), totalTime)
                    }
                }.addOnFailureListener { e: Exception ->
                    sendError(NetflixStatus(StatusCode.NGP_GPS_INIT_ERROR), -1)
                }
            }
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        // Returns without closing anything when init never produced a handle.
        Recaptcha.getClient(activity).close(recaptchaHandle ?: return)
    }

    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            // Goes through sendError, so a timeout is also logged as an ErrorOccurred event.
            sendError(NetflixStatus(StatusCode.NGP_GPS_TIME_OUT), timeout)
        }
    }

    companion object {
        private const val TAG = "nf_recaptcha"

        /** The minimum Google Play Services version that should support the reCAPTCHA v3 API.  */
        const val MIN_RECAPTCHA_V3_VERSION: Int = 20200525
        /**
         * Checks run in order: activity state, whether the Play Services package is present, its
         * version, then GoogleApiAvailability. The first failing check decides the returned code.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            if (activity.isFinishing || activity.isDestroyed) {
                return StatusCode.NGP_ACTIVITY_FINISHED
            }

            try {
                // getPackageInfo throws NameNotFoundException when the package is absent, which is
                // caught below. A null packageManager also counts as not installed.
                val info = activity.packageManager?.getPackageInfo("com.google.android.gms", 0)
                if (info == null) return StatusCode.NGP_GPS_NOT_INSTALLED
                Log.JSONException(TAG, "GPS packageInfo found=%d needed=%d", PackageInfoCompat.getLongVersionCode(info), MIN_RECAPTCHA_V3_VERSION)
                // An install older than MIN_RECAPTCHA_V3_VERSION returns before availability is
                // checked.
                if (PackageInfoCompat.getLongVersionCode(info) < MIN_RECAPTCHA_V3_VERSION)
                    return StatusCode.NGP_GPS_OLD_VERSION
            } catch (t: PackageManager.NameNotFoundException) {
                return StatusCode.NGP_GPS_NOT_INSTALLED
            }

            return when (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)) {
                // proceed!
                ConnectionResult.SUCCESS -> StatusCode.OK

                ConnectionResult.SERVICE_UPDATING -> StatusCode.NGP_GPS_UPDATING

                // if neither of these, something is wrong with Google Play Services on the device
                else -> StatusCode.NGP_GPS_INELIGIBLE_OTHER
            }
        }
    }

}
