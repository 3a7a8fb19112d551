/*
 * Turns stats-service activity into analytics events sent through Logger.logEvent. It covers fetch
 * start and completion, submit start and completion, errors, and a summary of stored rows. The
 * companion object is itself the StatsLogger implementation, so StatsEvents can be passed wherever
 * a StatsLogger is expected. Each method builds its event from its arguments and keeps no state
 * between calls, so nothing here enforces an order of calls.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.netflix.android.api.stats.StatsStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.StatEventCompleted
import com.netflix.cl.model.event.discrete.game.StatEventStarted
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeStatDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.model.game.mobile.StatDbRecord
import com.netflix.mediaclient.NetworkError
import com.netflix.nfgsdk.internal.stats.db.Stat
import com.netflix.nfgsdk.internal.stats.StatsHelper

internal class StatsEvents {

    /**
     * The companion is named Default and implements StatsLogger, so the class name alone serves as
     * a logger instance.
     */
    companion object Default : StatsLogger {

        override fun logStatStarted(statName: String) {
            // Fetch events only know the stat name, so the unique key is null and the value is an
            // empty string.
            val details = StatItem(
                name = statName,
                uniqueKey = null,
                value = ""
            )
            Logger.logEvent(
                StatEventStarted(
                    statDetails = details,
                    statsService = StatsService.fetchAggregatedStat
                )
            )
        }

        override fun logStatCompleted(statName: String, status: String) {
            val details = StatItem(
                name = statName,
                uniqueKey = null,
                value = ""
            )
            Logger.logEvent(
                StatEventCompleted(
                    statDetails = details,
                    statsService = StatsService.fetchAggregatedStat,
                    durationMs = 0,
                    status = status
                )
            )
        }

        override fun logError(status: StatsStatus, throwable: Throwable) {
            // The status name and its numeric value fill the first two error-detail fields, and
            // the throwable is wrapped by NetworkError.NetworkError; the remaining two fields are
            // null.
            Logger.logEvent(
                ErrorOccurred(
                    type = ErrorType.statsApi,
                    details = ErrorDetails(
                        status.name,
                        status.value.toString(),
                        null,
                        NetworkError.NetworkError(throwable),
                        null
                    )
                )
            )
        }

        override fun logStatSubmitStarted(stat: Stat, submitNow: Boolean) {
            val details = StatsHelper.toCLStatItem(stat)
            // submitNow selects submitStatNow over submitStat, so the start and completion events
            // for one submission line up only when both calls pass the same flag.
            val statsService = if (submitNow) StatsService.submitStatNow else StatsService.submitStat
            Logger.logEvent(
                StatEventStarted(
                    statDetails = details,
                    statsService = statsService
                )
            )
        }

        override fun logStatSubmitCompleted(stat: Stat, status: String, submitNow: Boolean) {
            val details = StatsHelper.toCLStatItem(stat)
            val statsService = if (submitNow) StatsService.submitStatNow else StatsService.submitStat
            Logger.logEvent(
                StatEventCompleted(
                    statDetails = details,
                    statsService = statsService,
                    durationMs = stat.retries.toLong(),
                    status = status
                )
            )
        }

        override fun logStatSummary(stats: List<Stat>) {
            // Only the first 50 stats in list order become records, and an empty list still sends
            // a SummarizeStatDB event with no records. Each record carries firstSyncTimestamp as
            // text, which is "0" for a stat whose retries were never incremented, and carries
            // retries as queueTime.
            val records = stats.take(50)
                .map {
                    StatDbRecord(
                        timestampMs = it.firstSyncTimestamp.toString(),
                        statDetails =
                        StatItem(
                            name = it.name,
                            uniqueKey = it.uniqueKey,
                            value = it.value.toString()
                        ),
                        netflixId = it.profileGuid,
                        queueTime = it.retries.toLong()
                    )
                }.toTypedArray()
            Logger.logEvent(SummarizeStatDB(statRecords = records))
        }
    }
}
