/*
 * Turns the profile gate's profile operations into callbacks. Each method registers a new listener
 * with NetflixPlatformProvider for GameUserManager, hands it the caller's callback and returns at
 * once; the result comes later through that listener.
 */
package com.netflix.mediaclient.ui.profiles_gate

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/** The profile calls of the profile gate, each made once the game user manager is ready. */
class ProfilesGateRepository {
    fun getProfilesList(onResponse: (status: Status, profiles: List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, GetProfilesListAgentListener(onResponse))
    }

    fun refreshProfiles(onResponse: (status: Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, RefreshProfilesAgentListener(onResponse))
    }

    /**
     * The PIN is passed through unchanged. ProfilesGateViewModel passes an empty string for
     * profiles without a PIN lock and shows the localized message on failure.
     */
    fun selectProfile(
        profileGuid: String,
        pin: String,
        onResponse: (status: Status, profile: UserProfile?, localizedMessage: String?) -> Unit
    ) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentListener(profileGuid, pin, onResponse)
        )
    }
}
