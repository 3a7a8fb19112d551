/*
 * Context carrying the display width and height as Long values, next to the type fields.
 */
package com.netflix.cl.model.context

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The display size in pixels. */
class ScreenResolution(private val width: Long, private val height: Long) : CLContext() {
    init {
        addContextType("ScreenResolution")
    }

    /**
     * A 1080 by 2400 display yields width 1080 and height 2400 beside type ScreenResolution.
     */
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "width", width)
        ExtCLUtils.addObjectToJson(it, "height", height)
    }
}
