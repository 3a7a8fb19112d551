/*
 * Answers player identity queries once the platform supplies a UserAgent. Construction registers a
 * listener with the sdk's netflixPlatform. Until onInitialized stores the agent, getCurrentPlayer
 * returns null and getPlayerIdentities reports ERROR_PLATFORM_NOT_INITIALIZED. Lookups run on
 * Dispatchers.IO through PlayerIdentitiesRequest, and each outcome, success or failure, is
 * delivered to the callback on Dispatchers.Main.
 */
package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentity
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NoConnectionError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class NetflixPlayerIdentityImpl(sdk: NoConnectionError) :
    NetflixPlayerIdentity {

    /**
     * Null until the platform's initialization callback fires. It stays null if initialization
     * fails, because that path only logs.
     */
    private var userAgent: UserAgent? = null

    init {
        val manager = sdk.netflixPlatform
        manager.AuthFailureError(object : com.netflix.mediaclient.service.NoConnectionError {
            override fun onInitialized(userAgent: UserAgent) {
                this@NetflixPlayerIdentityImpl.userAgent = userAgent
            }

            override fun onInitializationFailed(errorStatus: Status?) {
                com.netflix.mediaclient.NetworkError.values(
                    TAG,
                    "onInitializationFailed $errorStatus"
                )
            }
        })
    }

    /** Fetches the current player */
    override fun getCurrentPlayer(): PlayerIdentity? {
        // Returns null when there is no agent or no current profile. Otherwise it wraps the
        // profile's id and fullHandle in a new PlayerIdentityImpl.
        return userAgent?.currentProfile?.let {
            PlayerIdentityImpl(it.ucid ?: "null", it.fullHandle)
        }
    }

    /** Looks up the given players and reports the result on the main thread */
    override fun getPlayerIdentities(
        playerIds: List<String>,
        callback: NetflixPlayerIdentity.GetPlayerIdentitiesCallback
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            val result = try {
                // Reads the field once into a local, so the null check and the request use the
                // same agent even if the field changes in between.
                val ua = userAgent
                if (ua == null) {
                    com.netflix.mediaclient.NetworkError.valueOf(
                        TAG,
                        "getPlayerIdentities() returned null. User agent is not initialized"
                    )
                    errorResult(
                        RequestStatus.ERROR_PLATFORM_NOT_INITIALIZED,
                        null
                    )
                } else {
                    com.netflix.nfgsdk.internal.playeridentity.network.PlayerIdentitiesRequest(ua, playerIds)
                        .fetchIdentities()
                }

            } catch (ex: Exception) {
                // Any exception becomes an ERROR_UNKNOWN result described by its localized
                // message, so the callback is still called.
                com.netflix.mediaclient.NetworkError.values(
                    TAG,
                    "Failed ${ex.localizedMessage}"
                )
                errorResult(
                    RequestStatus.ERROR_UNKNOWN,
                    ex.localizedMessage
                )
            }
            // Every branch reaches this point, so the callback runs exactly once per call, on the
            // main thread.
            withContext(Dispatchers.Main) {
                callback.onGetPlayerIdentities(result)
            }
        }
    }

    /**
     * Sets only the status and description; the result's other fields keep their defaults.
     */
    private fun errorResult(
        errorStatus: RequestStatus,
        errorDescription: String?
    ): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        return NetflixPlayerIdentity.GetPlayerIdentitiesResult().also {
            it.status = errorStatus
            it.description = errorDescription
        }
    }

    companion object {
        private const val TAG = "nf_NetflixPlayerIdentityImpl"
    }
}
