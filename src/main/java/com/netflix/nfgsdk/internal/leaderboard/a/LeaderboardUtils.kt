/*
 * Converts leaderboard GraphQL results into LeaderboardEntriesResponse values and maps throwables
 * to a LeaderboardStatus. Both fromServerError and fromNoConnectionError pass through
 * resolveTypename, which checks the outer leaderboard typename and runs the supplied builder only
 * when it equals Leaderboard's type name. fromNoConnectionError then checks the inner result's
 * typename as well. buildResult wraps page info and edges in a LeaderboardPageImpl with OK status,
 * and it relies on toEntries and asLong to convert the entries.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.api.leaderboard.LeaderboardEntry
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.mediaclient.NetworkError
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.ServerError
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntriesResponse
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntryImpl
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardPageImpl
import com.netflix.nfgsdk.internal.graphql.data.e.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntriesConnection
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardNotFoundError

/**
 Provides convenience conversions to simplify other classes */
internal class LeaderboardUtils {
    companion object {
        /**
         * The try also covers onMatch, so an ApolloException raised while building the page
         * becomes ERROR_INTERNAL. Other exceptions, such as the one thrown by asLong, are not
         * caught here.
         */
        private fun resolveTypename(
            typename: String?,
            onMatch: () -> LeaderboardEntriesResponse
        ) : LeaderboardEntriesResponse =
            try {
                // A null typename matches neither name and falls to the else branch, giving
                // ERROR_UNKNOWN.
                when (typename) {
                    Leaderboard.type.name -> onMatch()
                    NGPLeaderboardNotFoundError.type.name ->
                        LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD)
                    else -> {
                        NetworkError.values("nf_leaderboard_utils", "Unknown typename: $typename")
                        LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN)
                    }
                }.also {
                    // This runs on the result of every branch, including the unknown one, but not
                    // on the ApolloException path.
                    NetworkError.valueOf("nf_leaderboard_utils", "result %s", it)
                }
            } catch (e: ApolloException) {
                NetworkError.values("nf_leaderboard_utils", "ApolloException " + e.localizedMessage)
                LeaderboardEntriesResponse(LeaderboardStatus.ERROR_INTERNAL)
            }

        /** Converts a leaderboard query result into a status and page of entries
         *
         * @param typename the GraphQL typename of the leaderboard result
         * @param e the leaderboard data, used when the typename is the leaderboard type
         * @returns the parsed status and page
         */
        fun fromServerError(
            typename: String?,
            e: ServerError?
        ): LeaderboardEntriesResponse = resolveTypename(typename) { buildResult(e) }

        /**
         * A missing connection still gives status OK. For example, e = null builds a page with
         * null cursors, both flags false and no entries.
         */
        private fun buildResult(e: ServerError?): LeaderboardEntriesResponse  {
            val meta = e?.pageInfo?.pageInfo
            val status = LeaderboardStatus.OK
            val details = LeaderboardPageImpl(
                meta?.startCursor,
                meta?.endCursor,
                meta?.hasNextPage ?: false,
                meta?.hasPreviousPage ?: false,
                toEntries(e?.edges),
            )
            return LeaderboardEntriesResponse(status, details)
        }

        /**
         * Edges whose node typename is not NGPLeaderboardEntry are dropped, so the list can be
         * shorter than the edges. A null edge list gives an empty list.
         */
        private fun toEntries(
            entries: List<ServerError.Edge>?
        ) : List<LeaderboardEntry> = entries?.filter { entry ->
            entry.node.__typename == NGPLeaderboardEntry.type.name
        }?.map { e ->
            val entry = e.node.leaderboardEntry
            // Int 42 becomes 42L and 3.9 is truncated to 3, while a non-number such as the string
            // "42" throws.
            val longValue = asLong(entry.statValue)
            LeaderboardEntryImpl(
                entry.position,
                entry.rank,
                longValue,
                entry.player.publicUser.id,
                entry.player.publicUser.publicIdentity?.handle?.fullHandle,
            )
        } ?: emptyList()

        /** Converts generic Exceptions into a LeaderboardStatus code
         *
         * @param exception a generic exception
         * @returns a LeaderboardStatus object
         */
        fun statusFor(exception: Throwable): LeaderboardStatus =
            exception.let {
                // The "ApolloException" prefix is used for every throwable, whether or not it came
                // from Apollo.
                NetworkError.values("nf_leaderboard_utils", "ApolloException " + it.localizedMessage)
                // Only ApolloNetworkException, including its subclasses, maps to ERROR_NETWORK.
                when(it) {
                    is ApolloNetworkException -> LeaderboardStatus.ERROR_NETWORK
                    else -> LeaderboardStatus.ERROR_INTERNAL
                }
            }

        /** Converts a leaderboard entry query result into a status and page of entries
         *
         * @param typename the GraphQL typename of the leaderboard result
         * @param e the entry result, checked by its own typename
         * @returns the parsed status and page
         */
        fun fromNoConnectionError(
            typename: String?,
            e: LeaderboardPlayerCenteredEntriesQuery.PlayerCentricEntries?
        ): LeaderboardEntriesResponse =
            resolveTypename(typename) {
                // If e is null, resultTypename is null and the result is ERROR_UNKNOWN, even
                // though the outer typename matched.
                when (val resultTypename = e?.__typename) {
                    NGPLeaderboardEntriesConnection.type.name ->
                        buildResult(e?.leaderboardEntries)
                    NGPLeaderboardEntryNotFoundError.type.name ->
                        LeaderboardEntriesResponse(LeaderboardStatus.ERROR_ENTRY_NOT_FOUND)
                    else -> {
                        NetworkError.values("nf_leaderboard_utils", "Unknown typename: $resultTypename")
                        LeaderboardEntriesResponse(LeaderboardStatus.ERROR_UNKNOWN)
                    }
                }
            }

        /**
         * Only the first vararg is read. Calling it with no arguments makes first() throw
         * NoSuchElementException.
         */
        fun asLong(vararg any: Any) =
            when(val num = any.first()) {
                is Number -> num.toLong()
                else -> throw Exception("not a number")
            }
    }
}
