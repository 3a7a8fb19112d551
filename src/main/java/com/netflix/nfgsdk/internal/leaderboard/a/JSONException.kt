package com.netflix.nfgsdk.internal.leaderboard.a

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.e.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.e.handleExclusiveSession

internal class JSONException(private val leaderboardName: String, private val userAgent: UserAgent) {

    private fun NetworkError(result: com.netflix.nfgsdk.internal.graphql.data.values.NetworkError?): Leaderboards.LeaderboardInfoResult {
        val typeName = result?.valueOf()
        val count = result?.JSONException()?.valueOf()
        return try {
            when (typeName) {
                dumpEvent.values.values().name -> {
                    if (count != null) {
                        val leaderboardInfo = com.netflix.nfgsdk.internal.leaderboard.e.values(
                            result!!.JSONException()!!.JSONException(),
                            result.JSONException()!!.valueOf()!!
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
                handleExclusiveSession.values.valueOf().name -> {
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

    suspend fun AuthFailureError(): Leaderboards.LeaderboardInfoResult {
        val apolloCall = com.netflix.nfgsdk.internal.graphql.data.values(leaderboardName)
        val response = userAgent.graphQLRepository.query(apolloCall)
        return NetworkError(response.dataAssertNoErrors().values())
    }

}
