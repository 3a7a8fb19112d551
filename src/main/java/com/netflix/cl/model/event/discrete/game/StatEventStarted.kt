/*
 * Logs the start of a stats request with the StatItem and the StatsService call. It pairs with
 * StatEventCompleted, which adds the duration and the status.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.StatItem
import com.netflix.cl.model.game.StatsService
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A stats request started. */
class StatEventStarted(
    private val statDetails: StatItem,
    private val statsService: StatsService,
) : DiscreteEvent() {
    init {
        addContextType("game.StatEventStarted")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        // The stat is nested as a JSON object, and the service is written as its enum name.
        ExtCLUtils.addObjectToJson(it, "statDetails", statDetails)
        ExtCLUtils.addObjectToJson(it, "statsService", statsService)
    }
}
