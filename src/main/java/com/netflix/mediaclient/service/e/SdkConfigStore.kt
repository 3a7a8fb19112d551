/*
 * Persists the SDK config as JSON in a preference under ngpSdkConfig and serves it from an
 * in-memory copy. storeConfigsToPref serializes and writes, getSdkConfig parses on its first call
 * and caches, and logError reports failures from here and from SdkConfigAgent.
 */
package com.netflix.mediaclient.service.e

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.ServerError
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent

internal class SdkConfigStore(private val context: Context) {

    /**
     * Null until the first getSdkConfig call; only getSdkConfig sets it.
     */
    private var mSdkConfig: canSendEvent.NgpSdkConfig? = null

    private fun loadConfigsFromPref(): canSendEvent.NgpSdkConfig {
        val prefValue = ExtLogger.NetworkError(context, CONFIG_KEY, null)
        // A null or empty preference skips parsing and returns the all-false default.
        if (!prefValue.isNullOrEmpty()) {
            return try {
                ServerError.JSONException().fromJson(prefValue, canSendEvent.NgpSdkConfig::class.java)
            } catch (e: Exception) {
                logError("loadConfigsFromPref failed $prefValue", e)
                // Unparseable JSON gives the same default as a missing value: three false flags
                // and an empty package list.
                canSendEvent.NgpSdkConfig(
                    false,
                    canSendEvent.AndroidSdkConfig(false, false, false, emptyList())
                )
            }
        }
        return canSendEvent.NgpSdkConfig(
            false,
            canSendEvent.AndroidSdkConfig(false, false, false, emptyList())
        )
    }

    fun storeConfigsToPref(sdkConfig: canSendEvent.NgpSdkConfig?) {
        // Null is ignored, so a null fetch result never erases the stored config.
        if (sdkConfig == null) return
        try {
            val jsonValue = ServerError.JSONException().toJson(sdkConfig)
            ExtLogger.valueOf(context, CONFIG_KEY, jsonValue)
        } catch (e: Exception) {
            logError("storeConfigsToPref toJson failed $sdkConfig", e)
        }
    }

    fun getSdkConfig(): canSendEvent.NgpSdkConfig {
        // The first call loads and caches; later calls return that object even after
        // storeConfigsToPref writes a newer one.
        return mSdkConfig ?: loadConfigsFromPref().also { mSdkConfig = it }
    }

    companion object {
        private const val TAG = "nf_config_runtime"
        private const val CONFIG_KEY = "ngpSdkConfig"

        fun logError(msg: String, e: Exception) {
            com.netflix.mediaclient.NetworkError.AuthFailureError(
                TAG,
                msg,
                e,
            )
            // Every error is also sent as a config ErrorOccurred event with status
            // FATAL_CONFIG_DOWNLOAD_FAILED, including failures in reading or writing the
            // preference.
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.config,
                    ErrorDetails(
                        msg,
                        StatusCode.FATAL_CONFIG_DOWNLOAD_FAILED.name,
                        false,
                        com.netflix.mediaclient.NetworkError.NetworkError(e),
                        null,
                    )
                )
            )
        }
    }
}
