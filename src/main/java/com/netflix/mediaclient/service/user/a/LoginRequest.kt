/*
 * Sends a login as an Apollo GraphQL operation and reports the outcome to a Callback. The
 * operation is built once from LoginParams at construction. getSession serializes it to JSON, and
 * NetworkError parses the reply body back into typed data. valueOf then branches on the reply's
 * __typename. A success passes the converted account fields to the callback; a failure or
 * unrecognized type becomes a Status that AuthFailureError logs before calling back with a null
 * session.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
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
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.e.LoginCredentials
import com.netflix.nfgsdk.internal.graphql.data.e.LoginFailureCause as LoginFailure
import okio.Buffer
import com.netflix.nfgsdk.internal.graphql.data.e.LoginSuccess

class LoginRequest(loginParams: LoginParams, private val callback: LoginRequest.Callback) : com.netflix.mediaclient.service.msl.a.AuthFailureError<com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException>() {
    /**
     * Receives the outcome: session is non-null only on the success branch of valueOf, and null
     * whenever AuthFailureError reports a status.
     */
    interface Callback {
        fun onResult(session: send?, status: Status)
    }

    /**
     * Built in the field initializer, so LoginParams is read only once. Optional.presentIfNotNull
     * marks a null argument as absent instead of sending null. The avatar dimension is looked up
     * by name, falling back to SIZE_320's value when Request() returns null.
     */
    private val request = com.netflix.nfgsdk.internal.graphql.data.ParseError(
        LoginCredentials(
            loginParams.values(),
            loginParams.JSONException(),
            Optional.presentIfNotNull(loginParams.NetworkError())
        ),
        com.netflix.nfgsdk.internal.graphql.data.e.AcquisitionRecaptchaResult(
            Optional.presentIfNotNull(loginParams.valueOf()),
            Optional.presentIfNotNull(loginParams.ServerError()),
            Optional.presentIfNotNull(
                loginParams.AuthFailureError().toInt()
            )
        ),
        ProfileAvatarDimension.valueOf(
            loginParams.Request()?.NetworkError() ?: com.netflix.mediaclient.service.user.NetworkError.SIZE_320.NetworkError()
        )
    )

    override fun reportOnDiscreteEvent() = "FetchAccountDataMSLRequest"

    override fun dumpEvent(): String = TODO("Not yet implemented")

    override fun getSession(): String {
        val buffer = Buffer()
        // Apollo writes the operation's request JSON into the okio Buffer, which readUtf8 drains
        // into the string passed on.
        request.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        return com.netflix.mediaclient.service.msl.a.ServerError.AuthFailureError(buffer.readUtf8())
    }

    /**
     * runCatching is inline, so return this exits parseResponse directly with the data. Any
     * exception inside is rethrown as a StatusCodeError with USER_SIGNIN_AUI_DGS_BAD_RESPONSE and
     * the original message. For example, a reply with null data yields
     * StatusCodeError(USER_SIGNIN_AUI_DGS_BAD_RESPONSE, "Empty response").
     */
    private fun parseResponse(response: String): com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException = runCatching {
        val reader = Buffer().writeUtf8(response).jsonReader()
        val response = request.parseJsonResponse(reader, CustomScalarAdapters.Empty)
        response.data?.apply {
            return this
        }
        throw VolleyError("Empty response")
    }.getOrElse {
        throw StatusCodeError(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE, it.message)
    }

    @Throws(VolleyError::class)
    override fun NetworkError(body: String) = parseResponse(body)

    override fun valueOf(loginData: com.netflix.nfgsdk.internal.graphql.data.ParseError.JSONException) {
        // A null ngpLogin gives a null __typename, which falls to the else branch like any unknown
        // type; the two named branches call back only when their fragment is present.
        when (loginData.ngpLogin?.__typename) {
            LoginSuccess.type.name -> {
                loginData.ngpLogin?.onLoginSuccess?.let {
                    callback.onResult(com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError.values(it.account.accountFields), com.netflix.mediaclient.android.app.NetworkError.AuthFailureError)
                }
            }
            com.netflix.nfgsdk.internal.graphql.data.e.LoginFailure.type.name -> {
                loginData.ngpLogin?.onLoginFailure?.let {
                    // Failure causes go through mapStatus and then AuthFailureError, so they are
                    // logged as well as passed to the callback.
                    AuthFailureError(mapStatus(it.cause))
                }
            }
            else -> {
                AuthFailureError(com.netflix.mediaclient.android.app.NetworkError.addPendingContexts)
            }
        }
    }

    override fun NoConnectionError() = com.netflix.mediaclient.net.valueOf.LOGIN

    /**
     * Logging happens before the callback, so the event is recorded even if the callback throws.
     */
    override fun AuthFailureError(statusCode: Status) {
        Logger.logEvent(SignedInFailedWithErrors(ErrorDetails(statusCode.JSONException().valueOf().toString(), statusCode.JSONException().name, null, null, null), AuthType.password))

        callback.onResult(null, statusCode)
    }

    companion object {
        /**
         * Each named cause gets its own Status; UNKNOWN_ERROR shares addPendingContexts with the
         * unknown-typename case. Any other value, such as the UNKNOWN__ the LoginFailureCause
         * adapter reads for an unrecognized string, maps to handleExclusiveSession.
         */
        private fun mapStatus(logger: LoginFailure): Status = when (logger) {
            LoginFailure.INCORRECT_USER_LOGIN_ID -> com.netflix.mediaclient.android.app.NetworkError.cancelSession
            LoginFailure.INCORRECT_PASSWORD -> com.netflix.mediaclient.android.app.NetworkError.flush
            LoginFailure.INACTIVE_SUBSCRIPTION -> com.netflix.mediaclient.android.app.NetworkError.endSession
            LoginFailure.THROTTLING -> com.netflix.mediaclient.android.app.NetworkError.dumpSession
            LoginFailure.INELIGIBLE -> com.netflix.mediaclient.android.app.NetworkError.setEventSender
            LoginFailure.APP_UPDATE_REQUIRED -> com.netflix.mediaclient.android.app.NetworkError.`Logger$State`
            LoginFailure.INCORRECT_PHONE_NUMBER -> com.netflix.mediaclient.android.app.NetworkError.resetState
            LoginFailure.UNKNOWN_ERROR -> com.netflix.mediaclient.android.app.NetworkError.addPendingContexts
            else -> com.netflix.mediaclient.android.app.NetworkError.handleExclusiveSession
        }
    }
}
