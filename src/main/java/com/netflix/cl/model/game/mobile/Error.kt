package com.netflix.cl.model.game.mobile

import com.netflix.cl.model.Data
import com.netflix.cl.model.JsonSerializer
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** An error shown by the SDK: message, code, whether it was shown to the user, data. */
class Error(
    private val message: String?,
    private val code: String?,
    private val displayed: Boolean,
    private val data: Data?,
) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        ExtCLUtils.addObjectToJson(it, "message", message)
        ExtCLUtils.addObjectToJson(it, "code", code)
        ExtCLUtils.addObjectToJson(it, "displayed", displayed)
        ExtCLUtils.addObjectToJson(it, "data", data)
    }
}
