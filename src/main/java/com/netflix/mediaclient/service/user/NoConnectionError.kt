package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.msl.MslAgent
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Single sign-on: signs in with the SSO token another Netflix app left in the shared NGP store.
 * No token ends in SIGNIN_NO_SSO_TOKEN.
 */
internal class NoConnectionError(
    handler: Handler,
    event: LoginEvent,
    mslAgent: MslAgent,
    private val store: NgpStoreApi
) : LoginFlow(handler, event, mslAgent) {

    interface AuthFailureError {
        fun onSsoLoginComplete(status: Status)
    }

    fun values(callback: AuthFailureError) {
        store.readSsoTokenStore(object : NgpStoreApi.AuthFailureError<NgpStoreApi.SsoTokenStoreBlob> {
            override fun isResponseValid(blob: NgpStoreApi.SsoTokenStoreBlob?): Boolean =
                blob != null && !blob.ssoToken.isNullOrEmpty()

            override fun onNgpStoreReadDone(blob: NgpStoreApi.SsoTokenStoreBlob?) {
                val token = blob?.ssoToken
                if (token.isNullOrEmpty()) {
                    complete(callback, NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN))
                } else {
                    consume(token, callback)
                }
            }
        })
    }

    private fun consume(ssoToken: String, callback: AuthFailureError) {
        agent.userManager.valueOf().NetworkError("TEMP_PROFILE_ID")
        val request = com.netflix.mediaclient.service.user.a.NetworkError(
            ssoToken,
            agent.context,
            null,
            object : com.netflix.mediaclient.service.user.a.NetworkError.JSONException {
                override fun JSONException(ssoToken: send) {
                    this@NoConnectionError.JSONException(ssoToken, object : LoginFlow.Listener {
                        override fun onSuccess() {
                            Logger.logEvent(SignInSucceeded(AuthType.sso))
                            complete(callback, com.netflix.mediaclient.android.app.NetworkError.AuthFailureError)
                        }

                        override fun onError(status: Status) = complete(callback, status)
                    })
                }

                override fun valueOf(status: Status) = complete(callback, status)
            })
        request.values(ProfileAuthRequest("TEMP_PROFILE_ID", null, agent.userManager.valueOf()))
        mslAgent.submit(request)
    }

    private fun complete(callback: AuthFailureError, status: Status) {
        handler.post { callback.onSsoLoginComplete(status) }
    }
}
