package com.netflix.cl.model.event

import com.netflix.cl.model.context.CLContext
import org.json.JSONException
import org.json.JSONObject

/** A logged event; its JSON form carries the time it was created. */
abstract class Event : CLContext() {
    private val time = System.currentTimeMillis()

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().put("time", time)
}
