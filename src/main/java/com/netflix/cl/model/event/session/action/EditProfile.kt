/*
 * Opens a session while a profile edit is sent. The JSON holds the view, the profile guid, a
 * reason, the new and previous ProfileSettings and the tracking info, on top of Session's
 * "sessionId". Every field except view may be null, and null ones are left out.
 */
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.TrackingInfo
import com.netflix.cl.model.event.session.Session
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A session while a profile edit is sent. */
class EditProfile(
    private val view: AppView,
    private val profileGuid: String?,
    private val reason: String?,
    private val profileSettings: ProfileSettings?,
    private val previousSettings: ProfileSettings?,
    private val trackingInfo: TrackingInfo?,
) : Session() {
    /**
     * Session's init has already run, so "Session" comes before "EditProfile".
     */
    init {
        addContextType("EditProfile")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "view", view)
        ExtCLUtils.addObjectToJson(it, "profileGuid", profileGuid)
        ExtCLUtils.addObjectToJson(it, "reason", reason)
        // The new and previous settings are written side by side, so a reader can compare them;
        // when either is null its key is missing.
        ExtCLUtils.addObjectToJson(it, "profileSettings", profileSettings)
        ExtCLUtils.addObjectToJson(it, "previousSettings", previousSettings)
        ExtCLUtils.addObjectToJson(it, "trackingInfo", trackingInfo)
    }
}
