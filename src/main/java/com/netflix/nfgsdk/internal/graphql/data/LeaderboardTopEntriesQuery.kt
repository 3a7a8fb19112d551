/*
 * Describes a GraphQL query for the top entries of one leaderboard, limited to a required maximum
 * count. Apollo sends document() under name(), and adapter() parses the reply into the nested Data
 * classes, whose entries connection is a fragment type. serializeVariables passes the query to a
 * separate serializer. rootField gets its name from decryptString, which uses the companion offset
 * set in the companion init. It also locks a shared object while it writes NoConnectionError's
 * static fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import android.view.ViewConfiguration
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.d.e.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.c.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError
import com.netflix.nfgsdk.internal.graphql.data.e.QueryType

/**
 * Unlike the forward-paging query, maxEntries is a non-null Int, matching $maxEntries: Int! in the
 * document.
 */
data class LeaderboardTopEntriesQuery(val leaderboardName: String, val maxEntries: Int) :
    Query<LeaderboardTopEntriesQuery.Data> {
    override fun document() = "query LeaderboardTopEntries(\$leaderboardName: ID!, \$maxEntries: Int!) { ngpLeaderboard(leaderboardName: \$leaderboardName) { __typename ... on NGPLeaderboard { name topEntries(first: \$maxEntries) { __typename ...leaderboardEntries } } } }  fragment pageInfo on PageInfo { hasNextPage hasPreviousPage startCursor endCursor }  fragment publicUser on NGPPlayer { id publicIdentity { __typename handle { fullHandle } } }  fragment leaderboardEntry on NGPLeaderboard_Entry { position rank statValue player { __typename ...publicUser } }  fragment leaderboardEntries on NGPLeaderboard_EntriesConnection { pageInfo { __typename ...pageInfo } edges { node { __typename ...leaderboardEntry } } }"
    override fun name() = "LeaderboardTopEntries"
    override fun id() = ""
    override fun adapter() =
        com.netflix.nfgsdk.internal.graphql.data.c.VolleyError.NgpLeaderboardAdapter.obj()

    /**
     * The shift, length and rotation arguments are worked out from device view settings and the
     * calling thread's priority, so they are computed again on every call.
     */
    override fun rootField() = CompiledField.Builder(
        decryptString(
            "",
            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 268, 4 - (ViewConfiguration.getFadingEdgeLength() shr 16), true, ((android.os.Process.getThreadPriority(0) + 20) shr 6) +2
        ).intern(), QueryType.type
    )
        .selections(ParseError.values())
        .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // The serializer receives this query, so it must write leaderboardName and maxEntries
        // under the names document() declares.
        Logger.toJson(writer, customScalarAdapters, this)
    }

    data class Data(val ngpLeaderboard: NgpLeaderboard?) : Query.Data
    data class NgpLeaderboard(val __typename: String, val onNGPLeaderboard: OnNGPLeaderboard?)
    data class OnNGPLeaderboard(val name: String, val topEntries: TopEntries?)
    data class TopEntries(val __typename: String, val leaderboardEntries: ServerError)

    companion object {
    /**
     * The offset is set by the companion init and is subtracted from every character after the
     * shift is added.
     */
    private var offset = 0
    init {
        setOffset()
    }
    fun setOffset() {
        offset = 166
    }
    // Decodes an encoded string by shifting, rotating and optionally reversing its characters
    private fun decryptString(
        encoded: String,
        shift: Int,
        length: Int,
        reverse: Boolean,
        rotation: Int,
    ): String {
        val input = encoded.toCharArray()
        // The loop counter and scratch values live in static fields of NoConnectionError, so
        // concurrent calls would corrupt each other without this lock.
        synchronized(NoConnectionError.AuthFailureError) {
            // Only the first length characters of the input are read; the input must have at least
            // that many.
            var result = CharArray(length)
            NoConnectionError.values = 0

            while (NoConnectionError.values < length) {
                NoConnectionError.JSONException = input[NoConnectionError.values]
                // Each character becomes input plus shift minus offset, and toChar keeps the low
                // 16 bits. With shift 268 and offset 166, an input code of 10 gives 112.
                result[NoConnectionError.values] =
                    (NoConnectionError.JSONException.code + shift).toChar()
                result[NoConnectionError.values] =
                    (result[NoConnectionError.values].code - offset).toChar()
                NoConnectionError.values++
            }

            // A left rotation by rotation places. With length 4 and rotation 1, "abcd" becomes
            // "bcda". The rotation must not exceed length.
            if (rotation > 0) {
                NoConnectionError.NetworkError = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // The first rotation characters of the copy go to the end of result.
                System.arraycopy(
                    copy,
                    0,
                    result,
                    length - NoConnectionError.NetworkError,
                    NoConnectionError.NetworkError
                )
                // The remaining characters of the copy move to the front of result.
                System.arraycopy(
                    copy,
                    NoConnectionError.NetworkError,
                    result,
                    0,
                    length - NoConnectionError.NetworkError
                )
            }

            // Reversal runs after rotation, so "abcd" rotated by 1 and reversed gives "adcb".
            if (reverse) {
                val reversed = CharArray(length)
                NoConnectionError.values = 0

                while (NoConnectionError.values < length) {
                    reversed[NoConnectionError.values] =
                        result[length - NoConnectionError.values - 1]
                    NoConnectionError.values++
                }

                // A separate array is filled so that no character is overwritten while it is still
                // to be read.
                result = reversed
            }

            return String(result)
        }
    }
}
}
