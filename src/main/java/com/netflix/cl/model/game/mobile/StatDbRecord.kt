/*
 * Holds one queued stat: a timestamp string, the StatItem, a Netflix id and the queue time. Its
 * JSON is built on a new JSONObject and nested in the "statRecords" array of SummarizeStatDB.
 */
package com.netflix.cl.model.game.mobile

import com.netflix.cl.model.JsonSerializer
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** One stored stat in a stats database summary. */
class StatDbRecord(
    private val timestampMs: String?,
    private val statDetails: StatItem,
    private val netflixId: String?,
    private val queueTime: Long,
) : JsonSerializer {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = JSONObject().also {
        ExtCLUtils.addObjectToJson(it, "timestampMs", timestampMs)
        // The stat is nested as its own object, and queueTime is a non-null Long written every
        // time.
        ExtCLUtils.addObjectToJson(it, "statDetails", statDetails)
        ExtCLUtils.addObjectToJson(it, "netflixId", netflixId)
        ExtCLUtils.addObjectToJson(it, "queueTime", queueTime)
    }
}
