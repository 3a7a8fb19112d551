/*
 * Declares suspending GraphQL operations. Mutations take a Volley request priority that defaults
 * to NORMAL when omitted. Queries take no priority argument.
 */
package com.netflix.nfgsdk.internal.graphql.a

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.android.volley.Request

interface GraphQLRepository {

    suspend fun <M : Mutation.Data> mutate(
        mutation: Mutation<M>,
        priority: Request.Priority = Request.Priority.NORMAL
    ): ApolloResponse<M>

    suspend fun <Q : Query.Data> query(
        query: Query<Q>,
    ): ApolloResponse<Q>
}
