/*
 * Works like AuthFailureError, but the NetflixStatus comes from
 * ResourceLocationType.fromLimitAction with a server action string. NetworkError() returns it with
 * its NetflixStatus type.
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.service.user.a.ResourceLocationType
import com.netflix.nfgsdk.internal.PlatformClientContext

class values(gameAppContext: PlatformClientContext, serverAction: String, localizedStrings: LocalizedStrings?) {
    private val errorStatus: NetflixStatus = ResourceLocationType.fromLimitAction(
        gameAppContext.appContext,
        serverAction,
        localizedStrings
    )

    fun NetworkError(): NetflixStatus = errorStatus

    override fun toString() = "NGPAccessDeniedError{errorStatus=$errorStatus}"

    companion object
}
