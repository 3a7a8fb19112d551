/*
 * Records receipt of a push notification as a tracked discrete event carrying both the send time
 * and the receipt time.
 */
package com.netflix.cl.model.event.discrete

import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A push notification was received. */
class PushNotificationReceived(
    private val sentTimeMs: Long,
    private val receivedTimeMs: Long,
    trackingInfo: TrackingInfo?,
) : DiscreteEventTracked(trackingInfo) {
    init {
        addContextType("PushNotificationReceived")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // Both times are written as given and no difference is stored, so a reader derives the
        // delay itself: 1000 and 1250 give 250 ms.
        ExtCLUtils.addObjectToJson(it, "sentTimeMs", sentTimeMs)
        ExtCLUtils.addObjectToJson(it, "receivedTimeMs", receivedTimeMs)
    }
}
