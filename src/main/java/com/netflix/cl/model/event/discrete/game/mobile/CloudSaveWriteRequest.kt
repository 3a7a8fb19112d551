/*
 * Logs a cloud save write, either as it is sent or as its response arrives, as
 * CloudSaveRequestStatus shows. It carries the request id, the sizes, the write type, the key and
 * the response code. Nullable fields are left out when null.
 */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A cloud save write request or its response. */
class CloudSaveWriteRequest(
    private val requestId: String?,
    private val encodedSize: Double?,
    private val size: Double?,
    private val status: CloudSaveRequestStatus,
    private val writeType: CloudSaveWriteType,
    private val key: String?,
    private val respCode: String?,
) : DiscreteEvent() {
    init {
        addContextType("game.mobile.CloudSaveWriteRequest")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "requestId", requestId)
        ExtCLUtils.addObjectToJson(it, "encodedSize", encodedSize)
        // The sizes are Doubles written as numbers and dropped when null; the key and respCode
        // strings follow the same rule.
        ExtCLUtils.addObjectToJson(it, "size", size)
        ExtCLUtils.addObjectToJson(it, "status", status)
        // writeType goes in by name, so a conflict resolved with the remote copy writes
        // "writeType":"resolveSlotRemote".
        ExtCLUtils.addObjectToJson(it, "writeType", writeType)
        ExtCLUtils.addObjectToJson(it, "key", key)
        ExtCLUtils.addObjectToJson(it, "respCode", respCode)
    }
}
