package com.netflix.mediaclient.service

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.e.SdkConfigAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * Creates the SDK's one platform and lets callers that hold no reference to it reach its agents.
 */
object NetflixPlatformProvider {
    private const val DEVICE_AUTH = "deviceAuth"
    private const val MSL = "msl"
    private const val LOGGING = "logging"
    private const val SDK_CONFIG = "SDK config"
    private const val USER = "user"

    @Volatile
    private var platform: NetflixPlatform? = null

    /**
     * Builds the platform and its agents on the first call; later calls return the same platform.
     */
    @Synchronized
    fun createNetflixPlatform(clientContext: PlatformClientContext): NetflixPlatform {
        platform?.let { return it }
        val handler = Handler(Looper.getMainLooper())
        val agents = arrayOf<AuthFailureError>(
            DeviceAuthAgent(clientContext, arrayOf()),
            com.netflix.mediaclient.service.msl.values(clientContext, arrayOf(DEVICE_AUTH)),
            com.netflix.mediaclient.service.d.values(clientContext, arrayOf()),
            SdkConfigAgent(clientContext, arrayOf(DEVICE_AUTH, MSL)),
            UserAgentImpl(clientContext, arrayOf(DEVICE_AUTH, MSL, LOGGING, SDK_CONFIG)),
            com.netflix.nfgsdk.internal.g.valueOf(clientContext, arrayOf(USER)),
            VolleyError(clientContext, arrayOf(MSL)),
        )
        val appState = com.netflix.mediaclient.android.app.values(clientContext.appContext)
        val services = valueOf(
            clientContext,
            agents,
            handler,
            appState,
            com.netflix.nfgsdk.a.valueOf(),
        )
        return NetflixPlatform(clientContext, agents, arrayOf(), handler, services).also { platform = it }
    }

    fun getNetflixPlatform(): NetflixPlatform? = platform

    /**
     * Tells the listener once, when the agent of the given type is ready or can't be had; with
     * no platform yet, it can't be had.
     */
    fun <T> registerAgentReadyListener(type: Class<T>, listener: AgentReadyListener<T>) {
        val current = platform
        if (current == null) {
            listener.onFailed()
        } else {
            current.registerAgentReadyListener(type, listener)
        }
    }
}
