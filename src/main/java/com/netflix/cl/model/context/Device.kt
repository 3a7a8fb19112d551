/*
 * Context naming the device type.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The device the SDK runs on. */
class Device(private val deviceType: String?) : CLContext() {
    /**
     * This is the only type added in the chain, so the JSON gets type Device and types [Device].
     */
    init {
        addContextType("Device")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "deviceType", deviceType)
    }
}
