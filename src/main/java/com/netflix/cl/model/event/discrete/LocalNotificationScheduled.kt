/*
 * Records a scheduled local notification as a tracked discrete event: trackingInfo goes to the
 * base class, and the JSON gains the duration, the payload and the scheduled time.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A local notification was scheduled. */
class LocalNotificationScheduled(
    private val durationMs: Long,
    private val payload: JSONObject?,
    private val scheduledTimeMs: Long,
    trackingInfo: TrackingInfo?,
) : DiscreteEventTracked(trackingInfo) {
    init {
        addContextType("LocalNotificationScheduled")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "durationMs", durationMs)
        // The payload is a JSONObject, so it is nested as given; a null payload drops the key,
        // while both Long fields are written every time.
        ExtCLUtils.addObjectToJson(it, "payload", payload)
        ExtCLUtils.addObjectToJson(it, "scheduledTimeMs", scheduledTimeMs)
    }
}
