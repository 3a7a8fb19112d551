/*
 * Context carrying the UTC offset in milliseconds under offsetMs.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The time zone offset from UTC in milliseconds. */
class TimeZone(private val offsetMs: Long) : CLContext() {
    init {
        addContextType("TimeZone")
    }

    /**
     * A two-hour offset is 2 × 3600000 = 7200000, written as a long.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "offsetMs", offsetMs)
    }
}
