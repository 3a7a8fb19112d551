package com.netflix.cl.model.game

/** Whether the user is engaged with the game. */
enum class EngagementType {
    active,
    inactive,
}
