/*
 * Apollo query that fetches the leaderboard entries before a cursor. document() is the text sent
 * to the server, and serializeVariables writes leaderboardName, last and before into the request.
 * adapter() parses the reply into the nested data classes below, from ngpLeaderboard down to the
 * page of entries. Being a data class, two requests with the same name, last and before are equal.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/** Leaderboard page of the entries before a cursor (the backward twin of LeaderboardMoreEntriesForwardQuery). */
data class AuthFailureError(val leaderboardName: String, val last: Int?, val before: String?) : Query<AuthFailureError.NetworkError> {
    /**
     * The $ names here must match the keys the variables adapter writes; last and before carry no
     * !, so either may be null.
     */
    override fun document() = "query LeaderboardMoreEntriesBackward(\$leaderboardName: ID!, \$last: Int, \$before: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(before: \$before, last: \$last) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    override fun name() = "LeaderboardMoreEntriesBackward"
    override fun id() = ""
    /**
     * obj() wraps the parser so it opens and closes the data object itself.
     */
    override fun adapter() = com.netflix.nfgsdk.internal.graphql.data.c.NoConnectionError.LeaderboardAdapter.obj()
    /**
     * Compiled selection tree of the response, rooted at the schema's query type.
     */
    override fun rootField() = CompiledField.Builder("data", QueryType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.NetworkError.values())
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes this instance's three properties as the request variables.
        com.netflix.nfgsdk.internal.graphql.data.c.Request.ResourceLocationType.toJson(writer, customScalarAdapters, this)
    }

    /** Data: ngpLeaderboard. */
    data class NetworkError(val ngpLeaderboard: valueOf?) : Query.Data

    /** ngpLeaderboard: typename and, for NGPLeaderboard, the named entries. */
    data class valueOf(val __typename: String, val namedEntries: values?)

    /**
     * name is required; moreEntries may be null.
     */
    data class values(val name: String, val moreEntries: AuthFailureError_2?)

    data class AuthFailureError_2(val __typename: String, val serverError: com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError)
}
