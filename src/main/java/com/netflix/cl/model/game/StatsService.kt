package com.netflix.cl.model.game

/** The stats request made. */
enum class StatsService {
    submitStat,
    submitStatNow,
    fetchAggregatedStat,
}
