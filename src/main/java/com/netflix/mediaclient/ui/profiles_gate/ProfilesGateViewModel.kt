package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * Lists the account's profiles and selects one. A PIN-locked profile goes to the PIN dialog; a
 * profile that still needs a game handle goes to the handle flow after selection.
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {

    sealed class Event {
        object Close : Event()
        object NavigateToHandleFlow : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
        object ShowLoading : Event()
        data class ShowError(val status: Status, val localizedMessage: String?) : Event()
    }

    private val navigateEvents = MutableLiveData<Event>()
    private val profilesLiveData = MutableLiveData<List<UserProfile>?>()

    val navigateTo: LiveData<Event>
        get() = navigateEvents
    val profiles: LiveData<List<UserProfile>?>
        get() = profilesLiveData

    /** Refreshes the profiles from the server, then lists them again. */
    fun refreshProfilesList() {
        repository.refreshProfiles { status ->
            if (status.NetworkError()) {
                fetchProfilesList()
            } else {
                navigateEvents.value = Event.ShowError(status, null)
            }
        }
    }

    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles ->
            if (NetworkError.dumpExlusiveSessions == status) {
                navigateEvents.value = Event.ShowError(status, null)
            } else {
                // Kids profiles are not offered for selection
                profilesLiveData.value = profiles.filter { !it.isKidsProfile }
            }
        }
    }

    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateEvents.value = Event.ShowPinDialog(profile)
            return
        }
        navigateEvents.value = Event.ShowLoading
        // Unlocked profiles are selected with an empty PIN.
        repository.selectProfile(profile.profileGuid, "") { status, selectedProfile, localizedMessage ->
            if (status.NetworkError()) {
                navigateEvents.value = if (selectedProfile != null && UserProfileUtils.needsProfileHandle(selectedProfile)) {
                    Event.NavigateToHandleFlow
                } else {
                    Event.Close
                }
            } else {
                navigateEvents.value = Event.ShowError(status, localizedMessage)
            }
        }
    }
}
