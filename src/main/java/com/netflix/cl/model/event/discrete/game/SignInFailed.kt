/*
 * Logs a failed sign-in with the game package's AuthType, not the one in game.mobile.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.AuthType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A sign-in failed. */
class SignInFailed(private val authType: AuthType) : DiscreteEvent() {
    init {
        addContextType("game.SignInFailed")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // authType is non-null, so it is always written by name, for example "sso" or "password".
        ExtCLUtils.addObjectToJson(it, "authType", authType)
    }
}
