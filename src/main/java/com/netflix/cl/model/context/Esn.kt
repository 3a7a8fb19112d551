/*
 * Context carrying the device ESN under the key esn.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The device ESN. */
class Esn(private val esn: String?) : CLContext() {
    /**
     * This is the sole entry in contextTypes, giving type Esn and types [Esn].
     */
    init {
        addContextType("Esn")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "esn", esn)
    }
}
