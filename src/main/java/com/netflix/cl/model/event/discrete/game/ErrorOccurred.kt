/*
 * Logs an error in one area of the SDK as a discrete event carrying its ErrorType and its
 * ErrorDetails.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** An error in one area of the SDK. */
class ErrorOccurred(private val type: ErrorType, private val details: ErrorDetails) : DiscreteEvent() {
    init {
        addContextType("game.ErrorOccurred")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // The keys are "errorType" and "errorDetails", not the field names; ErrorType.drm, for
        // example, is written as "drm".
        ExtCLUtils.addObjectToJson(it, "errorType", type)
        ExtCLUtils.addObjectToJson(it, "errorDetails", details)
    }
}
