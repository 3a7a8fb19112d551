/*
 * Records that a push notification was dismissed, as a tracked discrete event that hands
 * trackingInfo to the base class and adds one timestamp.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A push notification was dismissed. */
class PushNotificationDismissed(private val dismissedTimeMs: Long, trackingInfo: TrackingInfo?) : DiscreteEventTracked(trackingInfo) {
    init {
        addContextType("PushNotificationDismissed")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // dismissedTimeMs is a non-null Long, so this key is in every serialized form, even when
        // the value is 0.
        ExtCLUtils.addObjectToJson(it, "dismissedTimeMs", dismissedTimeMs)
    }
}
