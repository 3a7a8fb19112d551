package com.netflix.nfgsdk.internal

import android.content.Intent

/**
 * Reads the launch intent of the game's activity once the auth check is done.
 */
internal object valueOf {
    private const val TAG = "nf_nfgSdk"

    @JvmStatic
    fun NetworkError(intent: Intent?) {
        val data = intent?.dataString ?: return
        com.netflix.mediaclient.NetworkError.valueOf(TAG, "launched with %s", data)
    }
}
