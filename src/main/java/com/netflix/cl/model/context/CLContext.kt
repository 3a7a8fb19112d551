package com.netflix.cl.model.context

import com.netflix.cl.model.JsonSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Base of contexts and events: each class in the chain adds its type name, and the JSON form
 * names the most specific one as "type" and all of them, most specific first, as "types".
 */
abstract class CLContext : JsonSerializer {
    private val contextTypes = ArrayList<String>()

    protected fun addContextType(type: String) {
        contextTypes.add(type)
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        val json = JSONObject()
        if (contextTypes.isNotEmpty()) {
            json.put("type", contextTypes.last())
            json.put("types", JSONArray(contextTypes.reversed()))
        }
        return json
    }
}
