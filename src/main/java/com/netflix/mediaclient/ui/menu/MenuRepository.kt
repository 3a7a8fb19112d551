/*
 * Wraps the agent calls the menu needs. Each call waits for GameUserManager, DeviceAuthAgent or
 * UserAgent through an AgentReadyListener and answers through deliver, which drops the answer once
 * clear has run. getProfilesList and logout answer an agent failure with the dumpExlusiveSessions
 * status, while getEsn only logs. Profile refresh and selection reuse the profile-gate listener
 * classes with deliver around their callbacks, and the two version getters answer at once without
 * any agent.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.RefreshProfilesAgentListener
import com.netflix.mediaclient.ui.profiles_gate.SelectProfileAgentListener
import com.netflix.mediaclient.util.KeyId

/**
 * Reaches the agents for the menu screen. Each call waits for its agent through
 * NetflixPlatformProvider; after [clear] no answer is handed on any more.
 */
class MenuRepository {

    /**
     * Volatile so a clear on one thread is seen by answers arriving on another; the flag is set
     * once and never reset.
     */
    @Volatile
    private var cleared = false

    fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>, currentProfile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            object : AgentReadyListener<GameUserManager> {
                override fun onFailed() {
                    NetworkError.values(TAG, "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
                    deliver { onResponse(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions, emptyList(), null) }
                }

                override fun onReady(agent: GameUserManager) {
                    // A null profile list becomes empty, and toList copies the agent's profiles.
                    val profiles = agent.allProfiles?.toList() ?: emptyList()
                    // Success carries the fixed AuthFailureError status and the agent's current
                    // profile, which may be null.
                    deliver { onResponse(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, profiles, agent.currentProfile) }
                }
            }
        )
    }

    /**
     * The ESN is known once device authentication is ready.
     */
    fun getEsn(onResponse: (String) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            DeviceAuthAgent::class.java,
            object : AgentReadyListener<DeviceAuthAgent> {
                override fun onFailed() {
                    NetworkError.values(TAG, "getEsn NetflixPlatformProvider registerAgentReadyListener failed")
                }

                override fun onReady(agent: DeviceAuthAgent) {
                    // A null ESN returns without answering, as does an agent failure, so
                    // onResponse may never run.
                    val esn = com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError() ?: return
                    deliver { onResponse(esn) }
                }
            }
        )
    }

    /**
     * Needs no agent; the version comes from KeyId for the given context.
     */
    fun getGameAppVersion(context: Context): String? = KeyId.getAppVersionName(context)

    fun getNgpUserVersion(): String? = NGP_USER_VERSION

    fun logout(onResponse: (status: Status, message: String?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            UserAgent::class.java,
            object : AgentReadyListener<UserAgent> {
                override fun onFailed() {
                    NetworkError.values(TAG, "logout NetflixPlatformProvider registerAgentReadyListener failed")
                    deliver { onResponse(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions, null) }
                }

                override fun onReady(agent: UserAgent) {
                    // If clear runs while logout is in flight, the logout still happens and only
                    // its answer is dropped.
                    agent.logoutUser(object : UserAgentCallback {
                        override fun onLogoutComplete(status: Status, message: String?) {
                            deliver { onResponse(status, message) }
                        }
                    })
                }
            }
        )
    }

    /**
     * Listeners stay registered and agent calls still run; only their answers are dropped.
     */
    fun clear() {
        cleared = true
    }

    fun refreshProfiles(onResponse: (status: Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            RefreshProfilesAgentListener { status -> deliver { onResponse(status) } }
        )
    }

    /**
     * [pin] is empty for a profile without a PIN lock.
     */
    fun selectProfile(profileGuid: String, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit) {
        // The third listener argument is ignored, as in the auth repository.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentListener(profileGuid, pin) { status, profile, _ -> deliver { onResponse(status, profile) } }
        )
    }

    private fun deliver(answer: () -> Unit) {
        // The flag is checked when the answer arrives, so clear drops only answers that come after
        // it.
        if (!cleared) answer()
    }

    companion object {
        const val TAG = "MenuRepository"
        private const val NGP_USER_VERSION = "0.9.2+908.44ed3812"
    }
}
