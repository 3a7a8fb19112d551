/*
 * Fetches the current player's entry on one leaderboard over GraphQL and turns the response into a
 * LeaderboardEntryResult. NetworkError builds the query from leaderboardName, sends it through
 * userAgent.graphQLRepository and hands the ngpLeaderboard field of the checked data to values.
 * values branches first on the leaderboard's __typename and then on the entry's __typename. It
 * sets a status for each case and attaches an entry only when the status is OK.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntry
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardEntryNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardNotFoundError

/* Loads a single entry of the named leaderboard */
internal class AuthFailureError(private val leaderboardName: String,
                                private val userAgent: UserAgent
) {

    /**
     * A null result has a null __typename, so it falls to the final else and gives ERROR_UNKNOWN.
     * An ApolloException thrown while mapping gives ERROR_INTERNAL.
     */
    private fun values(result: com.netflix.nfgsdk.internal.graphql.data.JSONException.valueOf?): Leaderboards.LeaderboardEntryResult {
        return try {
            when (result?.__typename) {
                Leaderboard.type.name -> {
                    // The !! on result cannot fail here, because only a non-null result has a
                    // __typename that matches this branch.
                    val entryResponse = result!!.onNGPLeaderboard?.currentPlayerEntry
                    when (entryResponse?.__typename) {
                        NGPLeaderboardEntry.type.name -> {
                            // A result of the entry type that carries no leaderboardEntry is
                            // reported as ERROR_UNKNOWN, not as entry not found.
                            if (entryResponse!!.leaderboardEntry != null) {
                                // Position and rank pass through as given, and the stat value is
                                // converted by LeaderboardUtils.asLong. The player is identified
                                // by the public user id, and the handle stays null when the
                                // identity or handle is missing.
                                val leaderboardEntry = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntryImpl(
                                    entryResponse.leaderboardEntry!!.position,
                                    entryResponse.leaderboardEntry!!.rank,
                                    LeaderboardUtils.asLong(
                                        entryResponse.leaderboardEntry!!.statValue
                                    ),
                                    entryResponse.leaderboardEntry!!.player
                                        .publicUser
                                        .id,
                                    entryResponse.leaderboardEntry!!.player
                                        .publicUser.publicIdentity?.handle?.fullHandle
                                )
                                Leaderboards.LeaderboardEntryResult().apply {
                                    status = LeaderboardStatus.OK
                                    this.leaderboardEntry = leaderboardEntry
                                }
                            } else {
                                val leaderboardEntry = null
                                Leaderboards.LeaderboardEntryResult().apply {
                                    status = LeaderboardStatus.ERROR_UNKNOWN
                                    this.leaderboardEntry = leaderboardEntry
                                }
                            }
                        }
                        // This entry-level typename maps to ERROR_ENTRY_NOT_FOUND, which is kept
                        // apart from the leaderboard-level not-found case below.
                        NGPLeaderboardEntryNotFoundError.type.name -> {
                            val leaderboardEntry = null
                            Leaderboards.LeaderboardEntryResult().apply {
                                status = LeaderboardStatus.ERROR_ENTRY_NOT_FOUND
                                this.leaderboardEntry = leaderboardEntry
                            }
                        }
                        else -> {
                            val leaderboardEntry = null
                            Leaderboards.LeaderboardEntryResult().apply {
                                status = LeaderboardStatus.ERROR_UNKNOWN
                                this.leaderboardEntry = leaderboardEntry
                            }
                        }
                    }
                }
                // An unknown leaderboard gives ERROR_UNKNOWN_LEADERBOARD with no entry, before any
                // entry typename is examined.
                NGPLeaderboardNotFoundError.type.name -> {
                    val leaderboardEntry = null
                    Leaderboards.LeaderboardEntryResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                        this.leaderboardEntry = leaderboardEntry
                    }
                }
                else -> {
                    val leaderboardEntry = null
                    Leaderboards.LeaderboardEntryResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN
                        this.leaderboardEntry = leaderboardEntry
                    }
                }
            }
        } catch (error: ApolloException) {
            error.localizedMessage
            val leaderboardEntry = null
            Leaderboards.LeaderboardEntryResult().apply {
                status = LeaderboardStatus.ERROR_INTERNAL
                this.leaderboardEntry = leaderboardEntry
            }
        }
    }

    /**
     * query and dataAssertNoErrors run outside the try in values. An exception from either one
     * therefore reaches the caller instead of becoming ERROR_INTERNAL.
     */
    suspend fun NetworkError(): Leaderboards.LeaderboardEntryResult {
        val apolloCall = com.netflix.nfgsdk.internal.graphql.data.JSONException(leaderboardName)
        val response = userAgent.graphQLRepository.query(apolloCall)
        return values(response.dataAssertNoErrors.ngpLeaderboard)
    }

}
