/*
 * Signs a user in with password parameters, allowing one automatic retry before it gives up.
 * attemptLogin calls login with mayRetry true. Each attempt builds a LoginRequest with a
 * ProfileAuthRequest attached and hands it to mslAgent.valueOf. On a good result, the session and
 * a PasswordLoginListener go to the inherited JSONException, and that listener later reports
 * completion. A first failure calls login again with mayRetry false, and a second failure logs
 * SignInFailed and reports its status to the Callback.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.user.a.LoginRequest

/**
 * Simple password login flow.
 */
internal class PasswordLoginFlow(handler: Handler, event: LoginEvent, mslAgent: com.netflix.mediaclient.service.msl.values) : LoginFlow(handler, event, mslAgent) {

    fun attemptLogin(params: LoginParams, callback: Callback) {
        login(params, callback, true)
    }

    private fun login(params: LoginParams, callback: Callback, mayRetry: Boolean) {
        // This runs on every attempt, so the retry also passes TEMP_PROFILE_ID to the user manager
        // before its request is sent.
        agent.userManager.valueOf().NetworkError("TEMP_PROFILE_ID")
        val cb = object : LoginRequest.Callback {
            override fun onResult(session: send?, status: Status) {
                // Success needs both conditions. A good status with a null session takes the retry
                // or failure branch, like a bad status.
                if (status.NetworkError() && session != null) {
                    JSONException(session, PasswordLoginListener(this@PasswordLoginFlow, callback))
                } else if (mayRetry) {
                    NetworkError.NetworkError("nf_userAgent_FlowPwd", "login failed but trying one more time.")
                    login(params, callback, false) // once only
                } else {
                    // login failed and we will not retry
                    if (NetworkError.NetworkError()) {
                        // Only the final failure's status is reported. The first attempt's status
                        // is dropped when the retry starts.
                        NetworkError.JSONException("nf_userAgent_FlowPwd", "login failed with statusCode=" + status.JSONException())
                    }
                    Logger.logEvent(SignInFailed(AuthType.password))
                    callback.onPasswordLoginComplete(status)
                }
            }
        }
        val profile = agent.userManager.valueOf()
        // Uses the same TEMP_PROFILE_ID string as above, together with the user-manager object
        // that was current when this attempt was built.
        val req = ProfileAuthRequest("TEMP_PROFILE_ID", null, profile)
        agent.parseErrorCallback
        val loginRequest: com.netflix.mediaclient.service.msl.a.AuthFailureError<com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException> = LoginRequest(params, cb)
        loginRequest.values(req)
        mslAgent.valueOf(loginRequest)
    }

    interface Callback {
        /** Reports Login completed event.  */
        fun onPasswordLoginComplete(status: Status)
    }
}
