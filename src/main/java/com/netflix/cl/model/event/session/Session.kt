package com.netflix.cl.model.event.session

import com.netflix.cl.model.event.Event
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** An event that opens a session; the Logger gives it its id when it starts. */
abstract class Session : Event() {
    var id: Long? = null
        internal set

    init {
        addContextType("Session")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "sessionId", id)
    }
}
