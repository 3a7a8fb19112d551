/*
 * Fetches an SDK configuration in the background and exposes parts of it as flags.
 * NoConnectionError launches an IO coroutine that builds device parameters, fetches the config
 * through ConfigRepository with graphQLRepository, writes it to SdkConfigStore and applies
 * language flags. The boolean and list getters read the config from the same lazily created store,
 * so they report what that store currently holds.
 */
package com.netflix.mediaclient.service.e

import android.os.Build
import android.util.ArraySet
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.service.AuthFailureError
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.util.reinitForVppa
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.e.AndroidSdkConfigParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Retrieves sdk configs from server.
 */
internal class SdkConfigAgent(
    clientContext: PlatformClientContext,
    dependencies: Array<String>,
) : AuthFailureError(clientContext, dependencies),
    JSONException {

    /**
     * Created on first use, so appContext is read only then; the fetch coroutine and every getter
     * share this one store.
     */
    private val sdkConfigStore by lazy {
        SdkConfigStore(appContext)
    }

    /**
     * presentIfNotNull turns a null field into an absent one. Any exception while gathering fields
     * yields empty AndroidSdkConfigParams, so the fetch still goes ahead.
     */
    private fun buildConfigInputParams(): AndroidSdkConfigParams {
        return try {
            // Each field is wrapped on its own, so a null value is sent as absent while the others
            // still go; the Build strings drop leading and trailing characters at or below the
            // space code point.
            AndroidSdkConfigParams(
                Optional.presentIfNotNull(reinitForVppa.Request(appContext).toInt()),
                Optional.presentIfNotNull(Build.MANUFACTURER.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.MODEL.trim { it <= ' ' }),
                Optional.presentIfNotNull(Build.VERSION.SDK_INT),
                Optional.presentIfNotNull(
                    com.netflix.mediaclient.util.NetworkError.JSONException("ro.board.platform", "")
                ),
                Optional.presentIfNotNull(
                    com.netflix.mediaclient.util.NetworkError.JSONException("ro.hardware", "")
                ),
                Optional.presentIfNotNull(
                    services.AuthFailureError(DeviceAuthAgent::class.java)?.ParseError()
                        ?.name
                ),
                Optional.presentIfNotNull(com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError()),
            )
        } catch (e: Exception) {
            SdkConfigStore.logError("failed to build config input params", e)
            AndroidSdkConfigParams()
        }

    }

    override fun values(): String {
        return "SDK config"
    }

    override fun NoConnectionError() {
        // The scope is not kept, so this method returns before the fetch ends and nothing here can
        // cancel it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                com.netflix.mediaclient.NetworkError.valueOf(TAG, "Starting to fetch SDK Config")
                val inputParams = buildConfigInputParams()
                val fetchTask = com.netflix.nfgsdk.internal.e.ConfigRepository(
                    inputParams,
                    graphQLRepository
                )
                // A null result passes through: storeConfigsToPref and applySdkFlags both return
                // early on null, leaving the stored config and the flags as they were.
                val config = fetchTask.fetchConfig()
                sdkConfigStore.storeConfigsToPref(config)
                applySdkFlags(config)
            } catch (e: Exception) {
                // Any failure while building, fetching, storing or applying is logged and
                // swallowed, and the previously stored preference stays.
                SdkConfigStore.logError("Failed to fetch SDK Config", e)
            }
        }
        // Runs right after the launch, without waiting for the fetch to finish.
        NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError)
    }

    override fun ParseError(): Boolean {
        // Comparing with true makes a missing androidSdkConfig or a null field read as false; the
        // same holds for the two getters below.
        return sdkConfigStore.getSdkConfig().androidSdkConfig?.isDeviceIdTokenDisabled == true
    }

    override fun Request(): Boolean {
        return sdkConfigStore.getSdkConfig().androidSdkConfig?.isSharedLogoutDisabled == true
    }

    override fun ServerError(): Boolean {
        return sdkConfigStore.getSdkConfig().androidSdkConfig?.isSsoDisabled == true
    }

    override fun send(): Collection<String> {
        // Null entries are dropped and a missing list becomes an empty list, so callers never get
        // null.
        return sdkConfigStore.getSdkConfig().androidSdkConfig?.ssoRevokedAppPackages?.filterNotNull() ?: emptyList()
    }

    /**
     * Only "fil" can be enabled here. When config.isFilipinoSupportDisabled is true, an empty set is
     * passed.
     */
    private fun applySdkFlags(config: canSendEvent.NgpSdkConfig?) {
        // A null config leaves the flags untouched instead of passing an empty set.
        if (config == null) return
        val flagsToEnable: MutableSet<String> = ArraySet()
        // A null isFilipinoSupportDisabled counts as false, so {"fil"} is still passed.
        if (config.isFilipinoSupportDisabled != true) {
            flagsToEnable.add("fil")
        }
        com.netflix.mediaclient.d.valueOf.values(appContext).JSONException(flagsToEnable)
    }

    companion object {
        private const val TAG = "nf_config_agent"
    }
}
