/*
 * Logs the start of gameplay as a discrete event that adds just the session id.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** Gameplay started. */
class GameplayStart(private val sessionId: String?) : DiscreteEvent() {
    init {
        addContextType("game.GameplayStart")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // With a null sessionId the event holds only the base fields.
        ExtCLUtils.addObjectToJson(it, "sessionId", sessionId)
    }
}
