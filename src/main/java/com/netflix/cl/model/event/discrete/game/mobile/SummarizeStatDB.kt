/*
 * Logs a summary of the stats waiting to be submitted as one event whose "statRecords" key holds
 * an array with one object per stat.
 */
package com.netflix.cl.model.event.discrete.game.mobile

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.mobile.StatDbRecord
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** The stats waiting to be submitted. */
class SummarizeStatDB(private val statRecords: Array<StatDbRecord>) : DiscreteEvent() {
    init {
        addContextType("game.mobile.SummarizeStatDB")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // Each StatDbRecord becomes a nested object in a JSONArray, and an empty array writes
        // "statRecords":[].
        ExtCLUtils.addObjectToJson(it, "statRecords", statRecords)
    }
}
