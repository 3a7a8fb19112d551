/*
 * Sends leaderboard request telemetry to the shared Logger. The companion object implements
 * LeaderboardEventReporter, so callers can use the class name itself as the reporter without
 * creating an instance. Each callback builds one event object and logs it at once. Nothing is kept
 * between calls, so a request's start, completion and error events are tied together only by the
 * arguments passed in.
 */
package com.netflix.nfgsdk.internal.leaderboard.b

import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.NetworkError

internal class LeaderboardEventLogger {
    companion object : LeaderboardEventReporter {
        /**
         * The status name and the status value as text fill the first two error-detail slots. The
         * throwable goes only through NetworkError.NetworkError, and the two remaining slots stay
         * null.
         */
        override fun onError(status: LeaderboardStatus, throwable: Throwable) {
            Logger.logEvent(
                ErrorOccurred(
                    ErrorType.leaderboardApi,
                    ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        NetworkError.NetworkError(throwable),
                        null
                    )
                )
            )
        }

        override fun onCompleted(
            requestType: LeaderboardService,
            leaderboardName: String,
            responseCode: String
        ) {
            LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode
            ).also {
                Logger.logEvent(it)
            }
        }

        override fun onStarted(requestType: LeaderboardService, leaderboardName: String) {
            LeaderboardEventStarted(
                leaderboardName,
                requestType
            ).also { Logger.logEvent(it) }
        }
    }
}
