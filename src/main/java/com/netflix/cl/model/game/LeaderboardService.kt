package com.netflix.cl.model.game

/** The leaderboard request made. */
enum class LeaderboardService {
    fetchInfo,
    fetchUser,
    fetchAroundUser,
    fetchTop,
    fetchMore,
}
