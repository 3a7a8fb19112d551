/*
 * Base for discrete events with tracking info, nested under trackingInfo after the type fields and
 * time.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A discrete event that carries tracking info. */
abstract class DiscreteEventTracked(private val trackingInfo: TrackingInfo?) : DiscreteEvent() {
    /**
     * Runs before a subclass's init, so the subclass name lands last in contextTypes and becomes
     * type.
     */
    init {
        addContextType("DiscreteEventTracked")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "trackingInfo", trackingInfo)
    }
}
