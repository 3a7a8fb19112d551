/*
 * Logs a change of the game app's state, with the session name and the new and old AppStateType
 * values.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AppStateType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The game app changed state. */
class AppStateChanged(
    private val sessionName: String?,
    private val newState: AppStateType,
    private val oldState: AppStateType,
) : DiscreteEvent() {
    init {
        addContextType("game.AppStateChanged")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "sessionName", sessionName)
        // Enums go in by name, so a move from backgrounded to foregrounded writes
        // "newState":"foregrounded" and "oldState":"backgrounded"; renaming a constant changes the
        // logged text.
        ExtCLUtils.addObjectToJson(it, "newState", newState)
        ExtCLUtils.addObjectToJson(it, "oldState", oldState)
    }
}
