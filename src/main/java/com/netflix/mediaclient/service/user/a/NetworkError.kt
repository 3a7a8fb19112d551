package com.netflix.mediaclient.service.user.a

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.data.e.NGPSSOLoginFailure
import com.netflix.nfgsdk.internal.graphql.data.e.NGPSSOLoginSuccess

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.android.volley.VolleyError
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.e.SSOLoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.NgpSSOLoginMutation

import okio.Buffer

class NetworkError(
    ssoToken: String,
    context: Context,
    sessionId: String?,
    private val callback: NetworkError.JSONException
) : com.netflix.mediaclient.service.msl.a.AuthFailureError() {
    /**
     * The request object is built once from the token and the optional session id. getSession
     * serializes it and parseResponse decodes the reply with the same object, so both agree on the
     * operation.
     */
    private val query =
        NgpSSOLoginMutation(ssoToken, ProfileAvatarDimension.AVATAR_SIZE_320, sessionId)

    interface JSONException {
        fun JSONException(ssoToken: send)
        fun valueOf(status: Status)
    }

    override fun dumpEvent(): String {
        TODO("Not yet implemented")
    }

    override fun reportOnDiscreteEvent(): String {
        return "ConsumeSsoToken"
    }

    override fun NetworkError(data: String): Any? {
        return parseResponse(data)
    }

    /**
     * Writes the operation as a JSON request body into an in-memory buffer, then reads it back as
     * UTF-8.
     */
    override fun getSession(): String {
        val buffer = Buffer()
        query.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        val session = buffer.readUtf8()
        return session
    }

    override fun logEvent(): Boolean {
        return true
    }

    private fun parseResponse(data: String): NgpSSOLoginMutation.Data {
        return try {
            val reader = Buffer().writeUtf8(data).jsonReader()
            val response = query.parseJsonResponse(reader, CustomScalarAdapters.Empty)
            // A reply whose data is null is rejected here. The catch also wraps any parse
            // exception, so this method either returns non-null data or throws VolleyError.
            if (response.data == null) {
                throw VolleyError("Empty response")
            }
            response.data!!
        } catch (e: Throwable) {
            throw VolleyError(e)
        }
    }

    override fun valueOf(response: Any?) {
        val data = response as NgpSSOLoginMutation.Data
        // The response type name tells which result variant was returned
        val errorType = data.ngpSSOLogin?.__typename
        // A success name yields a token for the callback. A failure name maps the server cause to
        // a status. Any other name is reported as a generic failure.
        when (errorType) {
            NGPSSOLoginSuccess.type.name -> {
                val errorDetails = data.ngpSSOLogin?.onNGPSSOLoginSuccess
                // If the success variant carries no details, neither callback method is called.
                if (errorDetails != null) {
                    val ssoTokenResult: send =
                        com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError.values(errorDetails.account.accountFields)
                    callback.JSONException(ssoTokenResult)
                }
            }
            NGPSSOLoginFailure.type.name -> {
                val request = data.ngpSSOLogin?.onNGPSSOLoginFailure
                // As above, a failure variant with no details reaches no callback.
                if (request != null) {
                    val status = AuthFailureError.AuthFailureError(request.cause, request.localizedString)
                    request.cause.rawValue
                    this.AuthFailureError(status)
                }
            }
            else -> {
                val message = data.ngpSSOLogin?.__typename
                this.AuthFailureError(com.netflix.mediaclient.android.app.NetworkError.Platform)
            }
        }
    }

    override fun AuthFailureError(status: Status) {
        Logger.logEvent(
            SignedInFailedWithErrors(
                ErrorDetails(
                    status.JSONException().valueOf().toString(),
                    status.JSONException().name,
                    null,
                    null,
                    null
                ),
                AuthType.sso
            )
        )
        callback.valueOf(status)
    }

    companion object AuthFailureError {
        // Maps a sign-in failure cause to a status, attaching the server message when present
        fun AuthFailureError(clientError: SSOLoginFailureCause, errorDetails: NgpSSOLoginMutation.LocalizedString?): NetflixStatus {
            // Any cause other than INELIGIBLE, TOKEN_INVALID or APP_UPDATE_REQUIRED maps to
            // USER_SIGNIN_FAILURE_DEFAULT.
            val status = if (clientError == SSOLoginFailureCause.INELIGIBLE) {
                NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE)
            } else if (clientError == SSOLoginFailureCause.TOKEN_INVALID) {
                NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_INVALID)
            } else if (clientError == SSOLoginFailureCause.APP_UPDATE_REQUIRED) {
                NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED)
            } else {
                NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT)
            }
            // Both the details and their message must be non-null. Otherwise the status carries
            // only its code, and the second call on it is skipped too.
            if (errorDetails != null) {
                errorDetails.value?.let { message ->
                    status.JSONException(message)
                    status.valueOf(true)
                }
            }
            return status
        }
    }
}
