package com.netflix.cl.model

import org.json.JSONException
import org.json.JSONObject

/** A logging model object with a JSON form. */
interface JsonSerializer {
    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject
}
