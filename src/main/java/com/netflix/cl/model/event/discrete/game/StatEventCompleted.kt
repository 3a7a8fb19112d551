/*
 * Logs a finished stats request: the StatItem it concerned, which StatsService call it was, how
 * long it took and a status string.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A stats request completed. */
class StatEventCompleted(
    private val statDetails: StatItem,
    private val statsService: StatsService,
    private val durationMs: Long,
    private val status: String?,
) : DiscreteEvent() {
    init {
        addContextType("game.StatEventCompleted")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // statDetails is a JsonSerializer, so it is nested as its own object with name, uniqueKey
        // and value; statsService goes in by name, for example "submitStatNow".
        ExtCLUtils.addObjectToJson(it, "statDetails", statDetails)
        ExtCLUtils.addObjectToJson(it, "statsService", statsService)
        // durationMs is always written; status is dropped when null.
        ExtCLUtils.addObjectToJson(it, "durationMs", durationMs)
        ExtCLUtils.addObjectToJson(it, "status", status)
    }
}
