/*
 * Turns user status changes into a new sdkState on the owning NoConnectionError. The state is
 * rebuilt from userAgent and the previous state by Request.JSONException and passed to
 * userStateHandler. onLogout does this after hiding the menu, onProfileChange does it only for
 * shared-account personalization, and onLogin does nothing.
 */
package com.netflix.nfgsdk.internal

import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener

internal class LogoutListener(private val owner: NoConnectionError) : UserStatusListener {
    override fun onLogin() {}
    override fun onLogout(reason: UserAgent.LogoutReason) {
        // A failure while hiding the menu is logged and swallowed, so the state update below still
        // runs.
        try {
            owner.gameAppContext.sdkUi.hideNetflixMenu()
        } catch (t: Throwable) {
            NetworkError.values("nf_nfgSdk", t, "Failed hideNetflixMenu!")
        }

        // An MSL logout returns without a state update when the flag read through netflixPlatform
        // is not enabled.
        if (reason == UserAgent.LogoutReason.MSL && !owner.netflixPlatform.JSONException().valueOf().isEnabled()) {
            if (NetworkError.NetworkError()) {
                NetworkError.JSONException("nf_nfgSdk", "onLogout not sending logoutReason=%s", reason)
            }
            return
        }

        NetworkError.NetworkError()
        requireNotNull(owner.userAgent != null) { "You should never call this before userAgent init" }
        owner.sdkState = Request.JSONException(owner.userAgent, owner.sdkState)
        owner.userStateHandler.onUserStateChange(owner.sdkState)
    }

    override fun onProfileChange(personalizedBySharedAccount: Boolean) {
        if (personalizedBySharedAccount) {
            NetworkError.NetworkError()
            requireNotNull(owner.userAgent != null) { "You should never call this before userAgent init" }
            owner.sdkState = Request.JSONException(owner.userAgent, owner.sdkState)
            owner.userStateHandler.onUserStateChange(owner.sdkState)
        }
    }
}
