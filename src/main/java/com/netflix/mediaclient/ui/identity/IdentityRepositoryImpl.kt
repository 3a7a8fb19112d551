/*
 * Implements IdentityRepository by waiting on NetflixPlatformProvider for a service agent before
 * each operation. checkHandleAvailability and setHandle suspend the caller with suspendCoroutine
 * and pass the continuation to a ready-listener. That listener resumes it when the UserAgent
 * request finishes or the agent lookup fails. getProfilesList stays callback-based: it asks the
 * GameUserManager for its profiles and stores the current profile in lastProfile.
 */
package com.netflix.mediaclient.ui.identity

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.CoroutineExceptionHandler

class IdentityRepositoryImpl : IdentityRepository {

    /**
     * Assigned from agent.currentProfile on each onReady in getProfilesList, and read there only
     * when allProfiles is null.
     */
    private var lastProfile: UserProfile? = null

    // Handler for the request coroutines launched by the agent listeners
    private val exceptionHandler: CoroutineExceptionHandler
        get() = CoroutineExceptionHandler { _, _ -> }

    companion object {
        const val TAG = "IdentityRepositoryImpl"
    }

    /**
     * Suspends until the listener resumes the continuation passed as it; the value returned is
     * whatever Result the listener supplies, including the Unknown result when agent lookup fails.
     */
    override suspend fun checkHandleAvailability(handle: String): CheckHandleAvailabilityRequest.Result =
        suspendCoroutine {
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                CheckHandleAvailabilityReadyListener(
                    handle,
                    it,
                    exceptionHandler
                )
            )
        }

    /**
     * Follows the same suspend-and-register pattern as checkHandleAvailability, with
     * SetHandleReadyListener resuming the continuation.
     */
    override suspend fun setHandle(handle: String): SetHandleRequest.Result =
        suspendCoroutine {
            NetflixPlatformProvider.registerAgentReadyListener(
                UserAgent::class.java,
                SetHandleReadyListener(
                    handle,
                    it,
                    exceptionHandler
                )
            )
        }

    /**
     * onResponse receives a status, the profile list and the active profile; on failure the list
     * is empty and the active profile is null.
     */
    override fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>, activeProfile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onFailed() {
                    NetworkError.values(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    onResponse(
                        com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions,
                        emptyList(),
                        null
                    )
                }

                override fun onReady(agent: GameUserManager) {
                    // allProfiles may be null, and toList copies it into a List for the callback.
                    val profilesList = agent.allProfiles?.toList()
                    // This is set before the null check, so the fallback branch below reports the
                    // same profile that agent.currentProfile returned here.
                    lastProfile = agent.currentProfile
                    // Example: if allProfiles is null, the run branch calls onResponse with the
                    // same status, an empty list and lastProfile.
                    profilesList?.let {
                        onResponse(
                            com.netflix.mediaclient.android.app.NetworkError.AuthFailureError,
                            profilesList,
                            agent.currentProfile
                        )
                    } ?: run {
                        onResponse(
                            com.netflix.mediaclient.android.app.NetworkError.AuthFailureError,
                            emptyList(),
                            this@IdentityRepositoryImpl.lastProfile
                        )
                    }
                }
            }
        )
    }

}
