package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/**
 * Counts an SDK activity in UiVisibilityManager for as long as the activity lives (its view model
 * outlives configuration changes, so a rotation does not count as leaving the UI).
 */
class VisibilityCounterViewModel : ViewModel() {
    init {
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        super.onCleared()
        UiVisibilityManager.decrementActivityCounter()
    }
}
