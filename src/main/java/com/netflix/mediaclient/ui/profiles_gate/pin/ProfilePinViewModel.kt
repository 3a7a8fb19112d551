/*
 * Passes a profile and entered PIN to the repository and turns the callback's result into an Event
 * posted on navigateTo, which the UI observes to navigate, close or show an error. Control runs
 * from selectProfile through the repository callback into handleProfileSelectionResponse.
 * cancelPinSelection skips the repository and posts Cancelled directly.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(
    private val repository: IProfilePinRepository
) : ViewModel() {
    /**
     * Every outcome of this view model is reported only through this field.
     */
    val navigateTo = SingleLiveEvent<Event>()

    /**
     * On NetworkError, a non-null profile for which UserProfileUtils.needsProfileHandle returns true
     * goes to the creation flow, and any other profile closes. Every other status is posted as
     * ShowError carrying that status.
     */
    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        if (status.NetworkError()) {
            if (profile != null && UserProfileUtils.needsProfileHandle(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
                return
            }
            navigateTo.value = Event.Close
            return
        }
        navigateTo.value = Event.ShowError(status)
    }

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    fun selectProfile(profile: String, enteredPin: String) {
        // The callback's status and possibly null profile go unchanged to
        // handleProfileSelectionResponse.
        repository.selectProfile(profile, enteredPin) { status, userProfile ->
            handleProfileSelectionResponse(status, userProfile)
        }
    }

    sealed class Event {
        object Close : Event()
        object Cancelled : Event()
        object NavigateToHandleCreationFlow : Event()
        object Loading : Event()
        data class ShowError(val status: Status) : Event()
    }
}
