/*
 * Switches to the profile given by profileId, sending pin with the request, once the game user
 * manager agent is available. The result is reported through one callback as a Status, a profile
 * and a message. If the agent cannot be obtained, it logs and reports
 * NetworkError.dumpExlusiveSessions with the profile and message both null. Otherwise, the result
 * comes from onProfileChangeComplete.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Listener to switch to the selected game profile through the game user manager agent.
 *
 */
class SelectProfileAgentListener(
    private val profileId: String,
    private val pin: String,
    private val callback: (Status, UserProfile?, String?) -> Unit
) : AgentReadyListener<GameUserManager> {

    override fun onFailed() {
        NetworkError.values("ProfilesGateRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
        callback(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions, null, null)
    }

    override fun onReady(gameUserManager: GameUserManager) {
        gameUserManager.selectProfile(profileId, pin, object :
            UserAgentCallback {
            override fun onProfileChangeComplete(
                status: Status,
                userId: String?,
                name: String?,
                localizedMessage: String?
            ) {
                super.onProfileChangeComplete(status, userId, name, localizedMessage)
                // The profile is read from currentProfile when the change completes, not built
                // from userId and name, so it is whatever the manager holds at that moment.
                // localizedMessage is passed through unchanged.
                callback(status, gameUserManager.currentProfile, localizedMessage)
            }
        })
    }
}
