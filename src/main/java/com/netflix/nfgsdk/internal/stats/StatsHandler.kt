package com.netflix.nfgsdk.internal.stats

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.netflix.android.api.stats.StatsStatus

/**
 * Allows easier handling & recovering from exceptions occurring in messages
 * handled by the [Handler].
 *
 * @param looper The thread to run the messages on.
 * @param exceptionHandler An exception handler to notify when an exception is thrown.
 */
internal class StatsHandler(
    looper: Looper,
    private val exceptionHandler: ExceptionHandler
) : Handler(looper) {

    /**
     * Reports any exception thrown while handling a message to the
     * [exceptionHandler] instead of letting it propagate.
     */
    final override fun dispatchMessage(msg: Message) {
        try {
            super.dispatchMessage(msg)
        } catch (e: Exception) {
            exceptionHandler.onError(StatsStatus.ERROR_UNKNOWN, e)
        }
    }

    interface ExceptionHandler {
        fun onError(status: StatsStatus, e: Exception)
    }
}
