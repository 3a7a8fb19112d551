package com.netflix.mediaclient.ui.auth

import androidx.activity.ComponentActivity
import com.netflix.mediaclient.android.app.Status

/**
 * Each getRecaptcha call creates a new handler, and that handler registers itself with this
 * activity's lifecycle.
 */
class RecaptchaManager(val activity: ComponentActivity) {
    /**
     * Same check as [RecaptchaRequestHandler.canDoRecaptcha] but doesn't include the extra NGP_PLATFORM_NOT_CREATED check.
     */
    fun canDoRecaptcha() = RecaptchaRequestHandler.canDoRecaptcha(activity).NetworkError()

    /**
     * Starts a [RecaptchaRequestHandler] that reports its result to [callback].
     */
    fun getRecaptcha(callback: RecaptchaResponseCallback) {
        RecaptchaRequestHandler(activity, callback).execute()
    }

    /**
     * The [RecaptchaResponse] should be considered successful if "token" is non-null and "error" is null.
     */
    data class RecaptchaResponse(val token: String?, val error: String?, val responseTime: Int, val status: Status)
    /**
     * Called at most once per getRecaptcha call, and always from a posted task rather than inline.
     */
    interface RecaptchaResponseCallback {
        fun onRecaptchaResponse(result: RecaptchaResponse)
    }
}
