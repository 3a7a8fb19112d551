/*
 * Base for the auth checkers that NoConnectionError picks between. Subclasses get the platform,
 * user agent and game session as protected properties, implement checkAuth, and report a status
 * code and a log reason through AuthCallback.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.g.valueOf

abstract class SdkHandler(
    context: Context,
    protected val gameAppContext: GameAppContext,
    protected val netflixPlatform: NetflixPlatform,
    protected val userAgent: UserAgent,
    protected val gameSession: valueOf
) {

    abstract fun checkAuth(callback: AuthCallback)

    fun interface AuthCallback {
        fun onCheckUserAuth(statusCode: StatusCode, logReason: String)
    }
}
