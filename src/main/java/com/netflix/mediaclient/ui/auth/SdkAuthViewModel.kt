/*
 * Holds the sign-in state and turns repository callbacks into events for the activity. Navigation,
 * errors, PIN and loading requests all share one LiveData, navigateEvents, while profiles,
 * countries and the chosen phone code each have their own. Construction starts the login-config
 * fetch. currentFlow records how far the flow has gone, so checkAuthStatus sends the welcome step
 * only on a fresh start.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.d.valueOf
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale

class SdkAuthViewModel(private val sdkAuthRepository: AuthRepository): ViewModel() {

    enum class AuthFlow {
        WELCOME, LOGIN, PROFILES_GATE, HANDLE_CREATION
    }

    sealed class Event {
        data class NavigateTo(val destination: AuthFlow): Event()

        data class ShowPinDialog(val profile:UserProfile): Event()

        data class ShowError(val status: Status?, val destination: AuthFlow): Event()

        // Tells the activity to finish.
        object Close: Event()

        object ShowLoading: Event()
    }

    /**
     * Written only by handleWelcomeCta and handleLoginResponse, and read only by checkAuthStatus.
     */
    private var currentFlow: AuthFlow? = null
    /**
     * Set through value, which LiveData allows only on the main thread, so the repository
     * callbacks that write here must arrive there. Each event replaces the last, and a late
     * observer gets only the latest one.
     */
    private val navigateEvents = MutableLiveData<Event>()
    private val profilesLiveData = MutableLiveData<List<UserProfile>>()
    private val countriesLiveData = MutableLiveData<List<NgpLoginConfigurationResponse.Countries>>()
    private val countryCodeLiveData = MutableLiveData<PhoneCode>()

    init {
        fetchLoginConfig()
    }

    fun getProfiles(): LiveData<List<UserProfile>> {
        return profilesLiveData
    }

    fun getNavigateTo(): LiveData<Event> {
        return navigateEvents
    }

    fun getCountries(): LiveData<List<NgpLoginConfigurationResponse.Countries>> {
        return countriesLiveData
    }

    fun getCurrentCountryCode(): LiveData<PhoneCode> {
        return countryCodeLiveData
    }

    /**
     * Example: a new view model with no login in place has currentFlow null and posts
     * NavigateTo(WELCOME). After handleWelcomeCta sets LOGIN, a further call posts nothing.
     */
    fun checkAuthStatus() {
        if (currentFlow == null && !sdkAuthRepository.isLoggedIn()) {
            navigateEvents.value = Event.NavigateTo(AuthFlow.WELCOME)
        }
    }

    fun refreshProfilesList() {
        sdkAuthRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    /**
     * A PIN-locked profile only raises ShowPinDialog and never reaches the repository. Any other
     * profile is selected right away, and ShowLoading is posted after the request starts.
     */
    fun selectProfile (profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateEvents.value = Event.ShowPinDialog(profile)
        } else {
            sdkAuthRepository.selectProfile(profile.profileGuid, "") { status, selectedProfile ->
                handleProfileSelectionResponse(status, selectedProfile)
            }
            navigateEvents.value = Event.ShowLoading
        }
    }

    fun fetchProfilesList() {
        sdkAuthRepository.getProfilesList { status, profiles -> handleResponse(status, profiles) }
    }

    /**
     * Countries are published only when the status check passes and every step from response to
     * countries is non-null; otherwise the list keeps its previous value and no error event is
     * posted.
     */
    fun fetchLoginConfig() {
        sdkAuthRepository.fetchLoginConfig { status, response ->
            if (status.NetworkError()) {
                response?.root?.data?.countries?.let {
                     countriesLiveData.value = it
                }
            }
        }
    }

    fun handleCountryCodeSelected(code: PhoneCode) {
        countryCodeLiveData.value  = code
    }

    fun handleWelcomeCta() {
        navigateEvents.value = Event.NavigateTo(AuthFlow.LOGIN)
        currentFlow = AuthFlow.LOGIN
    }

    fun login(loginParams: LoginParams) {
        sdkAuthRepository.login(loginParams) { status -> handleLoginResponse(status) }
    }

    fun getCurrentAppLocale(context: Context): UserLocale {
        return valueOf.values(context).AuthFailureError()
    }

    /**
     * A null status counts as failure. Failures post ShowError with LOGIN, which the activity
     * answers with an app-update request or the login dialog again.
     */
    private fun handleLoginResponse(status: Status?) {
        if (status != null && status.NetworkError()) {
            navigateEvents.value = Event.NavigateTo(AuthFlow.PROFILES_GATE)
            currentFlow = AuthFlow.PROFILES_GATE
        } else {
            navigateEvents.value = Event.ShowError(status, AuthFlow.LOGIN)
        }
    }

    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        if (status != null && status.NetworkError()) {
            // On success, a profile accepted by UserProfileUtils.needsProfileHandle goes to
            // HANDLE_CREATION. Every other success closes the activity.
            if (profile != null && UserProfileUtils.needsProfileHandle(profile)) {
                navigateEvents.value = Event.NavigateTo(AuthFlow.HANDLE_CREATION)
            } else {
                navigateEvents.value = Event.Close
            }
        } else {
            // Errors here carry PROFILES_GATE, which the activity answers by finishing.
            navigateEvents.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
        }
    }

    /**
     * Same split as profile selection but without the handle check: a passing status closes the
     * activity, and anything else posts an error for PROFILES_GATE.
     */
    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.NetworkError()) {
            navigateEvents.value = Event.Close
        } else {
            navigateEvents.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
        }
    }

    /**
     * Only a status equal to NetworkError.dumpExlusiveSessions is an error; any other status, null
     * included, publishes the list. Example: three profiles with one kids profile publish two.
     */
    private fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        if (NetworkError.dumpExlusiveSessions == status) {
            navigateEvents.value = Event.ShowError(status, AuthFlow.PROFILES_GATE)
        } else {
            // Kids profiles are not offered for selection
            profilesLiveData.value = profiles.filter { !it.isKidsProfile }
        }
    }
}
