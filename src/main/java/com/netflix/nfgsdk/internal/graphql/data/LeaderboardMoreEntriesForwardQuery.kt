/*
 * Describes a GraphQL query that fetches the next page of one leaderboard's entries, paging
 * forward with an optional page size and an optional cursor. Apollo sends document() under name()
 * and turns the reply into the nested Data classes through adapter(). serializeVariables hands the
 * query to a separate serializer. The name of rootField comes from the companion's decryptString,
 * which needs the key set in the companion init and holds a shared lock because it writes shared
 * static counters.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.CharPermutation
import com.netflix.nfgsdk.internal.graphql.data.c.RequestAdapters
import com.netflix.nfgsdk.internal.graphql.data.d.Request
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/**
 * leaderboardName is required, while first and after are nullable, matching the non-null
 * $leaderboardName and the optional $first and $after in the document.
 */
data class LeaderboardMoreEntriesForwardQuery(val leaderboardName: String, val first: Int?, val after: String?) : Query<LeaderboardMoreEntriesForwardQuery.Data> {
    override fun document() = "query LeaderboardMoreEntriesForward(\$leaderboardName: ID!, \$first: Int, \$after: String) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name moreEntries(first: \$first, after: \$after) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    override fun name() = "LeaderboardMoreEntriesForward"
    override fun id() = ""
    override fun adapter() = RequestAdapters.LeaderboardAdapter.obj()
    /**
     * The field name is decoded each time rootField is called, with a seed taken from the scroll
     * bar size shifted right by 8, and then interned.
     */
    override fun rootField() = CompiledField.Builder(
        decryptString("", ViewConfiguration.getScrollBarSize() shr 8).intern(),
        QueryType.type
    )
        .selections(Request.ResourceLocationType.values())
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This query is passed whole to the serializer, so the variable names it writes must match
        // those declared in document().
        com.netflix.nfgsdk.internal.graphql.data.c.TimeoutError.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val ngpLeaderboard: NgpLeaderboard?) : Query.Data
    data class NgpLeaderboard(val __typename: String, val onNGPLeaderboard: OnNGPLeaderboard?)
    data class OnNGPLeaderboard(val name: String, val moreEntries: MoreEntries?)
    /**
     * The entries connection is held as a fragment type, not as inline fields.
     */
    data class MoreEntries(val __typename: String, val leaderboardEntries: com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError)

    companion object {
    /**
     * The key is set once by the companion init before decryptString can run; it seeds both the
     * permutation and the per-character mask.
     */
    private var key: Long = 0

    init {
        setKey()
    }

    fun setKey() {
        key = -6456480706153707694L
    }

    // Decodes an encoded string using the key
    private fun decryptString(
        encoded: String, seed: Int
    ): String {
        val input = encoded.toCharArray()
        // CharPermutation's index and counter are shared static state, so decoding must not
        // interleave across threads.
        synchronized(CharPermutation.LOCK) {
            val chars = CharPermutation.permute(
                key,
                input,
                seed
            )
            // The first four permuted characters are not decoded; they act as the repeating mask
            // and are dropped from the result.
            CharPermutation.index = 4
            while (CharPermutation.index < chars.size) {
                CharPermutation.counter = CharPermutation.index - 4
                // For index 5 the counter is 1, so chars[5] is XORed with chars[1] and with key*1;
                // the Long product is cut to Int and then to a 16-bit Char.
                chars[CharPermutation.index] =
                    (chars[CharPermutation.index].code.toLong() xor chars[CharPermutation.index % 4].code.toLong() xor key * CharPermutation.counter.toLong()).toInt()
                        .toChar()
                CharPermutation.index++
            }
            // The output is the permuted array minus its first four mask characters.
            return String(chars, 4, chars.size - 4)
        }
    }
    }

}
