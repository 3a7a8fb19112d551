/*
 * Drives Logger with a sink that keeps every JSONArray it is sent. Nineteen events send nothing.
 * Starting a session adds a twentieth, and the first batch of 20 ends with that session's id.
 * Calling endSession twice and then flushing sends one event.
 */
package com.netflix.cl

import com.netflix.cl.model.event.session.Session
import com.netflix.nfgsdk.internal.d.JsonDiscreteEvent
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test

/** The rules the event upload rests on: batches of 20, and a session's end logged once. */
class LoggerBatchTest {
    private val batches = mutableListOf<JSONArray>()

    @Test
    fun twentyEventsMakeABatchAndASessionEndsOnce() {
        Logger.start(object : EventSink {
            override fun send(events: JSONArray) {
                batches.add(events)
            }
        })
        // Flushing and then clearing drops anything queued before this test.
        Logger.flush()
        batches.clear()
        repeat(19) { Logger.logEvent(JsonDiscreteEvent("tick", "{}")) }
        assertEquals(0, batches.size)
        val id = Logger.startSession(object : Session() {})
        assertEquals(1, batches.size)
        assertEquals(20, batches[0].length())
        assertEquals(id, batches[0].getJSONObject(19).getLong("sessionId"))
        Logger.endSession(id)
        Logger.endSession(id)
        Logger.flush()
        assertEquals(1, batches[1].length())
        assertEquals(id, batches[1].getJSONObject(0).getLong("sessionId"))
    }
}
