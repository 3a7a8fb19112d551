/*
 * Opens a session spanning a whole performance test run. The JSON holds the name, description,
 * RunType, run id, scenario, build and device, on top of Session's "sessionId". The strings are
 * nullable and left out when null.
 */
package com.netflix.cl.model.event.session.action.pft

import com.netflix.cl.model.event.session.Session
import com.netflix.cl.model.pft.RunType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A session for the whole of a performance test run. */
class RunTest(
    private val name: String?,
    private val description: String?,
    private val runType: RunType,
    private val runId: String?,
    private val scenario: String?,
    private val build: String?,
    private val device: String?,
) : Session() {
    init {
        // Session's init has already added "Session" before this name.
        addContextType("pft.RunTest")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "name", name)
        ExtCLUtils.addObjectToJson(it, "description", description)
        // RunType has only the constant development, so this key is always "development".
        ExtCLUtils.addObjectToJson(it, "runType", runType)
        ExtCLUtils.addObjectToJson(it, "runId", runId)
        ExtCLUtils.addObjectToJson(it, "scenario", scenario)
        ExtCLUtils.addObjectToJson(it, "build", build)
        ExtCLUtils.addObjectToJson(it, "device", device)
    }
}
