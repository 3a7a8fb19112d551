/*
 * Context carrying the SDK version string under version.
 */
package com.netflix.cl.model.context.game

import com.netflix.cl.model.context.CLContext
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The SDK version. */
class GameSdkVersion(private val version: String?) : CLContext() {
    /**
     * Type game.GameSdkVersion tells it apart from GameAppVersion; both stay in Logger, whose
     * contexts are keyed by class.
     */
    init {
        addContextType("game.GameSdkVersion")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "version", version)
    }
}
