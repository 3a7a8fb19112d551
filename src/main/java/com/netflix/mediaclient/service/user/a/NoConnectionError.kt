package com.netflix.mediaclient.service.user.a

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.RenewSSOTokenResponse

class NoConnectionError(
    private val ssoToken: String,
    private val callback: NoConnectionError.values
) : com.netflix.mediaclient.service.msl.a.AuthFailureError() {

    interface values {
        fun values(status: Status)
        fun values(token: String)
    }

    /**
     * The token is spliced into the mutation text, so it is escaped first. An unescaped quote or
     * backslash in it would end the string literal early and change the query.
     */
    private val renewQuery: String = com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError(
        "\nmutation RenewSSOToken {\n" +
            "  renewSSOToken(ssoToken: \"${escapeForGraphQl(ssoToken)}\") {\n" +
            "    ...on SSOTokenRenewed{\n" +
            "      ssoToken\n" +
            "    }\n" +
            "    ...on SSOTokenNotRenewed {\n" +
            "      reason\n    }\n  }\n}\n"
    )

    override fun dumpEvent(): String {
        return renewQuery
    }

    override fun reportOnDiscreteEvent(): String {
        return "RenewSSOTokenRequest"
    }

    override fun NetworkError(data: String): Any? {
        return parseRenew(data)
    }

    /**
     * A body that fails to parse gives null, which valueOf reports with the fallback status.
     */
    private fun parseRenew(data: String): RenewSSOTokenResponse? {
        return try {
            RenewSSOTokenResponse(data)
        } catch (e: Throwable) {
            null
        }
    }

    override fun valueOf(response: Any?) {
        val result = response as RenewSSOTokenResponse?

        val maybeToken = result?.valueOf?.data?.renewSSOToken?.ssoToken
        // A renewed token wins. The reason is read only when no token came back, and with neither,
        // including after a failed parse, the fallback status is sent.
        if (maybeToken != null) {
            callback.values(maybeToken)
            return
        }

        val reason = result?.valueOf?.data?.renewSSOToken?.reason
        if (reason != null) {
            val status = ResourceLocationType.fromTokenReason(reason)
            callback.values(status)
        } else {
            callback.values(com.netflix.mediaclient.android.app.NetworkError.snapshot)
        }
    }

    override fun AuthFailureError(status: Status?) {
        val errorDetails = status ?: com.netflix.mediaclient.android.app.NetworkError.snapshot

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
        callback.values(errorDetails)
    }

    // Keeps the token a single GraphQL string literal
    private fun escapeForGraphQl(value: String): String {
        // Backslashes are doubled before quotes are escaped. For example, a"b becomes a\"b, but
        // the reverse order would give a\\"b, which closes the literal.
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
    }
}
