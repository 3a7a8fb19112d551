/*
 * Counts play time over start and stop cycles and logs start, heartbeat and stop events tagged
 * with a session id. The SessionTimer started at each stop lets the next onStart decide whether
 * the idle gap ended the session; if it did, accumulated time resets under a new id.
 */
package com.netflix.msl.io

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.StreamReadFeature
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.game.GameHeartbeat
import com.netflix.cl.model.event.discrete.game.GameplayStart
import com.netflix.cl.model.event.discrete.game.GameplayStop
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.init

class GameplayTracker {
    private var startTime = 0L
    private var accumulated = 0L
    private var sessionId: String? = null
    private val sessionTimer = SessionTimer()

    fun onStart() {
        // The timeout is checked before the timer is cleared. Clearing it then makes
        // currentSessionId() see 0 elapsed, so it returns the existing id or a new one.
        val newSession = !init.AuthFailureError(sessionTimer.currentSessionId(), sessionId)
        sessionTimer.reset()
        startTime = AuthFailureError.NetworkError()
        // Within a continuing session accumulated is kept: 40 s of play, a stop, then a restart
        // inside the timeout makes a heartbeat 10 s later report 50 s.
        if (newSession) {
            accumulated = 0L
            sessionId = sessionTimer.currentSessionId()
        }
        Logger.logEvent(GameplayStart(sessionId))
    }

    fun onHeartbeat() {
        val elapsedTime = if (startTime > 0) AuthFailureError.NetworkError() - startTime else 0L
        val gameplayTime = accumulated + elapsedTime
        Logger.logEvent(GameHeartbeat(gameplayTime, sessionId))
    }

    fun onStop() {
        var elapsedTime = if (startTime > 0) AuthFailureError.NetworkError() - startTime else 0L
        var gameplayTime = accumulated + elapsedTime
        sessionTimer.start()
        elapsedTime = if (startTime > 0) AuthFailureError.NetworkError() - startTime else 0L
        gameplayTime = accumulated + elapsedTime
        Logger.logEvent(GameplayStop(gameplayTime, sessionId))
        elapsedTime = if (startTime > 0) AuthFailureError.NetworkError() - startTime else 0L
        // Folding this segment into accumulated and zeroing startTime makes heartbeats sent while
        // stopped report only the accumulated total.
        accumulated += elapsedTime
        startTime = 0L
    }

    /**
     * Reads the timer, not the stored id, so after the idle timeout this returns null while events
     * keep the old id until the next onStart.
     */
    fun getSessionId(): String? = sessionTimer.currentSessionId()

    companion object {
        @JvmStatic
        fun jsonFactory() = JsonFactoryHolder.factory
    }

    private object JsonFactoryHolder {
        val factory = JsonFactory.builder().enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
            .disable(JsonFactory.Feature.INTERN_FIELD_NAMES).build()
    }
}
