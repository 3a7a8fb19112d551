package com.netflix.cl.model.game.mobile

/** Where a stored slot comes from. */
enum class SlotStatus {
    local,
    remote,
    conflict,
}
