/*
 * Connects the menu settings screen to MenuRepository: each public action passes a request to the
 * repository with a callback, and private handlers turn the result into state or a navigation
 * event. Profile lists and the ESN go out through read-only LiveData, while one-shot outcomes such
 * as closing, loading, PIN prompts and errors go through navigateTo. currentProfile is shared
 * state that both the profile-list handler and the selection handler overwrite. A successful
 * refresh calls fetchProfilesList in turn, and onCleared releases the repository through clear.
 */
package com.netflix.mediaclient.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class MenuSettingsViewModel(
    private val repository: MenuRepository
) : ViewModel() {

    /**
     * Single-fire channel for all Event values, so a screen acts once on each outcome rather than
     * replaying it after observing again.
     */
    val navigateTo = SingleLiveEvent<MenuSettingsViewModel.Event>()
    private val profilesData = MutableLiveData<List<UserProfile>>()
    private val esnData = MutableLiveData<String>()
    val profiles: LiveData<List<UserProfile>>
        get() = profilesData
    val esn: LiveData<String>
        get() = esnData

    /**
     * Holds the profile most recently reported by the repository and may be null, for example when
     * a selection callback returns no profile.
     */
    var currentProfile: UserProfile? = null

    fun fetchProfilesList() {
        repository.getProfilesList { status, list, profile -> handleResponse(status, list, profile) }
    }

    fun fetchEsn() {
        repository.getEsn { esn -> esnData.value = esn }
    }

    fun getGameAppVersion(context: Context) =
        repository.getGameAppVersion(context)

    fun getNgpVersion(): String? =
        repository.getNgpUserVersion()

    fun handleNoNetworkConnectivity() {
        navigateTo.value = Event.ShowProfileSwitchOfflineError
    }

    fun logout() {
        repository.logout { status, message -> handleLogoutResponse(status, message) }
    }

    override fun onCleared() {
        super.onCleared()
        repository.clear()
    }

    fun refreshProfilesList() {
        repository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
        navigateTo.value = Event.Loading
    }

    /**
     * Same request as refreshProfilesList but without emitting Loading, so the screen shows no
     * loading state.
     */
    fun refreshProfilesListAsync() {
        repository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    /**
     * A PIN-locked profile only opens the PIN dialog and sends no request; otherwise the request
     * goes out with an empty PIN, followed by Loading.
     */
    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        repository.selectProfile(
            profile.profileGuid, "",
            { status, selected -> handleProfileSelectionResponse(status, selected) }
        )
        navigateTo.value = Event.Loading
    }

    /**
     * Takes a profile GUID and the PIN the user typed; unlike the unlocked path it emits no
     * Loading event.
     */
    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(
            profile, enteredPin,
            { status, selected -> handleProfileSelectionResponse(status, selected) }
        )
    }

    private fun handleLogoutResponse(status: Status, message: String?) {
        if (status.NetworkError()) {
            navigateTo.value = Event.Close
            return
        }
        navigateTo.value = Event.ShowLogoutError(status, message)
    }

    private fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        // currentProfile is updated only on this branch; both error branches leave the previous
        // value in place.
        if (status.NetworkError()) {
            currentProfile = profile
            // The selected profile may still have to go through handle creation
            if (profile != null && UserProfileUtils.needsProfileHandle(profile)) {
                navigateTo.value = Event.ShowHandleCreationFlow(profile)
                return
            }
            navigateTo.value = Event.Close
            return
        }
        if (com.netflix.mediaclient.service.deviceauth.e.send.NetworkError(status.JSONException())) {
            navigateTo.value = Event.ShowProfileSwitchOfflineError
            return
        }
        navigateTo.value = Event.ShowProfileSwitchError(status)
    }

    /**
     * When the check passes, it reloads the list, so a refresh ends in handleResponse updating
     * profiles.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.NetworkError()) {
            fetchProfilesList()
            return
        }
        navigateTo.value = Event.ShowRefreshProfilesError
    }

    /**
     * A status equal to NetworkError.dumpExlusiveSessions closes the menu and leaves profiles and
     * currentProfile unchanged.
     */
    private fun handleResponse(status: Status, list: List<UserProfile>, profile: UserProfile?) {
        if (NetworkError.dumpExlusiveSessions == status) {
            navigateTo.value = Event.Close
            return
        }
        currentProfile = profile
        // Kids profiles are not offered in the menu
        profilesData.value = list.filter { !it.isKidsProfile }
    }

    /**
     * Closed set of outcomes sent through navigateTo, so a when over Event on the screen can cover
     * every case.
     */
    sealed class Event {
        object Close : MenuSettingsViewModel.Event()
        object Loading : MenuSettingsViewModel.Event()
        data class ShowPinDialog(val profile: UserProfile) : MenuSettingsViewModel.Event()
        data class ShowHandleCreationFlow(val profile: UserProfile) : MenuSettingsViewModel.Event()
        data class ShowProfileSwitchError(val status: Status) : MenuSettingsViewModel.Event()
        data class ShowLogoutError(val status: Status, val message: String?) :
            MenuSettingsViewModel.Event()

        object ShowRefreshProfilesError : MenuSettingsViewModel.Event()
        object ShowProfileSwitchOfflineError : MenuSettingsViewModel.Event()
    }
}
