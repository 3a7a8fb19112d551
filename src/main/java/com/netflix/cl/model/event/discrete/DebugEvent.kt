/*
 * Discrete event carrying free-form JSON under data.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** Free-form debug data. */
class DebugEvent(private val data: JSONObject?) : DiscreteEvent() {
    /**
     * Init order gives contextTypes [DiscreteEvent, DebugEvent], so type is DebugEvent and types
     * lists DebugEvent then DiscreteEvent.
     */
    init {
        addContextType("DebugEvent")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "data", data)
    }
}
