/*
 * Contract for running a stat submission that returns a list of results or throws StatsException
 * or InterruptedException.
 */
package com.netflix.nfgsdk.internal.stats.e

import com.netflix.android.api.stats.Stats
import com.netflix.nfgsdk.internal.stats.StatsException

interface SubmitStatWorkflow {
    @Throws(StatsException::class, InterruptedException::class)
    fun execute() : List<Stats.SubmitStatResult>
}
