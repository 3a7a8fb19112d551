/*
 * Context carrying the game text locale as one String under locale.
 */
package com.netflix.cl.model.context.game

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The locale the game shows text in. */
class GameTextLocale(private val locale: String?) : CLContext() {
    /**
     * Typed game.GameTextLocale; Logger keeps one context per class, so adding a new one replaces
     * the old locale.
     */
    init {
        addContextType("game.GameTextLocale")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "locale", locale)
    }
}
