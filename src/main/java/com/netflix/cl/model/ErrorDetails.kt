package com.netflix.cl.model

import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The code, message, whether it was shown to the user, stack trace and data of an error. */
class ErrorDetails(
    private val code: String?,
    private val message: String?,
    private val displayed: Boolean?,
    private val stackTrace: String?,
    private val data: Data?,
) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        ExtCLUtils.addObjectToJson(it, "code", code)
        ExtCLUtils.addObjectToJson(it, "message", message)
        ExtCLUtils.addObjectToJson(it, "displayed", displayed)
        ExtCLUtils.addObjectToJson(it, "stackTrace", stackTrace)
        ExtCLUtils.addObjectToJson(it, "data", data)
    }
}
