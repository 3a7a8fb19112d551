/*
 * Showing happens at once, while hiding is confirmed only after a delay. The first increment from
 * zero marks the UI visible straight away. A decrement to zero schedules hideUiIfIdle on the main
 * looper 500 ms later, so a quick hand-off between activities causes no flicker. For example,
 * counter 1 drops to 0, then goes back to 1 within 500 ms: the delayed check sees 1 and does
 * nothing. The re-show matches lastNotifiedVisible, so listeners hear nothing.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper

/**
 * Tracks whether Netflix UI is shown (at least one counted activity is started)
 * and notifies listeners when this changes.
 */
object UiVisibilityManager {
    private var activityCounter = 0
    private var isUiVisible = false
    /**
     * The last value actually sent to listeners; notifyVisibilityChange compares against it so
     * repeated states are not sent again.
     */
    private var lastNotifiedVisible = false
    private val listeners = mutableSetOf<UiVisibilityListener>()

    private fun hideUiIfIdle() {
        // The counter is checked again because an increment may have arrived during the delay.
        if (activityCounter == 0) {
            isUiVisible = false
            notifyVisibilityChange()
        }
    }

    private fun notifyVisibilityChange() {
        val visible = isUiVisible
        if (lastNotifiedVisible != visible) {
            lastNotifiedVisible = visible
            listeners.forEach { it.onNetflixUiVisibilityChange(visible) }
        }
    }

    fun decrementActivityCounter() {
        activityCounter--
        if (activityCounter == 0) {
            // give it a few milliseconds and see it's still idle
            val mainHandler = Handler(Looper.getMainLooper())
            mainHandler.postDelayed(
                { hideUiIfIdle() },
                500L
            )
        }
    }

    fun incrementActivityCounter() {
        if (activityCounter == 0) {
            isUiVisible = true
            notifyVisibilityChange()
        }
        // Incremented only after notifying, so the zero check above sees the count from before
        // this call.
        activityCounter++
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }
}
