package com.netflix.cl.model.game

/** The area an error comes from. */
enum class ErrorType {
    cloudSave,
    statsApi,
    leaderboardApi,
    drm,
    config,
    identity,
    notification,
    profile,
}
