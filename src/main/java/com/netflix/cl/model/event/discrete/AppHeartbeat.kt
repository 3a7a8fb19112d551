package com.netflix.cl.model.event.discrete


/** Logged periodically while the app is in the foreground. */
class AppHeartbeat : DiscreteEvent() {
    init {
        addContextType("AppHeartbeat")
    }
}
