/*
 * Context for the last deep link. Once added through Logger.addContext, it replaces any earlier
 * DeepLinkInput and goes into each event logged after that.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The last deep link received. */
class DeepLinkInput(private val url: String?, private val version: Double) : CLContext() {
    init {
        addContextType("DeepLinkInput")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "url", url)
        ExtCLUtils.addObjectToJson(it, "version", version)
    }
}
