/*
 * Serves as a button action that asks the platform's UserAgent to log out with reason
 * NgpAccessDeniedLogout and finishes the listener on success; a null platform, services or agent
 * does nothing.
 */
package com.netflix.mediaclient.ui.errors

import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent

internal object NgpAccessDeniedLogout : (SdkErrorFragment.Listener) -> Unit {
    override fun invoke(it: SdkErrorFragment.Listener) {
        NetflixPlatformProvider.getNetflixPlatform()?.JSONException()?.let { services ->
            val agent = services.AuthFailureError(UserAgent::class.java)
            agent?.requestNgpAccessLogout(
                UserAgent.LogoutReason.NgpAccessDeniedLogout,
                SdkErrorFragment.createLogoutCallback(it)
            )
        }
    }
}
