/*
 * Reads an optional JSON string into a duration and a nested payload object. Null or unparsable
 * input leaves 0 and null, but a failure that comes after duration was read keeps that duration.
 */
package com.netflix.msl.client.i

import org.json.JSONObject

class JsonPayload(jsonData: String?) {
    private val durationKey = "duration"
    private val payloadKey = "payload"

    var duration: Long = 0L
        private set
    var payload: JSONObject? = null
        private set

    init {
        jsonData?.run {
            try {
                with(JSONObject(this)) {
                    if (has(durationKey)) {
                        duration = optLong(durationKey)
                    }
                    if (has(payloadKey)) {
                        payload = optJSONObject(payloadKey)
                        // A payload sent as text that holds JSON is parsed here instead; text that
                        // is not a JSON object throws and leaves payload null.
                        if (payload == null) {
                            payload = JSONObject(getString(payloadKey))
                        }
                    }
                }
            } catch (e: Exception) {
                // malformed data leaves the defaults in place
            }
        }
    }
}
