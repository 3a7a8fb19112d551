/*
 * Logs that the game asked for the player state, adding only the session id to the base event.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The game asked for the player state. */
class PlayerStateRequested(private val sessionId: String?) : DiscreteEvent() {
    init {
        addContextType("game.PlayerStateRequested")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // A null sessionId leaves no fields beyond the base event's.
        ExtCLUtils.addObjectToJson(it, "sessionId", sessionId)
    }
}
