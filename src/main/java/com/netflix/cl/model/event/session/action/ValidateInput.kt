/*
 * Opens a session while an input is checked. The JSON holds the view, the kind of input, its
 * value, a reason and the tracking info, on top of Session's "sessionId". Here the view can be
 * null, unlike in NavigationLevel and EditProfile.
 */
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A session while an input is checked. */
class ValidateInput(
    private val view: AppView?,
    private val inputKind: InputKind,
    private val inputValue: String?,
    private val reason: String?,
    private val trackingInfo: TrackingInfo?,
) : Session() {
    init {
        addContextType("ValidateInput")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "view", view)
        // inputKind is the only non-null field, so it is always written; a null view, value,
        // reason or tracking info drops that key.
        ExtCLUtils.addObjectToJson(it, "inputKind", inputKind)
        ExtCLUtils.addObjectToJson(it, "inputValue", inputValue)
        ExtCLUtils.addObjectToJson(it, "reason", reason)
        ExtCLUtils.addObjectToJson(it, "trackingInfo", trackingInfo)
    }
}
