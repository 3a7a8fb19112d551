/*
 * Describes the previous run's crash as a discrete event whose JSON adds "crashInfo" to the base
 * event's fields, leaving the key out when it is null.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The crash of the previous app run. */
class LastAppCrashed(private val crashInfo: String?) : DiscreteEvent() {
    init {
        addContextType("LastAppCrashed")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "crashInfo", crashInfo)
    }
}
