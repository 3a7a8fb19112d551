package com.netflix.cl.util

import android.util.Log
import com.netflix.cl.model.Data
import com.netflix.cl.model.JsonSerializer
import org.json.JSONArray
import org.json.JSONObject

/** Helpers that put model values into JSON; a null value leaves the key out. */
object ExtCLUtils {

    @JvmStatic
    fun addStringToJson(json: JSONObject, key: String, value: String?) {
        addObjectToJson(json, key, value)
    }

    @JvmStatic
    fun addJsonToJson(json: JSONObject, key: String, value: JSONObject?) {
        addObjectToJson(json, key, value)
    }

    @JvmStatic
    fun addJsonArrayToJson(json: JSONObject, key: String, value: JSONArray?) {
        addObjectToJson(json, key, value)
    }

    /** Model objects go in as their JSON form, enums by name and arrays as JSON arrays. */
    @JvmStatic
    fun addObjectToJson(json: JSONObject, key: String, value: Any?) {
        if (value != null) {
            json.put(key, toJsonValue(value))
        }
    }

    private fun toJsonValue(value: Any): Any = when (value) {
        is JsonSerializer -> value.toJSONObject()
        is Enum<*> -> value.name
        is Array<*> -> JSONArray().also { array -> value.forEach { if (it != null) array.put(toJsonValue(it)) } }
        else -> value
    }

    /** The error as data: its type, the message (the throwable's when none is given) and the stack trace. */
    @JvmStatic
    fun toError(type: String, message: String?, throwable: Throwable?): Data? {
        if (throwable == null) {
            return null
        }
        val json = JSONObject()
        json.put("type", type)
        addStringToJson(json, "message", message ?: throwable.message)
        json.put("exception", throwable.javaClass.name)
        json.put("stackTrace", Log.getStackTraceString(throwable))
        return Data(json)
    }
}
