package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.msl.MslAgent

/**
 * Base of the sign-in flows: takes the account a sign-in returned into the user manager and
 * reports on the handler.
 */
internal open class LoginFlow(protected val handler: Handler, val agent: LoginEvent, protected val mslAgent: MslAgent) {
    var userName: String? = null

    fun JSONException(session: send, listener: Listener) {
        val profiles = session.NetworkError()
        if (profiles == null) {
            handler.post { listener.onError(com.netflix.mediaclient.android.app.NetworkError.addPendingContexts) }
            return
        }
        val owner = session.values()
        userName = owner?.profileName
        val manager = agent.userManager
        manager.valueOf(owner, profiles)
        handler.post { listener.onSuccess() }
    }

    interface Listener {
        fun onSuccess()

        fun onError(status: Status)
    }
}
