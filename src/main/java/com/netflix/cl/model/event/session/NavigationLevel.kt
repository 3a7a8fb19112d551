/*
 * Opens a session for the time an SDK screen is shown, adding the AppView and optional tracking
 * info to the JSON of Session, which writes "sessionId" once an id is set.
 */
package com.netflix.cl.model.event.session

import com.netflix.cl.model.AppView
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A session while an SDK screen is shown. */
class NavigationLevel(private val view: AppView, private val trackingInfo: TrackingInfo?) : Session() {
    init {
        // Session's init runs first, so "Session" is added before "NavigationLevel".
        addContextType("NavigationLevel")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "view", view)
        ExtCLUtils.addObjectToJson(it, "trackingInfo", trackingInfo)
    }
}
