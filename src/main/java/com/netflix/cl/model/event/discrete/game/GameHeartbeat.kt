/*
 * Logs a periodic gameplay heartbeat carrying the gameplay time so far and the session id.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** Logged periodically during gameplay. */
class GameHeartbeat(private val gameplayTimeMs: Long, private val sessionId: String?) : DiscreteEvent() {
    init {
        addContextType("game.GameHeartbeat")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // gameplayTimeMs is a non-null Long and is written every time; only sessionId can be
        // missing, and only when it is null.
        ExtCLUtils.addObjectToJson(it, "gameplayTimeMs", gameplayTimeMs)
        ExtCLUtils.addObjectToJson(it, "sessionId", sessionId)
    }
}
