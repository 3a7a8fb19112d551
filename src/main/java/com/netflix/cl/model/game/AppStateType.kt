package com.netflix.cl.model.game

/** The state of the game app. */
enum class AppStateType {
    foregrounded,
    backgrounded,
    none,
}
