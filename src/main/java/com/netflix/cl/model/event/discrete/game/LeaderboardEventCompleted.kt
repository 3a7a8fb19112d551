/*
 * Logs a finished leaderboard request: the leaderboard name, which LeaderboardService call it was,
 * and the response code as text.
 */
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.cl.util.ExtCLUtils
import org.json.JSONException
import org.json.JSONObject

/** A leaderboard request completed. */
class LeaderboardEventCompleted(
    private val leaderboardName: String?,
    private val service: LeaderboardService,
    private val responseCode: String?,
) : DiscreteEvent() {
    init {
        addContextType("game.LeaderboardEventCompleted")
    }

    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject = super.toJSONObject().also {
        ExtCLUtils.addObjectToJson(it, "leaderboardName", leaderboardName)
        // The service goes in by enum name, for example "fetchTop"; a null name or response code
        // leaves that key out.
        ExtCLUtils.addObjectToJson(it, "service", service)
        ExtCLUtils.addObjectToJson(it, "responseCode", responseCode)
    }
}
