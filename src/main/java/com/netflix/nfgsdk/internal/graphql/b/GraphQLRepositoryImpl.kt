/*
 * Implements GraphQLRepository by building Apollo calls from the client returned by
 * netflixApolloClient.AuthFailureError(). Each call is tagged with a Volley priority header,
 * forced to HTTP POST, and executed while suspending. Mutations carry the caller's priority, while
 * queries always send NORMAL.
 */
package com.netflix.nfgsdk.internal.graphql.b

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.http.HttpMethod
import com.android.volley.Request
import com.netflix.mediaclient.a.e.c.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository
import io.reactivex.Observable

class GraphQLRepositoryImpl(
    private val netflixApolloClient: AuthFailureError,
    destroyObservable: Observable<Unit>,
    ) : GraphQLRepository {

    /**
     * Simply returns whatever block produces. Both callers pass null for label and a block that
     * executes the same call it received.
     */
    private suspend fun <O : Operation.Data> execute(
        call: ApolloCall<O>,
        label: String?,
        block: suspend () -> ApolloResponse<O>
    ) = block()

    /**
     * The priority is sent as its enum name, so Request.Priority.HIGH becomes the header value
     * "HIGH".
     */
    override suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: Request.Priority,
    ): ApolloResponse<M> =
        netflixApolloClient.AuthFailureError()
            .mutation(mutation)
            .addHttpHeader(VOLLEY_PRIORITY_HEADER, priority.toString())
            .httpMethod(HttpMethod.Post)
            .let { call -> execute(call, null) { call.execute()} }

    /**
     * The client is obtained from netflixApolloClient on every call, and queries are sent as POST
     * rather than GET.
     */
    override suspend fun <Q : Query.Data> query(
        query: Query<Q>
    ): ApolloResponse<Q> =
        netflixApolloClient.AuthFailureError()
            .query(query)
            .addHttpHeader(VOLLEY_PRIORITY_HEADER, Request.Priority.NORMAL.toString())
            .httpMethod(HttpMethod.Post)
            .let { call -> execute(call, null) {call.execute() } }

    companion object {
        /**
         * Header key that both operations use to carry the request priority.
         */
        private const val VOLLEY_PRIORITY_HEADER = "X-Netflix-Internal-Volley-Priority"
    }
}
