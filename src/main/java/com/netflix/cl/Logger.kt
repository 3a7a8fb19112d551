package com.netflix.cl

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.event.Event
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.event.session.SessionEnded
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Keeps the current contexts, the open sessions and the logged events in memory. Each event is
 * stored as JSON with the contexts current when it was logged, and the events go to the sink in
 * batches: on flush, or once BATCH_SIZE of them are waiting.
 */
object Logger {
    private const val BATCH_SIZE = 20

    private var sink: EventSink? = null
    private val contexts = LinkedHashMap<Class<*>, JSONObject>()
    private val sessions = HashMap<Long, Session>()
    private var events = JSONArray()
    private var nextSessionId = 1L

    @Synchronized
    fun start(sink: EventSink) {
        this.sink = sink
    }

    /** A context replaces the one of the same class. */
    @Synchronized
    fun addContext(context: CLContext) {
        contexts[context.javaClass] = context.toJSONObject()
    }

    /** An event whose JSON form can't be made is dropped. */
    fun logEvent(event: Event) {
        val json = try {
            event.toJSONObject()
        } catch (e: JSONException) {
            return
        }
        val full = synchronized(this) {
            json.put("contexts", JSONArray(contexts.values))
            events.put(json)
            events.length() >= BATCH_SIZE
        }
        if (full) {
            flush()
        }
    }

    /** Logs the session as its start event and returns its id. */
    fun startSession(session: Session): Long {
        val id = synchronized(this) {
            val id = nextSessionId++
            session.id = id
            sessions[id] = session
            id
        }
        logEvent(session)
        return id
    }

    /** Ends an open session with a plain SessionEnded event. */
    fun endSession(sessionId: Long?) {
        val session = synchronized(this) { sessionId?.let { sessions.remove(it) } } ?: return
        logEvent(SessionEnded(session))
    }

    /** Ends the open session of the event with that event. */
    fun endSession(sessionEnded: SessionEnded) {
        synchronized(this) { sessionEnded.session.id?.let { sessions.remove(it) } } ?: return
        logEvent(sessionEnded)
    }

    /** Drops an open session without an end event. */
    @Synchronized
    fun cancelSession(sessionId: Long?) {
        sessionId?.let { sessions.remove(it) }
    }

    /** Hands the waiting events to the sink; with no sink yet they stay in memory. */
    fun flush() {
        val (target, batch) = synchronized(this) {
            val target = sink
            if (target == null || events.length() == 0) {
                return
            }
            target to events.also { events = JSONArray() }
        }
        target.send(batch)
    }
}
