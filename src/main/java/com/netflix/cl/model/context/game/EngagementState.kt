/*
 * Context carrying an EngagementType value for the game's engagement state.
 */
package com.netflix.cl.model.context.game

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.model.game.EngagementType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** Whether the user is engaged with the game. */
class EngagementState(private val engagementType: EngagementType) : CLContext() {
    /**
     * The type name has the game. prefix, so the JSON type is game.EngagementState, not
     * EngagementState.
     */
    init {
        addContextType("game.EngagementState")
    }

    /**
     * The enum value goes to addObjectToJson as it is.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "engagementType", engagementType)
    }
}
