/*
 * Runs a profile refresh once the game user manager agent is available and reports the outcome as
 * a single Status. If the agent cannot be obtained, it logs and reports
 * NetworkError.dumpExlusiveSessions. Otherwise, the Status from onRefreshProfilesComplete is
 * forwarded unchanged.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.UserAgentCallback

/**
 * Listener to refresh the game profiles through the game user manager agent.
 *
 */
class RefreshProfilesAgentListener(private val callback: (Status) -> Unit) :
    AgentReadyListener<GameUserManager> {

    override fun onFailed() {
        NetworkError.values("ProfilesGateRepository", "refreshProfiles NetflixPlatformProvider registerAgentReadyListener failed")
        callback(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions)
    }

    override fun onReady(gameUserManager: GameUserManager) {
        gameUserManager.refreshProfiles(object : UserAgentCallback {
            override fun onRefreshProfilesComplete(status: Status) {
                // Runs the interface's default handling before forwarding the status.
                super.onRefreshProfilesComplete(status)
                callback(status)
            }
        })
    }
}
