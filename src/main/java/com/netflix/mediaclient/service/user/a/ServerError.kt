/*
 * Fetches the account with an Apollo GraphQL operation fixed to AVATAR_SIZE_320 and reports the
 * result to a JSONException callback. getSession serializes the operation to JSON, NetworkError
 * parses the reply into a send built from the account fields, and valueOf passes that on.
 * AuthFailureError logs an ErrorOccurred identity event, then calls back with null.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.json.jsonReader
import com.apollographql.apollo3.api.parseJsonResponse
import com.android.volley.VolleyError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.nfgsdk.internal.graphql.data.Logger
import com.netflix.nfgsdk.internal.graphql.data.e.ProfileAvatarDimension
import okio.Buffer

class ServerError(private val callback: ServerError.JSONException) : com.netflix.mediaclient.service.msl.a.AuthFailureError<send>() {
    interface JSONException {
        fun JSONException(result: send?, status: Status)
    }

    private val operation = Logger(ProfileAvatarDimension.AVATAR_SIZE_320).apply { document() }

    override fun reportOnDiscreteEvent() = "FetchAccountDataMSLRequest"

    override fun dumpEvent(): String = TODO("Not yet implemented")

    override fun getSession(): String {
        val buffer = Buffer()
        operation.composeJsonRequest(BufferedSinkJsonWriter(buffer), CustomScalarAdapters.Empty)
        return buffer.readUtf8()
    }

    /**
     * The non-local return exits with the converted account. Missing data or account throws "Empty
     * response", which getOrElse catches and, like any parse error, wraps as the cause of a new
     * VolleyError.
     */
    private fun parseResponse(response: String): send = runCatching {
        val reader = Buffer().writeUtf8(response).jsonReader()
        val response = operation.parseJsonResponse(reader, CustomScalarAdapters.Empty)
        response.data?.account?.let {
            return com.netflix.mediaclient.service.webclient.model.leafs.game.NetworkError.values(it.accountFields)
        }
        throw VolleyError("Empty response")
    }.getOrElse {
        throw VolleyError(it)
    }

    @Throws(VolleyError::class)
    override fun NetworkError(body: String) = parseResponse(body)

    override fun valueOf(result: send) {
        callback.JSONException(result, com.netflix.mediaclient.android.app.NetworkError.AuthFailureError)
    }

    override fun NoConnectionError() = com.netflix.mediaclient.net.valueOf.REFRESH_ACCOUNT

    /**
     * The event is logged before the callback receives a null result with the failure status.
     */
    override fun AuthFailureError(statusCode: Status) {
        com.netflix.cl.Logger.logEvent(com.netflix.cl.model.event.discrete.game.ErrorOccurred(com.netflix.cl.model.game.ErrorType.identity, com.netflix.cl.model.ErrorDetails(statusCode.JSONException().valueOf().toString(), statusCode.JSONException().name, null, null, null)))
        callback.JSONException(null, statusCode)
    }

    /**
     * The !! turns a null result from the base class into a NullPointerException, keeping the
     * return type non-null.
     */
    override fun values(response: com.netflix.msl.client.valueOf): send = super.values(response)!!

    companion object
}
