/*
 * Converts stats between database Stat rows, the public StatItem and result types, and the CL
 * model StatItem, and decides whether a stored stat is still inside its validity window. All
 * members are stateless companion functions; currentTimeMillis is the single clock read both by
 * toStat, which stamps new rows, and by isInWindow, which ages them.
 */
package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.AggregatedStat
import com.netflix.android.api.stats.StatItem
import com.netflix.android.api.stats.Stats.AggregatedStatResult
import com.netflix.android.api.stats.Stats.SubmitStatResult
import com.netflix.android.api.stats.StatsStatus
import com.netflix.nfgsdk.internal.stats.db.Stat
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Helper to provide shared values and conversions for the stats package.
 */
internal class StatsHelper {
    companion object {
        /**
         * The window length to consider stats valid as 6 hours.
         */
        private val windowMillis = TimeUnit.HOURS.toMillis(6)

        fun newUuid(): String = UUID.randomUUID().toString()

        fun toStatItem(stat: Stat) = StatItem().apply {
            this.name = stat.name
            this.value = stat.value
        }

        /**
         * Each call creates a fresh UUID row id and stamps the current time, so converting the
         * same item twice gives two distinct rows.
         */
        fun toStat(statItem: StatItem, profileGuid: String): Stat {
            return Stat(
                newUuid(),
                profileGuid,
                statItem.name,
                statItem.value,
                currentTimeMillis()
            )
        }

        fun isInWindow(stat: Stat): Boolean {
            // A stat stamped at 1,000,000 ms expires at 1,000,000 + 21,600,000 = 22,600,000 ms and
            // counts as valid only while the clock reads below that.
            val expiry = stat.timestamp + windowLength()
            // A stat without a recorded time is always considered valid.
            return stat.timestamp == 0L || currentTimeMillis() < expiry
        }

        fun windowLength() = windowMillis

        /**
         * Builds one SubmitStatResult per stat, all with the same status and no aggregated stat;
         * an empty list gives an empty result list.
         */
        fun toStatItem(status: StatsStatus, statsList: List<Stat>): MutableList<SubmitStatResult> {
            val submitResults: MutableList<SubmitStatResult> = mutableListOf()
            statsList.forEach {
                submitResults.add(submitResult(status, toStatItem(it)))
            }
            return submitResults
        }

        fun submitResult(
            status: StatsStatus,
            statItem: StatItem,
            aggregatedStat: AggregatedStat? = null
        ) = SubmitStatResult().apply {
            this.status = status
            this.submittedStat = statItem
            this.aggregatedStat = aggregatedStat
        }

        fun aggregatedResult(
            status: StatsStatus,
            aggregatedStat: AggregatedStat? = null
        ) = AggregatedStatResult().apply {
            this.status = status
            this.aggregatedStat = aggregatedStat
        }

        /**
         * Works like submitResult but converts a database Stat first and takes the aggregated stat
         * as a required argument.
         */
        fun submitStat(status: StatsStatus, stat: Stat, aggregatedStat: AggregatedStat?) = SubmitStatResult().apply {
            this.status = status
            this.submittedStat = toStatItem(stat)
            this.aggregatedStat = aggregatedStat
        }

        /**
         * The numeric value is passed in its string form, next to the stat's uniqueKey.
         */
        fun toCLStatItem(stat: Stat): com.netflix.cl.model.game.StatItem {
            return com.netflix.cl.model.game.StatItem(
                stat.name,
                stat.uniqueKey,
                stat.value.toString()
            )
        }

        fun currentTimeMillis(): Long {
            return System.currentTimeMillis()
        }
    }
}
