/*
 * Apollo query whose leaderboardName goes out through
 * LeaderboardCurrentPlayerEntryAdapters.VariablesAdapter and whose reply is read by that object's
 * DataAdapter. The parse fills NetworkError, then valueOf, values and ParseError, one per nesting
 * level. The two inline fragments in the document, on NGPLeaderboard and NGPLeaderboard_Entry, are
 * the types the adapters test with possibleTypes before reading the nested fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.c.LeaderboardCurrentPlayerEntryAdapters
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/** The current player's entry in a leaderboard. */
data class JSONException(val leaderboardName: String) : Query<JSONException.NetworkError> {
    /**
     * The leaderboardEntry fragment follows the operation, with publicUser supplying the player's
     * id and handle.
     */
    override fun document() = "query LeaderboardCurrentPlayerEntry(\$leaderboardName: ID!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name currentPlayerEntry { __typename ... on NGPLeaderboard_Entry { ...leaderboardEntry } } } } }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }"
    override fun name() = "LeaderboardCurrentPlayerEntry"
    override fun id() = ""
    /**
     * Unbuffered obj(): DataAdapter never rewinds, only the nested adapters it calls through
     * obj(true) do.
     */
    override fun adapter() = LeaderboardCurrentPlayerEntryAdapters.DataAdapter.obj()
    override fun rootField() = CompiledField.Builder("data", QueryType.type)
        .selections(com.netflix.nfgsdk.internal.graphql.data.d.JSONException.leaderboard)
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LeaderboardCurrentPlayerEntryAdapters.VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /** Data: ngpLeaderboard. */
    data class NetworkError(val ngpLeaderboard: valueOf?) : Query.Data

    /** ngpLeaderboard: typename and, for NGPLeaderboard, its fields. */
    data class valueOf(val __typename: String, val onNGPLeaderboard: values?)

    /**
     * name is required, and the adapter throws NullPointerException without it; currentPlayerEntry
     * stays null when the key is absent or null.
     */
    data class values(val name: String, val currentPlayerEntry: ParseError?)

    /** currentPlayerEntry: typename and, for NGPLeaderboard_Entry, the leaderboardEntry fragment. */
    data class ParseError(val __typename: String, val leaderboardEntry: com.netflix.nfgsdk.internal.graphql.data.fragment.ParseError?)
}
