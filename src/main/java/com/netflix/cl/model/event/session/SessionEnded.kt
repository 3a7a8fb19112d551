/*
 * Closes a session. Its JSON holds the base event's fields plus the ended session's id under the
 * same "sessionId" key that Session writes.
 */
package com.netflix.cl.model.event.session

import com.netflix.cl.model.event.Event
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The event that closes a session. */
open class SessionEnded(val session: Session) : Event() {
    init {
        addContextType("SessionEnded")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // The id is read when this is serialized, so a session whose id is still null gives no
        // sessionId key.
        ExtCLUtils.addObjectToJson(it, "sessionId", session.id)
    }
}
