package com.netflix.cl.model

import org.json.JSONException
import org.json.JSONObject

/** Free-form data carried as a JSON object. */
class Data(private val json: JSONObject) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = json
}
