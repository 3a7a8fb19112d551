/*
 * Declares the stats logging callbacks. StatsRepository calls logStatSummary, and
 * StatsEvents.Default implements every method by sending an analytics event.
 */
package com.netflix.nfgsdk.internal.stats.d

import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat

internal interface StatsLogger {
    fun logStatStarted(statName: String)

    fun logStatCompleted(statName: String, status: String)

    fun logError(status: StatsStatus, throwable: Throwable)

    fun logStatSubmitStarted(stat: Stat, submitNow: Boolean)

    fun logStatSubmitCompleted(stat: Stat, status: String, submitNow: Boolean)

    fun logStatSummary(stats: List<Stat>)
}
