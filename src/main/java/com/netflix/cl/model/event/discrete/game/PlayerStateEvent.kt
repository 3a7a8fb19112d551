/*
 * Logs a change of the current player: the new and previous profile ids and the session id, each a
 * nullable string.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The current player changed. */
class PlayerStateEvent(
    private val profileId: String?,
    private val previousProfileId: String?,
    private val sessionId: String?,
) : DiscreteEvent() {
    init {
        addContextType("game.PlayerStateEvent")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "profileId", profileId)
        // A null previous id leaves the key out, so a reader cannot tell a null from a value that
        // was never set.
        ExtCLUtils.addObjectToJson(it, "previousProfileId", previousProfileId)
        ExtCLUtils.addObjectToJson(it, "sessionId", sessionId)
    }
}
