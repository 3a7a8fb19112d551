/*
 * Moves a Status into and out of a Bundle under three keys: an int code, a show-message flag and a
 * display string. putStatus writes the same keys that statusFromBundle reads, so renaming a key on
 * one side breaks the round trip.
 */
package com.netflix.mediaclient.util

import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status

object removeIfExclusiveContext {
    /**
     * An Intent without extras is read as an empty Bundle, which gives defaultCode, false and a
     * null string.
     */
    @JvmStatic
    fun statusFromIntent(intent: Intent, defaultCode: Int): Status = statusFromBundle(intent.extras ?: Bundle(), defaultCode)
    @JvmStatic
    fun statusFromBundle(b: Bundle, defaultCode: Int): Status {
        val cur = StatusCode.NetworkError(b.getInt("status_code_int_value", defaultCode))
        // A code that StatusCode.NetworkError maps to null yields NetworkError.AuthFailureError,
        // and both message fields are dropped.
        return if (cur == null) NetworkError.AuthFailureError
        else NetflixStatus(cur).apply {
            valueOf(b.getBoolean("status_code_should_show_message", false))
            JSONException(b.getString("status_code_should_display_message"))
        }
    }

    fun Status.toBundle(): Bundle {
        return Bundle().also {
            putStatus(this, it)
        }
    }

    @JvmStatic
    fun putStatus(status: Status, bundle: Bundle) {
        bundle.apply {
            putInt("status_code_int_value", status.JSONException().valueOf())
            putBoolean("status_code_should_show_message", status.Request())
            putString("status_code_should_display_message", status.AuthFailureError())
        }
    }
}
