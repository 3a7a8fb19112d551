/*
 * Backs the PIN dialog's selection with the same agent listener the profile gate uses, waiting for
 * GameUserManager.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.SelectProfileAgentListener

/** Selects the profile with the entered PIN through the game user manager. */
class ProfilePinRepository : IProfilePinRepository {
    /**
     * The localized message from the listener is dropped, so PIN callers see only the status and
     * the profile.
     */
    override fun selectProfile(profileGuid: String, pin: String, onResponse: (status: Status, profile: UserProfile?) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentListener(profileGuid, pin) { status, profile, _ -> onResponse(status, profile) }
        )
    }
}
