/*
 * Builds one ApolloClient from an ApolloClientConfig at construction and hands back that same
 * instance on every AuthFailureError() call. Requests go through an HTTP transport that composes
 * them for config.label() and sends them with config.httpEngine(), on the config's dispatcher.
 */
package com.netflix.mediaclient.a.e.c

import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.http.DefaultHttpRequestComposer
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.network.http.HttpNetworkTransport
import com.netflix.mediaclient.valueOf
import java.security.KeyManagementException
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class AuthFailureError @Throws(
    KeyManagementException::class,
    KeyStoreException::class,
    NoSuchAlgorithmException::class,
    NoSuchProviderException::class
) constructor(private val config: com.netflix.nfgsdk.internal.graphql.a.e.ApolloClientConfig) {

    private val client: ApolloClient
    private val dispatcher: CoroutineDispatcher

    init {
        // A null dispatcher from the config falls back to Dispatchers.IO.
        dispatcher = config.dispatcher() ?: Dispatchers.IO

        // The fully qualified name reaches a top-level NetworkError, while the bare NetworkError
        // on the next line is this class's companion.
        if (com.netflix.mediaclient.NetworkError.NetworkError()) {
            NetworkError.logTag
        }

        val builder = ApolloClient.Builder()
            .requestedDispatcher(dispatcher)
            .networkTransport(
                HttpNetworkTransport.Builder()
                    .httpRequestComposer(
                        DefaultHttpRequestComposer(
                            config.label()
                        )
                    )
                    .httpEngine(config.httpEngine())
                    .build())

        // When enabled, queries are sent first as hashes and then as full documents when needed,
        // both by POST.
        client = if (config.isEnabled) {
            builder.autoPersistedQueries(
                httpMethodForHashedQueries = HttpMethod.Post,
                httpMethodForDocumentQueries = HttpMethod.Post
            )
        } else {
            builder
        }.build()
    }

    fun AuthFailureError(): ApolloClient = client

    companion object NetworkError : valueOf("NetflixApolloClient")
}
