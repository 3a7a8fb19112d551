/*
 * Holds one stored cloud save slot: its id, size, SlotStatus, snapshot id, request id and remote
 * timestamp. Its JSON is built on a new JSONObject and nested in the "records" array of
 * SummarizeCloudSaveDB.
 */
package com.netflix.cl.model.game.mobile

import com.netflix.cl.model.JsonSerializer
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** One stored slot in a cloud save database summary. */
class CloudSaveDbRecord(
    private val slotId: String?,
    private val size: Double?,
    private val slotStatus: SlotStatus,
    private val snapshotId: String?,
    private val requestId: String?,
    private val remoteTimestamp: String?,
) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        ExtCLUtils.addObjectToJson(it, "slotId", slotId)
        ExtCLUtils.addObjectToJson(it, "size", size)
        // slotStatus is the only non-null field, written by name such as "conflict"; size goes in
        // as a number and remoteTimestamp as text.
        ExtCLUtils.addObjectToJson(it, "slotStatus", slotStatus)
        ExtCLUtils.addObjectToJson(it, "snapshotId", snapshotId)
        ExtCLUtils.addObjectToJson(it, "requestId", requestId)
        ExtCLUtils.addObjectToJson(it, "remoteTimestamp", remoteTimestamp)
    }
}
