/*
 * Fetches the name and entry count of one leaderboard over GraphQL and maps the response into a
 * LeaderboardInfoResult. AuthFailureError sends a LeaderboardInfoQuery built from leaderboardName
 * through userAgent.graphQLRepository. It then passes the ngpLeaderboard field to NetworkError,
 * which branches on its __typename and sets info only for OK.
 */
package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.Leaderboard
import com.netflix.nfgsdk.internal.graphql.data.e.NGPLeaderboardNotFoundError

internal class JSONException(private val leaderboardName: String, private val userAgent: UserAgent) {

    /**
     * The type name and count are read before the try. A null result yields null for both and ends
     * in the ERROR_UNKNOWN branch. An ApolloException raised while mapping gives ERROR_INTERNAL.
     */
    private fun NetworkError(result: com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery.NgpLeaderboard?): Leaderboards.LeaderboardInfoResult {
        val typeName = result?.__typename
        val count = result?.onNGPLeaderboard?.totalPlayerEntries
        return try {
            when (typeName) {
                Leaderboard.type.name -> {
                    // OK requires a non-null totalPlayerEntries, and a leaderboard-typed result
                    // without a count maps to ERROR_UNKNOWN. The !! calls below cannot fail,
                    // because a non-null count implies onNGPLeaderboard is present.
                    if (count != null) {
                        val leaderboardInfo = com.netflix.nfgsdk.internal.leaderboard.e.LeaderboardInfoImpl(
                            result!!.onNGPLeaderboard!!.name,
                            result.onNGPLeaderboard!!.totalPlayerEntries!!
                        )
                        Leaderboards.LeaderboardInfoResult().apply {
                            status = LeaderboardStatus.OK
                            info = leaderboardInfo
                        }
                    } else {
                        val leaderboardInfo = null
                        Leaderboards.LeaderboardInfoResult().apply {
                            status = LeaderboardStatus.ERROR_UNKNOWN
                            info = leaderboardInfo
                        }
                    }
                }
                // An unknown leaderboard gives ERROR_UNKNOWN_LEADERBOARD with null info.
                NGPLeaderboardNotFoundError.type.name -> {
                    val leaderboardInfo = null
                    Leaderboards.LeaderboardInfoResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN_LEADERBOARD
                        info = leaderboardInfo
                    }
                }
                else -> {
                    val leaderboardInfo = null
                    Leaderboards.LeaderboardInfoResult().apply {
                        status = LeaderboardStatus.ERROR_UNKNOWN
                        info = leaderboardInfo
                    }
                }
            }
        } catch (error: ApolloException) {
            error.localizedMessage
            val leaderboardInfo = null
            Leaderboards.LeaderboardInfoResult().apply {
                status = LeaderboardStatus.ERROR_INTERNAL
                info = leaderboardInfo
            }
        }
    }

    /**
     * Exceptions from query or dataAssertNoErrors are outside the try in NetworkError, so they
     * reach the caller.
     */
    suspend fun AuthFailureError(): Leaderboards.LeaderboardInfoResult {
        val apolloCall = com.netflix.nfgsdk.internal.graphql.data.LeaderboardInfoQuery(leaderboardName)
        val response = userAgent.graphQLRepository.query(apolloCall)
        return NetworkError(response.dataAssertNoErrors.ngpLeaderboard)
    }

}
