package com.netflix.cl

import org.json.JSONArray

/** Takes the batches of events that the Logger hands on for upload. */
interface EventSink {
    fun send(events: JSONArray)
}
