package com.netflix.nfgsdk.internal.leaderboard.a

import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.AuthFailureError
import com.netflix.nfgsdk.internal.graphql.data.LeaderboardMoreEntriesForwardQuery
import com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardEntriesResponse

class LeaderboardPager(
    /** The unique name of the leaderboard */
    private val leaderboardName: String,
    /** Cursor of the entry to page from */
    private val cursor: String,
    private val maxEntries: Int,
    private val direction: FetchDirection,
    private val userAgent: UserAgent
)
{
    /** Fetches a page of entries from the leaderboard, starting at the cursor
     * and going in the requested fetch direction.
     *
     * @returns the status and page of entries for the requested leaderboard.
     */
    suspend fun fetch(): Leaderboards.LeaderboardEntriesResult {
        // Only AFTER uses the Request query; every other FetchDirection value pages before the
        // cursor.
        val parsedResponse = when (direction) {
            FetchDirection.AFTER -> fetchAfterCursor()
            else -> fetchBeforeCursor()
        }
        return Leaderboards.LeaderboardEntriesResult().apply {
            status = parsedResponse.status
            page = parsedResponse.page
        }
    }

    private suspend fun fetchBeforeCursor(): LeaderboardEntriesResponse {
        val response =
            userAgent.graphQLRepository.query(AuthFailureError(leaderboardName, maxEntries, cursor)).dataAssertNoErrors
        // The nullable cast lets a null response fall through to a null typename, which maps to
        // ERROR_UNKNOWN. A non-null response of another type would throw ClassCastException.
        val leaderboard = (response as AuthFailureError.NetworkError?)?.ngpLeaderboard
        val error = leaderboard?.namedEntries?.moreEntries?.serverError
        val typeName = leaderboard?.__typename
        return LeaderboardUtils.fromServerError(typeName, error)
    }

    /**
     * The parsing matches fetchBeforeCursor, but the accessor chains differ because the query type
     * differs.
     */
    private suspend fun fetchAfterCursor(): LeaderboardEntriesResponse {
        val response =
            userAgent.graphQLRepository.query(LeaderboardMoreEntriesForwardQuery(leaderboardName, maxEntries, cursor)).dataAssertNoErrors
        val leaderboard = (response as LeaderboardMoreEntriesForwardQuery.Data?)?.ngpLeaderboard
        val error = leaderboard?.onNGPLeaderboard?.moreEntries?.leaderboardEntries
        val typeName = leaderboard?.__typename
        return LeaderboardUtils.fromServerError(typeName, error)
    }
}
