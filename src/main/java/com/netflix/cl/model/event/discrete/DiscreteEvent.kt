package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.event.Event

/** An event that stands alone, outside any session. */
abstract class DiscreteEvent : Event() {
    init {
        addContextType("DiscreteEvent")
    }
}
