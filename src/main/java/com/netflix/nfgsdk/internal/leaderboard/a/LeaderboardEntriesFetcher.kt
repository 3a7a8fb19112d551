/*
 * Fetches the top entries of one leaderboard and returns them as a LeaderboardEntriesResult. It
 * runs LeaderboardTopEntriesQuery with the name and entry limit, then hands the leaderboard
 * typename and entry connection to LeaderboardUtils.fromServerError, which picks the status and
 * builds the page.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardTopEntriesQuery

class LeaderboardEntriesFetcher(
    /** The unique name of the leaderboard */
    private val leaderboardName: String,
    private val maxEntries: Int,
    private val userAgent: UserAgent
) {
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {
        val response = userAgent.graphQLRepository.query(LeaderboardTopEntriesQuery(leaderboardName, maxEntries)).dataAssertNoErrors
        // The cast is to a nullable type and safe calls follow it, so a null response or any
        // missing level becomes null instead of failing the cast.
        val leaderboard = (response as LeaderboardTopEntriesQuery.Data?)?.ngpLeaderboard
        val error = leaderboard?.onNGPLeaderboard?.topEntries?.leaderboardEntries
        val typeName = leaderboard?.__typename
        // With a null connection but a matching leaderboard typename, this still yields OK with an
        // empty page.
        val parsed = LeaderboardUtils.fromServerError(typeName, error)
        return Leaderboards.LeaderboardEntriesResult().apply { status = parsed.status; page = parsed.page }
    }
}
