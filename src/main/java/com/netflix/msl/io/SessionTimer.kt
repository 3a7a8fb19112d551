/*
 * Keeps one session id that expires once the time since start() reaches 30 minutes, and reset()
 * makes elapsed time count as zero. currentSessionId creates a random UUID when none exists and
 * the timer has not expired, so reading the id changes state. The companion holds one shared CBOR
 * factory.
 */
package com.netflix.msl.io

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.StreamReadFeature
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator
import com.netflix.mediaclient.util.AuthFailureError
import java.util.UUID
import java.util.concurrent.TimeUnit

class SessionTimer {
    private val timeout = TimeUnit.MINUTES.toMillis(30)
    private var startTime = 0L
    private var sessionId: String? = null

    fun reset() {
        startTime = 0
    }

    fun start() {
        startTime = AuthFailureError.NetworkError()
    }

    // The session id is dropped once the timer has run past the timeout
    fun currentSessionId(): String? {
        val elapsedTime = if (startTime > 0) AuthFailureError.NetworkError() - startTime else 0L
        // For example, with start() at T, a call at T+29 min returns the same id, a call at T+30
        // min returns null, and a call after reset() returns a fresh UUID.
        if (elapsedTime >= timeout) {
            sessionId = null
        } else if (sessionId == null) {
            sessionId = UUID.randomUUID().toString()
        }
        return sessionId
    }

    companion object {
        @JvmStatic
        fun cborFactory() = CborFactoryHolder.factory
    }

    private object CborFactoryHolder {
        val factory = CBORFactory.builder().enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
            .disable(JsonFactory.Feature.INTERN_FIELD_NAMES)
            .enable(CBORGenerator.Feature.WRITE_TYPE_HEADER).build()
    }
}
