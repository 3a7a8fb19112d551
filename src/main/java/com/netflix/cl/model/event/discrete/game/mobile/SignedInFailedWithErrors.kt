/*
 * Logs a sign-in failure with its ErrorDetails and the game.mobile AuthType, a separate enum from
 * game.AuthType with the same constant names.
 */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A sign-in failed with an error. */
class SignedInFailedWithErrors(private val errorDetails: ErrorDetails, private val authType: AuthType) : DiscreteEvent() {
    init {
        addContextType("game.mobile.SignedInFailedWithErrors")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // Both values are non-null and always written: the details through the helper's
        // JsonSerializer or as-is rule, and the auth type by name.
        ExtCLUtils.addObjectToJson(it, "errorDetails", errorDetails)
        ExtCLUtils.addObjectToJson(it, "authType", authType)
    }
}
