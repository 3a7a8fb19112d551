/*
 * Holds a NetflixStatus that ResourceLocationType.fromNgpAccessLimit builds once, at construction,
 * from the context's appContext, the access-limit reason and the optional LocalizedStrings.
 * toString embeds that status.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.ResourceLocationType
import com.netflix.nfgsdk.internal.PlatformClientContext

class AuthFailureError(gameAppContext: PlatformClientContext, ngpAccessLimitReason: String, localizedStrings: LocalizedStrings?) {
    private val errorStatus: NetflixStatus

    /**
     * Returns the stored NetflixStatus typed as its Status supertype.
     */
    fun NetworkError(): Status = errorStatus

    override fun toString() = "NGPAccessDeniedError{errorStatus=$errorStatus}"

    init {
        errorStatus = ResourceLocationType.fromNgpAccessLimit(
            gameAppContext.appContext,
            ngpAccessLimitReason,
            localizedStrings
        )
    }

    companion object
}
