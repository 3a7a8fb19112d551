/*
 * Logs a summary of the stored cloud save slots as one event whose "records" key holds an array
 * with one object per slot.
 */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.CloudSaveDbRecord
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The slots stored for cloud save. */
class SummarizeCloudSaveDB(private val records: Array<CloudSaveDbRecord>) : DiscreteEvent() {
    init {
        addContextType("game.mobile.SummarizeCloudSaveDB")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // The array becomes a JSONArray of each record's object, so an empty array still writes
        // "records":[].
        ExtCLUtils.addObjectToJson(it, "records", records)
    }
}
