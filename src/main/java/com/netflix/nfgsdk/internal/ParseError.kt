package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.g.valueOf

/**
 * Auth check used without a connection: a signed-in user with a selected profile and an active
 * game session passes; anything else reports no connectivity.
 */
class ParseError(
    context: Context,
    gameAppContext: GameAppContext,
    netflixPlatform: NetflixPlatform,
    userAgent: UserAgent,
    gameSession: valueOf
) : SdkHandler(context, gameAppContext, netflixPlatform, userAgent, gameSession) {
    override fun checkAuth(callback: AuthCallback) {
        if (userAgent.isUserLoggedIn() && userAgent.currentProfile != null && gameSession.isActive) {
            callback.onCheckUserAuth(StatusCode.OK, "offline access")
        } else {
            callback.onCheckUserAuth(StatusCode.NO_CONNECTIVITY, "no connectivity")
        }
    }
}
