/*
 * Finishes a password sign-in once the step after the login request completes. On success it logs
 * SignInSucceeded, passes nf_user_status_loggedin = true to ExtLogger.values, and reports
 * NetworkError.AuthFailureError. On error it logs SignInFailed and passes the given status
 * through. Either way the flow's Callback gets exactly one onPasswordLoginComplete.
 */
package com.netflix.mediaclient.service.user

import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.SignInFailed
import com.netflix.cl.model.event.discrete.game.SignInSucceeded
import com.netflix.cl.model.game.AuthType
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.ExtLogger

/**
 * Reports the result of the step that follows a successful password login. Success always
 * completes with NetworkError.AuthFailureError.
 */
internal class PasswordLoginListener(private val flow: PasswordLoginFlow, private val callback: PasswordLoginFlow.Callback) : LoginFlow.Listener {

    override fun onSuccess() {
        com.netflix.mediaclient.NetworkError.NetworkError("nf_userAgent_FlowPwd", "%s LoginPwd sign in success!", flow.userName)
        Logger.logEvent(SignInSucceeded(AuthType.password))
        // This is written before the callback runs, so code that reacts to completion finds the
        // flag already passed on.
        ExtLogger.values(flow.agent.context, "nf_user_status_loggedin", true)
        callback.onPasswordLoginComplete(NetworkError.AuthFailureError)
    }

    override fun onError(status: Status) {
        com.netflix.mediaclient.NetworkError.JSONException("nf_userAgent_FlowPwd", "%s LoginPwd sign in failed!", flow.userName)
        Logger.logEvent(SignInFailed(AuthType.password))
        callback.onPasswordLoginComplete(status)
    }
}
