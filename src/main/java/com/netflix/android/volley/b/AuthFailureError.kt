/*
 * Holds the settings a GraphQL client is built from, and picks a text charset from response
 * headers. The four-argument constructor stores the context, URL and sender, and builds an
 * HttpEngineImpl from the context and sender. The overrides then hand out the URL, that engine,
 * the dispatcher and the persisted-query flag. Nothing here sets the dispatcher or the flag, so
 * they stay null and false.
 */
package com.netflix.android.volley.b

import android.content.Context
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.c.NetworkError
import kotlinx.coroutines.CoroutineDispatcher

class AuthFailureError : com.netflix.nfgsdk.internal.graphql.a.e.ApolloClientConfig {

    private var coroutineDispatcher: CoroutineDispatcher? = null
    private var persistedQueriesEnabled = false
    private var appContext: Context? = null
    private var requestSender: NetworkError? = null
    private var httpEngineImpl: com.netflix.nfgsdk.internal.graphql.b.b.c.HttpEngineImpl? = null
    private var graphQlUrl: String? = null
    private var baseUrl: String? = null

    /**
     * Leaves every field null, so label() throws at its !! and httpEngine() throws at its cast
     * unless the other constructor was used.
     */
    constructor()
    constructor(context: Context, graphQlBaseUrl: String, dataRequestSender: NetworkError) {
        appContext = context
        baseUrl = graphQlBaseUrl
        requestSender = dataRequestSender
        graphQlUrl = graphQlBaseUrl
        httpEngineImpl = com.netflix.nfgsdk.internal.graphql.b.b.c.HttpEngineImpl(context, dataRequestSender)
    }

    override fun label() = graphQlUrl!!

    override fun httpEngine() = httpEngineImpl as HttpEngine

    override fun dispatcher() = coroutineDispatcher
    override val isEnabled get() = persistedQueriesEnabled


    companion object {

        /**
         * Parse the Content-Type response header to get charset information.
         * If no charset found uses "ISO-8859-1" as default, except when the Content-Type is JSON
         * in which case "UTF-8" is used.
         *
         * @param headers the response headers
         */
        @JvmStatic
        fun valueOf(headers: Map<String, String>): String {
            val contentType = headers["Content-Type"]
            if (contentType != null) {
                // For "application/json; charset=utf-8" the split gives ["application/json", "
                // charset=utf-8"]; index 1 trims to charset=utf-8, splits into two parts and
                // returns "utf-8".
                val params = contentType.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
                for (i in 1 until params.size) {
                    val pair = params[i].trim { it <= ' ' }.split("=").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (pair.size == 2) {
                        // The header key and the parameter name are both matched case-sensitively.
                        if (pair[0] == "charset") {
                            return pair[1]
                        }
                    }
                }
                // Reached only when no charset parameter matched; params[0] is not trimmed before
                // this comparison.
                if (params.size > 0 && "application/json".equals(params[0], ignoreCase = true)) {
                    return "UTF-8"
                }
            }
            return "ISO-8859-1"
        }
    }
}
