/*
 * Reports DRM errors and maps MediaDrm key exceptions to Status values, while its companion tracks
 * when the last DRM key failure happened. NetworkError logs an ErrorOccurred event of type drm
 * and, when a throwable is given, also hands it to the crash reporter from
 * valueOf.AuthFailureError. The companion keeps the last failure time under
 * nf_drm_last_error_timestamp through ExtLogger; values(context, statusCode) both reads and
 * rewrites it, so each such check moves the window forward.
 */
package com.netflix.mediaclient.service.deviceauth.e

import android.content.Context
import android.os.SystemClock
import android.util.Log
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.ProvideKeyResponseFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic

class values : com.netflix.mediaclient.service.deviceauth.e.AuthFailureError {
    override fun NetworkError(
        errorSource: com.netflix.mediaclient.service.error.c.NetworkError,
        statusCode: StatusCode,
        th: Throwable?
    ) {
        val errSrc = "errorSource=${errorSource.name}"
        val msg = "$statusCode $errSrc"
        // The stack trace field is empty text when th is null.
        val errorDetails = ErrorDetails(
            statusCode.valueOf().toString(),
            msg,
            null,
            th?.let { Log.getStackTraceString(it) } ?: "",
            null
        )
        Logger.logEvent(ErrorOccurred(ErrorType.drm, errorDetails))

        // Only non-null throwables reach the crash reporter, which is the NetworkError object
        // unless another is held.
        th?.let {
            com.netflix.mediaclient.service.a.valueOf.AuthFailureError.valueOf().valueOf(it)
        }
    }

    /**
     * Each of the three MediaDrm key exception types gets its own Status; any other throwable gets
     * the generic values status.
     */
    override fun values(th: Throwable): Status {
        return when (th) {
            is KeyRequestFailedException -> com.netflix.mediaclient.android.app.NetworkError.VolleyError
            is ProvideKeyResponseFailedException -> com.netflix.mediaclient.android.app.NetworkError.eventAdded
            is RestoreKeyFailedException -> com.netflix.mediaclient.android.app.NetworkError.start

            else -> com.netflix.mediaclient.android.app.NetworkError.values
        }
    }

    companion object JSONException {
        /**
         * Fifteen minutes, 900000 ms: a repeated key failure inside this window counts as recent.
         */
        private val timeoutMillis = TimeUnit.MINUTES.toMillis(15)

        @JvmStatic
        fun valueOf(context: Context) {
            values(context)
        }

        private fun isDrmKeyFailure(statusCode: StatusCode): Boolean {
            return when (statusCode) {
                StatusCode.DRM_FAILURE_MEDIADRM_GET_KEY_REQUEST,
                StatusCode.DRM_FAILURE_MEDIADRM_PROVIDE_KEY_RESPONSE,
                StatusCode.DRM_FAILURE_MEDIADRM_KEYS_RESTORE_FAILED -> true
                else -> false
            }
        }

        /**
         * Reads the previous time, then overwrites it with now, so every call restarts the window.
         * Example: last 1000000 ms, now 1500000 ms, 1500000 < 1900000 gives true; a stored 0 means
         * no earlier failure and gives false.
         */
        private fun isRecentError(context: Context?): Boolean {
            context ?: return false

            val currentTime = SystemClock.elapsedRealtime()
            val lastErrorTime =
                ExtLogger.AuthFailureError(context, "nf_drm_last_error_timestamp", 0)
            ExtLogger.valueOf(context, "nf_drm_last_error_timestamp", currentTime)

            return lastErrorTime != 0L && currentTime < lastErrorTime + JSONException()
        }

        /**
         * True only for the three MediaDrm key failure codes when another was recorded within the
         * window; other codes return false without touching the stored time.
         */
        fun values(context: Context?, statusCode: StatusCode): Boolean {
            return when (isDrmKeyFailure(statusCode)) {
                false -> false
                true -> isRecentError(context)
            }
        }

        fun JSONException() = timeoutMillis

        @JvmStatic
        fun values(context: Context) {
            // Works on the same key that isRecentError reads and writes.
            ExtLogger.JSONException(context, "nf_drm_last_error_timestamp")
        }
    }
}
