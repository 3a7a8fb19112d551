/*
 * Holds one stat as name, uniqueKey and value strings. Its JSON is built on a new JSONObject, not
 * on an event, and is nested by StatEventStarted, StatEventCompleted and StatDbRecord.
 */
package com.netflix.cl.model.game

import com.netflix.cl.model.JsonSerializer
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A stat as logged: its name, idempotency key and value. */
class StatItem(
    private val name: String?,
    private val uniqueKey: String?,
    private val value: String?,
) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        // A null field drops its key, so a StatItem with all three null serializes as {}.
        ExtCLUtils.addObjectToJson(it, "name", name)
        ExtCLUtils.addObjectToJson(it, "uniqueKey", uniqueKey)
        ExtCLUtils.addObjectToJson(it, "value", value)
    }
}
