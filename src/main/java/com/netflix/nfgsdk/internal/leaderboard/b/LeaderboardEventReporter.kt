/*
 * Callbacks for a leaderboard request: a start, a completion with a text response code, or an
 * error with a status and throwable.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.game.LeaderboardService

internal interface LeaderboardEventReporter {
    fun onError(status: LeaderboardStatus, throwable: Throwable)
    fun onCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String)
    fun onStarted(requestType: LeaderboardService, leaderboardName: String)
}
