/*
 * Logs a sign-out as a discrete event with no fields of its own.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent

/** The user signed out. */
class SignedOut : DiscreteEvent() {
    init {
        addContextType("game.SignedOut")
    }
}
