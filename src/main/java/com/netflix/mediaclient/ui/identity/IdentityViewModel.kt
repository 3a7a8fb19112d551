/*
 * Holds the state behind handle editing. It loads the profile and its handle rules (length bounds
 * and pattern), checks and saves handles through the repository, and posts each outcome as an
 * Event on uiEvents. Each request runs in a debounced coroutine that cancels the previous one of
 * its kind. Around each request a logging session is opened, then ended, cancelled or ended as
 * rejected, depending on the result. startEditProfileCLSession opens a session only once profile
 * holds a value, so fetchProfilesList has to complete first.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as valueOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class IdentityViewModel(private val repository: IdentityRepository) : ViewModel() {

    /**
     * Loading, error and result events share this stream, and it keeps only the latest one.
     */
    private val uiEventsLiveData = MutableLiveData<Event>()
    private val profileLiveData = MutableLiveData<UserProfile?>()
    /**
     * Each session id is paired with the session object it was started from. Both are set when a
     * session starts and cleared when it ends.
     */
    private var validateSessionId: Long? = null
    private var editProfileSessionId: Long? = null
    private var validateInput: ValidateInput? = null
    private var editProfile: EditProfile? = null
    /**
     * These are the in-flight jobs. A new request cancels the previous job of the same kind.
     */
    private var availabilityJob: Job? = null
    private var setHandleJob: Job? = null
    val profile: LiveData<UserProfile?>
        get() = profileLiveData
    val uiEvents: LiveData<Event>
        get() = uiEventsLiveData

    sealed class Event {
        object Loading : Event()
        object Finish : Event()
        object Error : Event()
        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
        ) : Event()

        data class SetHandleResult(
            val handle: String,
            val status: SetHandleRequest.Result?
        ) : Event()
    }

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }

    companion object {
        const val TAG = "IdentityViewModel_TAG"
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
        /**
         * This pattern is used until the profile supplies its own: Latin-script letters or digits,
         * 3 to 16 characters, which agrees with MIN_LENGTH and MAX_LENGTH.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}$"
    }

    /**
     * handleResponse replaces these from the profile's handle configuration. Until
     * fetchProfilesList completes, readers see the fallback values.
     */
    var regex = Regex(FALLBACK_REGEX)
    var minLength = MIN_LENGTH
    var maxLength = MAX_LENGTH

    /**
     * Builds an alert that carries only the error code, for logging.
     */
    fun createAlertFieldsWithErrorCodeForCL(errorCode: String) =
        AlertFields(
            null,
            null,
            errorCode,
            null,
            null
        )

    fun startValidateInputCLSession() {
        // A session still open is cancelled first, so only one validation session is tracked.
        if (validateSessionId != null) {
            endValidateInputCLSession(cancelled = true)
        }
        validateInput = ValidateInput(
            null,
            InputKind.publicHandle,
            null,
            null,
            null
        )
        validateSessionId = validateInput?.let {
            Logger.startSession(it)
        }
    }

    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        cancelled: Boolean = false
    ) {
        // With no open session, nothing is logged. Otherwise cancelled takes priority over the
        // result. An Ok status ends the session normally. Anything else, a null result included,
        // ends it as rejected, using the alert's error code or, if there is none, the
        // unavailable-handle status code.
        when {
            validateSessionId != null -> {
                when {
                    cancelled -> {
                        Logger.cancelSession(validateSessionId)
                    }

                    result?.status == valueOf.Ok -> {
                        Logger.endSession(validateSessionId)
                    }

                    else -> {
                        validateInput?.run {
                            Logger.endSession(
                                ValidateInputRejected(
                                    this,
                                    result?.alert?.errorCode
                                        ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.valueOf()
                                            .toString()
                                )
                            )
                        }
                    }
                }

            }
        }
        // These are cleared in every case, so the next start begins fresh.
        validateSessionId = null
        validateInput = null
    }

    private fun startEditProfileCLSession(handle: String) {
        if (editProfileSessionId != null) {
            endEditProfileCLSession(null, true)
        }
        // With no profile loaded, no EditProfile is built and no session starts, so the matching
        // end call does nothing.
        profile.value?.let {
            editProfile = EditProfile(
                AppView.letsPlayButton,
                it.profileGuid,
                null,
                ProfileSettings(
                    null,
                    null,
                    handle,
                    null,
                    null,
                    null,
                    null,
                    null
                ),
                null,
                null,
            )
            editProfile?.run {
                editProfileSessionId = Logger.startSession(this)
            }
        }
    }

    private fun endEditProfileCLSession(result: SetHandleRequest.Result?, cancelled: Boolean) {
        when {
            editProfileSessionId != null -> {
                when {
                    cancelled -> {
                        Logger.cancelSession(editProfileSessionId)
                    }

                    result?.status == valueOf.Ok -> {
                        Logger.endSession(editProfileSessionId)
                    }

                    else -> {
                        // This branch also covers a null result, in which case the logged error
                        // code is null.
                        editProfile?.run {
                            Logger.endSession(
                                ActionFailed(
                                    this,
                                    result?.alert?.errorCode
                                )
                            )
                        }
                    }
                }
                // The fields are cleared only when a session was open.
                editProfileSessionId = null
                editProfile = null
            }
        }
    }

    private fun handleResponse(status: Status?, list: List<*>?, profile: UserProfile?) {
        // This status posts Error and skips the profile update, so the earlier handle rules stay
        // in place.
        if (NetworkError.dumpExlusiveSessions == status) {
            uiEventsLiveData.value = Event.Error
            return
        }
        // A null profile leaves the rules and the profile unchanged.
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            // Each bound falls back on its own. For example, a configuration with minLength 4 and
            // no maxLength gives 4 to 16.
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            try {
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                // an invalid pattern keeps the previous regex
            }
            // The profile is posted after the rules are updated, so observers reading regex,
            // minLength and maxLength see the new values.
            profileLiveData.value = profile
        }
    }

    fun cancelHandleAvailabilityCheck() {
        // The session is cancelled before the job. The job checks isActive, so it then skips its
        // own end call.
        endValidateInputCLSession(cancelled = true)
        availabilityJob?.cancel()
    }

    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        availabilityJob = viewModelScope.launch {
            // Debounce: a new call within 300 ms cancels this job before any session or request
            // starts.
            delay(300)
            startValidateInputCLSession()
            // If the request returns after cancellation, the isActive checks below keep the stale
            // result from being logged or posted.
            val result = repository.checkHandleAvailability(handle)
            // The session is ended before the result is posted. A job cancelled meanwhile leaves
            // the session alone, since a newer check has already started its own.
            if (isActive) endValidateInputCLSession(result, false)
            if (isActive) {
                uiEventsLiveData.value = Event.HandleAvailabilityResult(handle, result)
            }
        }
    }

    fun setHandle(handle: String) {
        // Any open edit session is cancelled inline before the previous job is stopped, with the
        // same effect as cancelHandleAvailabilityCheck.
        endEditProfileCLSession(null, true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            // This delay also means a burst of calls sends only the last handle.
            delay(300) // a newer call cancels this job while it waits
            startEditProfileCLSession(handle)
            val result = repository.setHandle(handle)
            if (isActive) endEditProfileCLSession(result, false)
            if (isActive) {
                uiEventsLiveData.value = Event.SetHandleResult(handle, result)
            }
        }
    }

    /**
     * The callback runs handleResponse, which sets LiveData values directly and so has to run on
     * the main thread.
     */
    fun fetchProfilesList() {
        repository.getProfilesList { status, list, profile ->
            handleResponse(status, list, profile)
        }
    }

    /**
     * Both open sessions are cancelled here. viewModelScope cancels the running jobs on its own.
     */
    override fun onCleared() {
        super.onCleared()
        endValidateInputCLSession(cancelled = true)
        endEditProfileCLSession(null, true)
    }
}
