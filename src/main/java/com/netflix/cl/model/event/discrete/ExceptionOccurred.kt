/*
 * Describes an exception as a discrete event: the base event's JSON plus "fatal" and "error", each
 * left out when null.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** An exception, with its error data as JSON text. */
class ExceptionOccurred(private val fatal: Boolean?, private val error: String?) : DiscreteEvent() {
    init {
        addContextType("ExceptionOccurred")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "fatal", fatal)
        // The error text goes in as a plain string and is not parsed, so JSON inside it stays
        // escaped text.
        ExtCLUtils.addObjectToJson(it, "error", error)
    }
}
