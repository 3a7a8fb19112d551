/*
 * Lets the user create or change the handle on their profile, checking each edit locally and with
 * a server before saving it. onCreateView gets an activity-scoped IdentityViewModel, observes its
 * profile and uiEvents, then asks it to fetch profiles. Each profile that arrives goes through
 * populateProfileFields, which fills the screen and attaches the text watcher that runs
 * validateHandle. Availability results return through uiEvents to updateHandleAvailability, and
 * save results to handleSetHandleResult. binding and viewModel are set in onCreateView, and every
 * other method relies on them.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.JSONException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.IdentityFragmentBinding
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest
import com.netflix.nfgsdk.internal.playeridentity.ResultCode as valueOf
import androidx.lifecycle.ViewModelProvider

class IdentityFragment : NetflixFragment() {
    /**
     * True only when the fragment starts with no saved state, so populateProfileFields fills the
     * input with the stored handle on first creation but not after a recreation.
     */
    private var showFullHandle: Boolean = true
    private var userProfile: UserProfile? = null
    /**
     * Set on the first text change; until then onNetworkChange skips revalidation.
     */
    internal var needsHandleValidation: Boolean = false
    private lateinit var binding: IdentityFragmentBinding
    private lateinit var viewModel: IdentityViewModel

    /**
     * Puts the input in its "available" state: helper text, background and color, spinner hidden,
     * save button enabled. Used for a server Ok and for a handle equal to the current one.
     */
    private fun showHandleAvailable() {
        binding.handleHelperText.text = getString(R.string.handle_available_text)
        binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_available_background)
        binding.handleHelperText.setTextColor(
            resources.getColor(R.color.handle_input_text_border_available, null)
        )
        binding.loadingView?.visibility = View.GONE
        binding.handleCreationButton.isEnabled = true
    }

    private fun handleSetHandleResult(result: SetHandleRequest.Result?) {
        // These run before the null check, so even a null result undoes the busy state that
        // onSaveClicked set (disabled button, visible indicator, zero text scale).
        binding.handleCreationButton.isEnabled = true
        binding.loadingIndicator.visibility = View.GONE
        binding.handleCreationButton.textScaleX = 1f

        if (result == null) {
            return
        }

        // Defaults for the report sent at the end. Every outcome except Ok reaches that report,
        // because the Ok branch returns first.
        var errorCode = ErrorType.network
        var action = "error_set_handle_server_other"
        var codeValue: String = StatusCode.UNKNOWN.valueOf().toString()
        var showDialog = true

        when (result.status) {
            valueOf.Ok -> {
                // Success closes the host activity with RESULT_OK and an empty Intent, so nothing
                // is reported.
                val intent = Intent()
                activity?.setResult(Activity.RESULT_OK, intent)
                activity?.finish()
                return
            }
            valueOf.NetworkError -> {
                val dialogTitle = getString(R.string.error_no_network_title)
                val dialogMessage = getString(R.string.error_no_network_message)
                showErrorDialog(dialogTitle, dialogMessage)
                
                errorCode = ErrorType.network
                action = "error_set_handle_no_network"
                codeValue = StatusCode.NETWORK_ERROR.valueOf().toString()
            }
            valueOf.ServerInternalError, valueOf.ServerUnavailableError -> {
                val dialogTitle = getString(R.string.error_login_failure_unknown_title)
                val dialogMessage = getString(R.string.error_login_failure_unknown_message)
                showErrorDialog(dialogTitle, dialogMessage)
                
                errorCode = ErrorType.network
                action = "error_set_handle_server_unavailable"
                codeValue = StatusCode.SERVER_ERROR.valueOf().toString()
            }
            else -> {
                action = "error_set_handle_server_other"
                
                // Handle service agents error
                val failedResult = result.alert
                // The dialog is shown only for a NetflixActivity host, but the report below is
                // sent either way.
                if (activity is NetflixActivity) {
                    val title = failedResult?.title?.localizedStringFields?.value 
                        ?: getString(R.string.handle_error_dialog_title)
                    val message = failedResult?.message?.localizedStringFields?.value 
                        ?: getString(R.string.handle_error_dialog_message_generic)
                    
                    // A missing or non-numeric errorCode gives null. That matches none of the
                    // three handle codes, so the message is shown without a code suffix.
                    val statusCode = failedResult?.errorCode?.toIntOrNull()
                    var specificStatusCode: StatusCode? = null
                    
                    if (statusCode == StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.valueOf()) {
                        specificStatusCode = StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR
                    } else if (statusCode == StatusCode.PUBLIC_HANDLE_MODERATION_ERROR.valueOf()) {
                        specificStatusCode = StatusCode.PUBLIC_HANDLE_MODERATION_ERROR
                    } else if (statusCode == StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.valueOf()) {
                        specificStatusCode = StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR
                    }
                    
                    // For example, when the alert code equals PUBLIC_HANDLE_MODERATION_ERROR's
                    // value, the message becomes the server text, then init.NetworkError, then
                    // error_code formatted with that value.
                    val finalMessage = if (specificStatusCode != null) {
                        message + init.NetworkError + getString(R.string.error_code, specificStatusCode.valueOf().toString())
                    } else {
                        message
                    }
                    
                    val actionText = failedResult?.dismissAction?.label?.localizedStringFields?.value 
                        ?: getString(R.string.label_ok)
                    
                    (activity as NetflixActivity).displayServiceAgentDialog(title, finalMessage, actionText, {}, true)
                }
                
                errorCode = ErrorType.network
                // Reports the alert's raw code string as it is, even if it is not numeric, falling
                // back to UNKNOWN's value when there is no code.
                codeValue = result.alert?.errorCode ?: StatusCode.UNKNOWN.valueOf().toString()
            }
        }

        JSONException.NetworkError(errorCode, action, codeValue, showDialog)
    }

    private fun showErrorDialog(title: String?, message: String) {
        val activity = activity as NetflixActivity
        val dialogTitle = title ?: getString(R.string.handle_error_dialog_title)
        // Uses the overload with no action label, unlike the alert dialog in
        // handleSetHandleResult, which passes one.
        activity.displayServiceAgentDialog(dialogTitle, message, {}, true)
    }

    private fun updateHandleAvailability(result: CheckHandleAvailabilityRequest.Result?) {
        // A null result leaves the UI as validateHandle left it.
        if (result == null) {
            return
        }

        when (result.status) {
            valueOf.Ok -> {
                showHandleAvailable()
            }
            else -> {
                when (result.status) {
                    valueOf.Ok -> {
                        showHandleAvailable()
                    }
                    // Moderation, unavailable and Unknown all show as "not available", and only
                    // ValidationError shows as an invalid character.
                    valueOf.ModerationError, valueOf.UnavailableError -> {
                        showHandleError(result, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)
                    }
                    valueOf.Unknown -> {
                        showHandleError(result, IdentityViewModel.HandleCheckError.NOT_AVAILABLE)
                    }
                    valueOf.ValidationError -> {
                        showHandleError(result, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                    }
                    // Network and server failures use HIDE_ERROR, which clears the helper text
                    // (unless the server sent one) and keeps saving possible.
                    valueOf.NetworkError, valueOf.ServerInternalError, valueOf.ServerUnavailableError -> {
                        showHandleError(result, IdentityViewModel.HandleCheckError.HIDE_ERROR)
                    }
                    else -> {
                        // other statuses leave the UI unchanged
                    }
                }
            }
        }
    }

    private fun showHandleError(
        result: CheckHandleAvailabilityRequest.Result?,
        error: IdentityViewModel.HandleCheckError
    ) {
        val errorMessage = binding.handleHelperText
        // Text from the server alert takes priority for every error kind, HIDE_ERROR included. The
        // local string for the kind is used only when the alert has no message.
        val text = result?.alert
            ?.message
            ?.localizedStringFields
            ?.value ?: when (error) {
            IdentityViewModel.HandleCheckError.HIDE_ERROR -> ""
            IdentityViewModel.HandleCheckError.INVALID_CHAR -> getString(R.string.handle_error_invalid_character)
            // The limits come from the view model, so with maxLength 20 the message is formatted
            // with 20.
            IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED -> getString(R.string.handle_error_dialog_message_long, viewModel.maxLength)
            IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT -> getString(R.string.handle_error_dialog_message_short, viewModel.minLength)
            else -> getString(R.string.handle_error_not_available)
        }

        errorMessage.text = text

        // Only real errors turn the input red and block saving. HIDE_ERROR enables the button but
        // keeps the background and color already there.
        if (error != IdentityViewModel.HandleCheckError.HIDE_ERROR) {
            binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_error_background)
            binding.handleHelperText.setTextColor(resources.getColor(R.color.handle_input_text_border_error, null))
            binding.handleCreationButton.isEnabled = false
        } else {
            binding.handleCreationButton.isEnabled = true
        }

        binding.loadingView?.visibility = View.GONE
    }

    /**
     * Checks run in a fixed order: empty, too short, too long, regex, then same-as-current or a
     * server check. Only the last branch goes to the network. For example, with minLength 3 and
     * maxLength 16, "ab" is too short, a 17-character string is too long, and "abc" goes on to the
     * regex.
     */
    internal fun validateHandle(handle: String) {
        val countText = getString(R.string.handle_character_counter, handle.length.toString())
        binding.handleTextCounter.text = countText

        // Runs on every call before any branch, so each edit cancels the view model's earlier
        // check before a local result or a new check replaces it.
        viewModel.cancelHandleAvailabilityCheck()

        when {
            handle.isEmpty() -> {
                viewModel.cancelHandleAvailabilityCheck()
                binding.handleHelperText.text = ""
                binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
                binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
                binding.loadingView?.visibility = View.GONE
                binding.handleCreationButton.isEnabled = false
            }
            // With minLength 1 this range is 1..0, which is empty, so only the empty case and the
            // upper limits apply.
            handle.length in 1..viewModel.minLength - 1 -> {
                // The CL session calls bracket the locally built ValidationError result, which
                // carries the regex-validation code, so local rejections are recorded with the
                // same shape as server ones.
                viewModel.startValidateInputCLSession()
                val status = CheckHandleAvailabilityRequest.Result(
                    valueOf.ValidationError,
                    viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.valueOf().toString())
                )
                showHandleError(status, IdentityViewModel.HandleCheckError.TOO_SHORT_COUNT)
                viewModel.endValidateInputCLSession(status)
            }
            // The upper bound is Int.MAX_VALUE, so every length above maxLength lands here.
            handle.length in (viewModel.maxLength + 1)..Int.MAX_VALUE -> {
                val status = CheckHandleAvailabilityRequest.Result(
                    valueOf.ValidationError,
                    viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.valueOf().toString())
                )
                viewModel.startValidateInputCLSession()
                showHandleError(status, IdentityViewModel.HandleCheckError.MAX_COUNT_EXCEEDED)
                viewModel.endValidateInputCLSession(status)
            }
            // Regex.matches must match the whole handle, not part of it. It is tried only after
            // both length checks pass.
            !viewModel.regex.matches(handle) -> {
                val status = CheckHandleAvailabilityRequest.Result(
                    valueOf.ValidationError,
                    viewModel.createAlertFieldsWithErrorCodeForCL(StatusCode.PUBLIC_HANDLE_REGEX_VALIDATION_ERROR.valueOf().toString())
                )
                viewModel.startValidateInputCLSession()
                showHandleError(status, IdentityViewModel.HandleCheckError.INVALID_CHAR)
                viewModel.endValidateInputCLSession(status)
            }
            else -> {
                val fullHandle = userProfile?.fullHandle
                // A case-insensitive match with the current handle counts as available with no
                // request; for example, current "Player" and typed "player".
                if (fullHandle != null && fullHandle.equals(handle, ignoreCase = true)) {
                    showHandleAvailable()
                } else {
                    // A "checking" state with the button disabled until updateHandleAvailability
                    // receives the server answer.
                    binding.handleHelperText.text = getString(R.string.handle_checking_text)
                    binding.handleHelperText.setTextColor(resources.getColor(R.color.primary_text_color, null))
                    binding.handleEntryContainer.setBackgroundResource(R.drawable.handle_input_text_background)
                    binding.loadingView?.visibility = View.VISIBLE
                    binding.handleCreationButton.isEnabled = false
                    viewModel.checkHandleAvailability(handle)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = IdentityFragmentBinding.inflate(inflater, container)
        activity?.let {
            // Scoped to the activity, so the same view model instance is shared with the host and
            // survives recreation of this fragment.
            viewModel = ViewModelProvider(it, IdentityViewModelFactory())
                .get(IdentityViewModel::class.java)
        }
        showFullHandle = savedInstanceState == null

        // Bound to viewLifecycleOwner, so events stop arriving once the view is destroyed.
        viewModel.uiEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is IdentityViewModel.Event.HandleAvailabilityResult -> {
                    updateHandleAvailability(event.status)
                }
                is IdentityViewModel.Event.SetHandleResult -> {
                    handleSetHandleResult(event.status)
                }
                else -> {}
            }
        }

        viewModel.profile
            .observe(viewLifecycleOwner) { profile ->
                populateProfileFields(profile)
            }
        // Called after the profile observer is attached, so the fetched profile reaches
        // populateProfileFields.
        viewModel.fetchProfilesList()

        binding.handleToolbar.setNavigationOnClickListener {
            onBackClicked(this, it)
        }

        binding.handleCreationButton.setOnClickListener {
            onSaveClicked(this, it)
        }

        return binding.root
    }

    private fun populateProfileFields(profile: UserProfile?) {
        // Kept for validateHandle's same-handle check and for the description below. Inside the
        // let block, the name userProfile refers to the lambda parameter, not this field.
        userProfile = profile

        profile?.let { userProfile ->
            binding.profileAvatar.profileName.text = userProfile.profileName
            binding.profileAvatar.profileHandle.text = getString(R.string.game_handle_hint)
            binding.profileAvatar.profileHandleContainer.visibility = View.VISIBLE

            if (showFullHandle) {
                binding.handleInputField.setText(userProfile.fullHandle)
            }

            activity?.let { activity ->
                Glide.with(activity)
                    .load(userProfile.avatarUrl)
                    .into(binding.profileAvatar.avatar)
            }

            // An empty or null handle means a first creation, so the button and title use the
            // create strings; otherwise they use the manage strings.
            binding.handleCreationButton.text = if (userProfile.fullHandle.isNullOrEmpty()) {
                getText(R.string.handle_creation_button_text)
            } else {
                getText(R.string.manage_handle_save_button)
            }

            binding.handleToolbar.title = if (userProfile.fullHandle.isNullOrEmpty()) {
                getText(R.string.create_game_handle_title)
            } else {
                getText(R.string.manage_game_handle_title)
            }
        }

        // For example, with no handle and profile name "Sam", the creation text is formatted with
        // "Sam" and parsed with flag 0, the legacy HTML mode.
        val descriptionTextId = if (userProfile?.fullHandle.isNullOrEmpty()) {
            R.string.handle_creation_description_text
        } else {
            R.string.handle_management_description_text
        }

        val profileName = userProfile?.profileName ?: ""
        val fullText = getString(descriptionTextId, profileName)
        val parsed = Html.fromHtml(fullText, 0)
        
        binding.handleDesc.text = parsed
        
        // Tapping the description opens the interstitial only while the profile has no handle yet.
        if (userProfile?.fullHandle.isNullOrEmpty()) {
            binding.handleDesc.setOnClickListener { view ->
                showInterstitialDialog(this, view)
            }
        }

        // On the first profile this watcher is attached after the setText prefill, so the prefill
        // alone does not run validateHandle.
        binding.handleInputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                needsHandleValidation = true
                validateHandle(s.toString())
            }
        })
        binding.handleInputField.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            onHandleFocusChanged(this, view, hasFocus)
        }
    }

    /**
     * Called from outside the fragment. It revalidates the current text only after the user has
     * edited it, which can start a new server check.
     */
    fun onNetworkChange() {
        if (needsHandleValidation) {
            validateHandle(binding.handleInputField.text.toString())
        }
    }

    companion object {
        const val TAG = "IdentityFragment"

        fun newInstance(): IdentityFragment = IdentityFragment()

        /**
         * Shows the interstitial on the host activity's supportFragmentManager, and does nothing
         * if the fragment is detached.
         */
        private fun showInterstitialDialog(fragment: IdentityFragment, view: View) {
            fragment.activity?.let { activity ->
                val dialogFragment = InterstitialDialogFragment()
                dialogFragment.show(activity.supportFragmentManager, InterstitialDialogFragment.TAG)
            }
        }

        private fun onSaveClicked(fragment: IdentityFragment, view: View) {
            // When this returns true, the handle is sent. Otherwise a synthetic NetworkError
            // result goes through handleSetHandleResult, giving the same dialog and report as a
            // real network failure.
            val hasConnection = AuthFailureError.JSONException(fragment.activity)
            if (hasConnection) {
                fragment.viewModel.setHandle(fragment.binding.handleInputField.text.toString())
                fragment.binding.handleCreationButton.isEnabled = false
                fragment.binding.loadingIndicator.visibility = View.VISIBLE
                // A text scale of 0 squeezes the label to nothing so only the loading indicator
                // shows. handleSetHandleResult sets it back to 1.
                fragment.binding.handleCreationButton.textScaleX = 0f
            } else {
                val result = SetHandleRequest.Result(
                    valueOf.NetworkError,
                    null,
                    null
                )
                fragment.handleSetHandleResult(result)
            }
        }

        private fun onBackClicked(fragment: IdentityFragment, view: View) {
            // Back on the toolbar hands off to the activity's back handling.
            fragment.activity?.onBackPressed()
        }

        private fun onHandleFocusChanged(fragment: IdentityFragment, view: View, hasFocus: Boolean) {
            // Sizes are dp converted with the system display metrics; at density 2.0, 16dp becomes
            // 32px. An empty, unfocused field gets 16/4/6/16 padding (left/top/right/bottom), and
            // any other state gets 16/8/16/8.
            if (!hasFocus && fragment.binding.handleInputField.text.isNullOrEmpty()) {
                fragment.binding.handleTextInputLayout.setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
                )
            } else {
                fragment.binding.handleTextInputLayout.setPadding(
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt(),
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics).toInt()
                )
            }
        }
    }

}
