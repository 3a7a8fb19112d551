/*
 * Sends a LeaderboardPlayerCenteredEntriesQuery for one leaderboard with a maxEntries limit. It
 * returns the status and page that LeaderboardUtils.fromNoConnectionError derives from the
 * response.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardPlayerCenteredEntriesQuery

internal class NetworkError(
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {

    /**
     * Loads a page of up to [maxEntries] entries of the named leaderboard
     */
    suspend fun valueOf(): Leaderboards.LeaderboardEntriesResult {
        val apolloCall = LeaderboardPlayerCenteredEntriesQuery(leaderboardName, maxEntries)
        val response = userAgent.graphQLRepository.query(apolloCall)
        // The leaderboard's __typename and its playerCentricEntries are passed separately. Each is
        // null when ngpLeaderboard or onNGPLeaderboard is null.
        val result = LeaderboardUtils.fromNoConnectionError(
            response.dataAssertNoErrors.ngpLeaderboard?.__typename,
            response.dataAssertNoErrors.ngpLeaderboard?.onNGPLeaderboard?.playerCentricEntries
        )
        // Only status and page are copied into a new result object.
        return Leaderboards.LeaderboardEntriesResult().apply {
            status = result.status
            page = result.page
        }
    }

}
