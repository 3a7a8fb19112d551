/*
 * Bridges Apollo's suspending HttpEngine to a callback-based sender. execute wraps the Apollo
 * request in a MslVolleyRequest that holds a ResponseCallback, passes it to
 * dataRequestSender.values, and suspends until the callback resumes the continuation.
 * ResponseCallback finishes the coroutine once, with either an HttpResponse built from the body or
 * an exception.
 */
package com.netflix.nfgsdk.internal.graphql.b.b.c

import android.content.Context
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpResponse
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.c.NetworkError
import com.netflix.nfgsdk.internal.graphql.b.e.NetworkError as MslVolleyRequest
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okio.BufferedSource

class HttpEngineImpl(
    private val context: Context,
    private val dataRequestSender: NetworkError
) : HttpEngine {

    override fun dispose() {}

    override suspend fun execute(request: HttpRequest): HttpResponse {
        return suspendCancellableCoroutine { continuation ->
            val responseCallback = ResponseCallback(continuation)
            // The callback has to exist before the request, because the request object is
            // constructed around it and is the only route back to this continuation.
            val mslRequest = MslVolleyRequest(request, responseCallback)
            dataRequestSender.values(mslRequest)
            // If the coroutine is cancelled, ParseError is called on the same request object that
            // was handed to the sender.
            continuation.invokeOnCancellation {
                mslRequest.ParseError()
            }
        }
    }

    private class ResponseCallback(
        private val continuation: CancellableContinuation<HttpResponse>
    ) : MslVolleyRequest.Callback {

        override fun onFailure(e: IOException) {
            // IOExceptions are wrapped so that Apollo sees its own network exception type, with
            // the cause kept.
            continuation.resumeWithException(
                ApolloNetworkException("Failed to execute GraphQL http network request", e)
            )
        }

        override fun onResponse(statusCode: Int, headers: List<HttpHeader>, bodySource: BufferedSource?) {
            // HttpResponse.Builder.body takes a non-null source, so a missing body fails the call
            // instead, with the status in the message, for example "statusCode = 204".
            if (bodySource == null) {
                continuation.resumeWithException(
                    NullPointerException("bodySource was null, statusCode = $statusCode")
                )
                return
            }
            continuation.resume(
                HttpResponse.Builder(statusCode)
                    .body(bodySource)
                    .addHeaders(headers)
                    .build()
            )
        }
    }
}
