/*
 * Adapts an Apollo HttpRequest to the AuthFailureError request base and reports results through
 * Callback. The overrides copy the request headers into a given map, give the request body as
 * UTF-8 text, and return a fixed tag and valueOf.BROWSE. NetworkError(String) passes a response
 * string to the callback, and AuthFailureError(Status) turns a failed Status into an IOException
 * that wraps a StatusCodeError. Both delivery paths throw IllegalArgumentException when callback
 * is null.
 */
package com.netflix.nfgsdk.internal.graphql.b.e

import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.valueOf
import com.netflix.mediaclient.service.msl.a.AuthFailureError
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONObject

class NetworkError(
    request: HttpRequest,
    callback: Callback?
) : AuthFailureError<Any?>() {
    private val request = request
    private val callback = callback

    interface Callback {
        fun onFailure(e: IOException)
        fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?)
    }

    override fun valueOf(value: Any?) {
    }

    override fun NetworkError(headers: MutableMap<String, String>) {
        // Headers with the same name overwrite each other in the map, so only the last value is
        // kept.
        request.headers.forEach { headers.put(it.name, it.value) }
    }

    override fun dumpEvent(): String {
        // The body is written whole into an in-memory Buffer and read back. A request with no body
        // throws IllegalStateException.
        val body = request.body ?: throw IllegalStateException("request.body() was null in NetflixApolloVolleyWebClientRequest")
        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun reportOnDiscreteEvent(): String {
        return "nf_NetflixApolloMslVolleyRequest"
    }

    override fun NoConnectionError(): Any {
        return valueOf.BROWSE
    }

    override fun getSession(): String {
        // Parsing and re-serializing means a body that is not a JSON object throws JSONException,
        // and whitespace is dropped from the result.
        return JSONObject(dumpEvent()).toString()
    }

    override fun NetworkError(response: String): Any {
        // The status passed on is always 200, and the headers are the request's own, not any
        // response headers.
        requireNotNull(callback).onResponse(200, request.headers, response.toResponseBody().source())
        return response
    }

    override fun AuthFailureError(status: Status) {
        requireNotNull(callback).onFailure(IOException(
            StatusCodeError(
                status.JSONException(),
                status.AuthFailureError() ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.JSONException()}"
            )
        ))
    }
}
