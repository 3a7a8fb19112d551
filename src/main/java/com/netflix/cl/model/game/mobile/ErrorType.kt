package com.netflix.cl.model.game.mobile

/** The kind of error the SDK shows. */
enum class ErrorType {
    network,
    identity,
}
