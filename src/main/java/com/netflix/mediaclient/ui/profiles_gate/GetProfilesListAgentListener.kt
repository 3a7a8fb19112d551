/*
 * Turns the agent-ready callback into one call to the supplied lambda with a Status and a profile
 * list. If the agent cannot be obtained, it logs and reports NetworkError.dumpExlusiveSessions
 * with an empty list. Once the agent is ready, it reports NetworkError.AuthFailureError with a
 * copy of allProfiles.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Listener to fetch game profiles list from the game user manager agent.
 *
 */
class GetProfilesListAgentListener(private val callback: (Status, List<UserProfile>) -> Unit) :
    AgentReadyListener<GameUserManager> {

    override fun onFailed() {
        NetworkError.values("ProfilesGateRepository", "getProfilesList NetflixPlatformProvider registerAgentReadyListener failed")
        callback(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions, emptyList())
    }

    override fun onReady(gameUserManager: GameUserManager) {
        // A null allProfiles becomes an empty list, so the callback never receives null.
        val gamesProfilesList = gameUserManager.allProfiles?.toList()
        callback(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, gamesProfilesList ?: emptyList())
    }
}
