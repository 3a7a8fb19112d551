/*
 * Requests a new SSO token with a GraphQL mutation and reports the outcome through the
 * NetworkError callback. The query text is built once per instance and returned by dumpEvent.
 * NetworkError(data) parses the raw body into a CreateSSOTokenResponse, and valueOf reads the
 * token from that object. A parse error yields null instead of an exception, so a malformed body
 * ends in the same isDisabled status as a missing token. AuthFailureError(status) logs a failed
 * SSO sign-in before passing the status on.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse

class AuthFailureError(private val callback: AuthFailureError.NetworkError) : com.netflix.mediaclient.service.msl.a.AuthFailureError<Any?>() {
    interface NetworkError {
        fun AuthFailureError(token: String)
        fun NetworkError(status: Status)
    }

    private val query: String = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError(
        "\nmutation CreateSSOToken {\n" +
        "  createSSOToken\n}\n"
    )

    override fun dumpEvent(): String {
        return query
    }

    override fun reportOnDiscreteEvent(): String {
        return "CreateSSOTokenRequest"
    }

    override fun NetworkError(data: String): Any? {
        return parseToken(data)
    }

    private fun parseToken(data: String): CreateSSOTokenResponse? {
        return try {
            CreateSSOTokenResponse(data)
        } catch (e: Throwable) {
            null
        }
    }

    override fun valueOf(response: Any?) {
        val result = response as CreateSSOTokenResponse?
        val token = result?.AuthFailureError?.data?.createSSOToken
        if (token != null) {
            callback.AuthFailureError(token)
        } else {
            callback.NetworkError(com.netflix.mediaclient.android.app.NetworkError.isDisabled)
        }
    }

    override fun AuthFailureError(status: Status?) {
        // A null status is replaced by the same default that valueOf uses, so both the logged
        // event and the callback get a non-null status.
        val errorDetails = status ?: com.netflix.mediaclient.android.app.NetworkError.isDisabled
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    errorDetails.JSONException().valueOf().toString(),
                    errorDetails.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.sso
            )
        )
        callback.NetworkError(errorDetails)
    }
}
