package com.netflix.nfgsdk.internal.stats

import com.netflix.android.api.stats.StatsStatus

/**
 * Stats client exceptions.
 */
class StatsException(
    val status: StatsStatus,
    message: String,
    throwable: Throwable?
) : Exception(message, throwable)
