package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.android.api.netflixsdk.NetflixProfile
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.nfgsdk.internal.g.valueOf

object Request {
    /**
     * Builds the state the game sees from the user agent: the current profile, and the previous
     * one when the profile changed (else the previous state's).
     */
    @JvmStatic
    fun JSONException(userAgent: UserAgent?, state: NetflixSdkState): NetflixSdkState {
        val guid = userAgent?.currentProfile?.gamerProfileId
        if (guid == state.currentProfile?.gamerProfileId) {
            return state
        }
        val current: NetflixProfile? = if (guid != null) NetflixProfile(guid) else null
        return NetflixSdkState(current, state.currentProfile)
    }

    /**
     * Auth check used when connected: the signed-in user with a selected profile passes; with no
     * user the sign-in flow starts, with no profile the profile gate is shown.
     */
    class ResourceLocationType(
        context: Context,
        gameAppContext: GameAppContext,
        netflixPlatform: NetflixPlatform,
        userAgent: UserAgent,
        gameSession: valueOf
    ) : SdkHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {
        override fun checkAuth(callback: AuthCallback) {
            when {
                !userAgent.isUserLoggedIn() -> {
                    userAgent.startSsoFlow()
                    callback.onCheckUserAuth(StatusCode.USER_SIGNIN_FAILURE_DEFAULT, "user not signed in")
                }
                userAgent.currentProfile == null -> {
                    gameAppContext.sdkUi.showProfileGate(ProfileGateReason.ssoTokenSignIn)
                    callback.onCheckUserAuth(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD, "no profile selected")
                }
                else -> callback.onCheckUserAuth(StatusCode.OK, "user signed in")
            }
        }
    }
}
