/*
 * Logs a cloud save read, either as it is sent or as its response arrives, as
 * CloudSaveRequestStatus shows. It carries the request id, the sizes, the read type, the key and
 * the response code. Nullable fields are left out of the JSON when null.
 */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A cloud save read request or its response. */
class CloudSaveReadRequest(
    private val requestId: String?,
    private val encodedSize: Double?,
    private val size: Double?,
    private val status: CloudSaveRequestStatus,
    private val readType: CloudSaveReadType,
    private val key: String?,
    private val respCode: String?,
) : DiscreteEvent() {
    init {
        addContextType("game.mobile.CloudSaveReadRequest")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "requestId", requestId)
        ExtCLUtils.addObjectToJson(it, "encodedSize", encodedSize)
        // Both sizes are Doubles and go in as numbers, for example "encodedSize":2048.0 and
        // "size":1536.0; each is dropped when null.
        ExtCLUtils.addObjectToJson(it, "size", size)
        // The two enums go in by name, so a sent readId request writes "status":"sent" and
        // "readType":"readId".
        ExtCLUtils.addObjectToJson(it, "status", status)
        ExtCLUtils.addObjectToJson(it, "readType", readType)
        ExtCLUtils.addObjectToJson(it, "key", key)
        ExtCLUtils.addObjectToJson(it, "respCode", respCode)
    }
}
