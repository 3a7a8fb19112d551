/*
 * Logs the end of gameplay with the gameplay time and the session id, the same two keys that
 * GameHeartbeat writes.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** Gameplay stopped. */
class GameplayStop(private val gameplayTimeMs: Long, private val sessionId: String?) : DiscreteEvent() {
    init {
        addContextType("game.GameplayStop")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // The time is a non-null Long and is always written; a null sessionId leaves only that
        // key.
        ExtCLUtils.addObjectToJson(it, "gameplayTimeMs", gameplayTimeMs)
        ExtCLUtils.addObjectToJson(it, "sessionId", sessionId)
    }
}
