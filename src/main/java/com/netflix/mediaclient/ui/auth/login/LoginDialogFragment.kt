/*
 * Shows a login dialog that takes an email or phone number and a password, checks them locally,
 * and sends a LoginParams to the activity-scoped SdkAuthViewModel once a recaptcha response
 * arrives. onCreateView inflates the binding and subscribes to the view model, and onViewCreated
 * copies the bound views into fields and wires every listener, so onCreateView must run first.
 * Login results come back as navigation events: handleEvent turns error statuses into inline field
 * errors and logs each failure. Input that looks like a phone number reveals a country picker. The
 * chosen country, from the picker, the view model or the app locale, goes through updateCountry
 * into countryIsoCode and formattedCountryCode, which attemptLogin sends with the credentials.
 */
package com.netflix.mediaclient.ui.auth.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.ui.auth.RecaptchaManager
import com.netflix.mediaclient.ui.auth.SdkAuthViewModel
import com.netflix.mediaclient.ui.auth.SdkAuthViewModelFactory
import com.netflix.mediaclient.ui.auth.login.phone.CountryFlagPicker
import com.netflix.mediaclient.ui.auth.login.phone.CountrySelectorTakeoverDialogFragment
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.init
import com.netflix.mediaclient.d.valueOf
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.LoginLayoutBinding
import com.netflix.mediaclient.NetworkError as L

class LoginDialogFragment : AppCompatDialogFragment() {

    /**
     * View fields are filled from the binding in onViewCreated; they stay null before that, so
     * every use is null-safe.
     */
    private var contentRoot: View? = null
    private var emailInput: EditText? = null
    private var passwordInput: EditText? = null
    private var emailContainer: View? = null
    private var passwordContainer: View? = null
    private var passwordToggle: TextView? = null
    private var signInButton: NetflixTextButton? = null
    private var progressBar: ProgressBar? = null
    private var titleText: TextView? = null
    private var signingInContainer: View? = null
    private var loginHelpButton: NetflixTextButton? = null
    private var emailErrorText: TextView? = null
    private var passwordErrorText: TextView? = null
    private var retryButton: NetflixTextButton? = null
    private var recaptchaDisclaimer: RecaptchaDisclaimer? = null
    private var countryFlagPicker: CountryFlagPicker? = null

    /**
     * Tracks whether the password is shown as plain text; togglePasswordVisibility flips it and
     * the toggle label together.
     */
    private var passwordShown = false
    private var email: String? = null
    private var binding: LoginLayoutBinding? = null
    private var viewModel: SdkAuthViewModel? = null

    /**
     * Both are written only by updateCountry and stay null until a country is resolved;
     * attemptLogin passes them as they are, null included.
     */
    private var countryIsoCode: String? = null
    private var formattedCountryCode: String? = null

    private var recaptchaManager: RecaptchaManager? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LoginLayoutBinding.inflate(inflater, container)
        // A transparent window background means only the inflated layout's own background is drawn
        // around the dialog.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The ViewModel is scoped to the activity, not this fragment, so its state outlives the
        // dialog and is shared with other fragments of that activity. Both observers use the
        // fragment's view lifecycle as the owner.
        activity?.let {
            viewModel = ViewModelProvider(
                it,
                SdkAuthViewModelFactory()
            ).get<SdkAuthViewModel>(SdkAuthViewModel::class.java).apply {
                // Null emissions are skipped, so only real events reach handleEvent.
                getNavigateTo().observe(viewLifecycleOwner) {
                    it?.let { handleEvent(it) }
                }
                getCurrentCountryCode().observe(viewLifecycleOwner) {
                    it?.let {
                        updateCountry(countryId = it.id)
                    }
                }
            }
        }

        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.apply {
            emailInput = loginForm.loginEmail
            passwordInput = loginForm.loginPassword
            emailContainer = loginForm.emailHolder
            passwordContainer = loginForm.passwordHolder
            contentRoot = loginForm.root
            signInButton = loginForm.loginActionBtn
            loginHelpButton = loginForm.loginActionForgotPass
            this@LoginDialogFragment.signingInContainer = loginStatusGroup
            // The progress bar is looked up by id from the root instead of through a generated
            // binding property.
            progressBar = this.root.findViewById(R.id.loading_view)
            this@LoginDialogFragment.titleText = loginStatusMessage
            passwordToggle = loginForm.showPassword
            passwordErrorText = loginForm.passwordInlineError
            emailErrorText = loginForm.emailInlineError
            recaptchaDisclaimer = loginForm.recaptchaDisclaimer
            retryButton = loginForm.recaptchaDisclaimerCta
            countryFlagPicker = loginForm.countryPicker
        }
        binding!!.loginForm.root.apply {
            // The width comes from a dimension resource, so the form is never narrower than
            // login_dialog_width on any screen.
            val dialogWidth = context.resources.getDimensionPixelOffset(R.dimen.login_dialog_width)
            minWidth = dialogWidth
        }
        countryFlagPicker?.setOnClickListener {
            countryFlagPicker()
        }

        emailInput?.requestFocus()
        emailContainer?.let {
            // The focus listener is attached only after this, so the focus gained from
            // requestFocus above would not update the selected state; it is set once here by hand.
            it.isSelected = emailInput?.hasFocus() == true
        }

        emailInput?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            onEmailFocusChange(hasFocus)
        }

        passwordContainer?.isSelected = passwordInput?.hasFocus() == true
        passwordInput?.onFocusChangeListener = View.OnFocusChangeListener { _, _ ->
            onPasswordFocusChange()
        }

        emailInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                emailErrorText?.visibility = View.GONE
                emailContainer?.setBackgroundResource(R.drawable.login_input_background)
                // Input that looks like a phone number switches to the phone login UI
                if (s.toString().matches(Regex("^[\\d+().\\- ]+\$")) && s.length > 1) {
                    // The country is taken from the app locale only while none is set yet, so a
                    // country chosen earlier in the picker is kept.
                    context?.let {
                        viewModel?.getCurrentAppLocale(it)?.let { locale ->
                            val countryId = locale.NetworkError()

                            // With countryIsoCode already set, for example "DE" from the picker, a
                            // locale of "US" is ignored.
                            if (countryId != null && countryIsoCode == null) {
                                updateCountry(countryId)
                            }
                        }
                    }
                    countryFlagPicker?.visibility = View.VISIBLE
                } else {
                    countryFlagPicker?.visibility = View.GONE
                }
            }

        })

        passwordInput?.setOnEditorActionListener(
            object : TextView.OnEditorActionListener {
                override fun onEditorAction(
                    textView: TextView,
                    id: Int,
                    keyEvent: KeyEvent?
                ): Boolean {
                    // The call to L.JSONException runs only when L.NetworkError() returns true.
                    if (L.NetworkError()) {
                        L.JSONException(TAG, "Editor action: $id, keyEvent: $keyEvent")
                    }

                    // Any of the custom login action id, IME_NULL or IME_ACTION_DONE starts login
                    // straight from the keyboard; returning true marks the action as handled, and
                    // other ids fall through to the default handling.
                    if (id == resources.getInteger(R.integer.ime_action_login) ||
                        id == EditorInfo.IME_NULL ||
                        id == EditorInfo.IME_ACTION_DONE
                    ) {
                        attemptLogin()
                        return true
                    }

                    return false
                }
            }
        )

        passwordInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(
                s: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
                val length = passwordInput?.length()
                // With MIN_PASSWORD_CHARS of 4, the error clears at length 0 and at length 4 or
                // more; at length 1 to 3 any visible error stays.
                if (length == 0 || length != null && length >= MIN_PASSWORD_CHARS) {
                    passwordErrorText?.visibility = View.GONE
                    passwordContainer?.setBackgroundResource(R.drawable.login_input_background)
                }
                val length2 = passwordInput?.text.toString().length
                // The show or hide toggle appears only while the password field holds text.
                if (length2 > 0) {
                    passwordToggle?.visibility = View.VISIBLE
                } else {
                    passwordToggle?.visibility = View.GONE
                }
            }

        })

        passwordToggle?.setOnClickListener {
            togglePasswordVisibility()
        }

        signInButton?.setOnClickListener {
            onSignInClick()
        }

        loginHelpButton?.setOnClickListener {
            openLoginHelp()
        }
        binding!!.loginForm.loginActionHelp.setOnClickListener {
            openHelp()
        }

        // With no activity attached, recaptchaManager stays null, so the disclaimer is hidden and
        // attemptLogin never gets to the getRecaptcha call that sends the login.
        recaptchaManager = activity?.let { RecaptchaManager(it) }
        recaptchaDisclaimer?.visibility = if (recaptchaManager?.canDoRecaptcha() == true)
            View.VISIBLE else View.GONE
        // Expanding the disclaimer swaps the whole form, inline errors included, for the retry
        // button; onRetryClick brings the form back.
        recaptchaDisclaimer?.onExpandListener = {
            emailContainer?.visibility = View.GONE
            passwordContainer?.visibility = View.GONE
            signInButton?.visibility = View.GONE
            loginHelpButton?.visibility = View.GONE
            emailErrorText?.visibility = View.GONE
            passwordErrorText?.visibility = View.GONE
            retryButton?.visibility = View.VISIBLE

            with(valueOf) { this@LoginDialogFragment.values() }
        }
        retryButton?.setOnClickListener {
            onRetryClick()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only binding is cleared here; the view fields keep their references until onViewCreated
        // assigns them again.
        binding = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Each resume puts focus back on the email field, for example after returning from the
        // help page or the country selector.
        emailInput?.requestFocus()
    }

    private fun attemptLogin() {
        // Errors set through the EditText error property are cleared; the inline error views are
        // handled separately below.
        emailInput?.error = null
        passwordInput?.error = null

        email = emailInput?.text.toString()
        val password = passwordInput?.text.toString()

        var cancel = false
        var focusView: View? = null

        // The password is rejected when init.NetworkError(password) returns true or it is shorter
        // than MIN_PASSWORD_CHARS, so "abc" fails and "abcd" passes the length check.
        if (init.NetworkError(password)) {
            passwordErrorText?.text = getString(R.string.label_password_inline_error)
            focusView = passwordInput
            cancel = true
        } else if (password.length < MIN_PASSWORD_CHARS) {
            passwordErrorText?.text = getString(R.string.label_password_inline_error)
            focusView = passwordInput
            cancel = true
        }

        // The email check runs after the password check, so when both fail focusView ends on the
        // email field.
        if (init.NetworkError(email)) {
            emailErrorText?.text = getString(R.string.invalid_email)
            emailErrorText?.visibility = View.VISIBLE
            emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            focusView = emailInput
            cancel = true
        }

        if (cancel) {
            focusView?.requestFocus()
        } else {
            // The keyboard is hidden and the form is replaced by the signing-in view before the
            // recaptcha request, so no more input can be typed while it runs.
            titleText?.setText(R.string.login_progress_signing_in)
            passwordInput?.let { input: EditText ->
                val imm: InputMethodManager = input.context.let {
                    it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                }
                imm.hideSoftInputFromWindow(input.windowToken, 0)
            }
            setSigningIn(signingIn = true)
            recaptchaManager?.canDoRecaptcha()
            // The login request is sent only inside this callback, so it waits for the recaptcha
            // result, and its response time, token and error are forwarded unchanged. A null email
            // becomes an empty string.
            recaptchaManager?.getRecaptcha(object : RecaptchaManager.RecaptchaResponseCallback {
                override fun onRecaptchaResponse(recaptchaResponse: RecaptchaManager.RecaptchaResponse) {
                    viewModel?.login(
                        LoginParams(
                            email ?: "",
                            password,
                            formattedCountryCode,
                            countryIsoCode,
                            false,
                            recaptchaResponse.responseTime,
                            recaptchaResponse.token,
                            recaptchaResponse.error,
                            com.netflix.mediaclient.service.user.NetworkError.SIZE_320
                        )
                    )
                }
            })
        }
    }

    private fun openLoginHelp() {
        // resolveActivity returns null when no app can handle the view intent; startActivity is
        // then skipped, which avoids an ActivityNotFoundException.
        val intent = Intent(Intent.ACTION_VIEW, LOGIN_HELP_URL)
        activity?.let { activity ->
            intent.resolveActivity(activity.packageManager)?.let {
                startActivity(intent)
            }
        }
    }

    private fun openHelp() {
        val intent = Intent(Intent.ACTION_VIEW, HELP_URL)
        activity?.let { activity ->
            intent.resolveActivity(activity.packageManager)?.let {
                startActivity(intent)
            }
        }
    }

    private fun onEmailFocusChange(hasFocus: Boolean) {
        emailContainer?.isSelected = hasFocus
    }

    private fun onPasswordFocusChange() {
        passwordContainer?.isSelected = passwordInput?.hasFocus() == true
    }

    /**
     * Returns from the signing-in view to the form. Only visibility changes; typed text and inline
     * errors stay as they are.
     */
    fun reset() {
        setSigningIn(signingIn = false)
    }

    /**
     * The status group and progress bar are always shown together and the form root the other way
     * round, so exactly one of the two states is on screen.
     */
    private fun setSigningIn(signingIn: Boolean) {
        signingInContainer?.visibility = if (signingIn) View.VISIBLE else View.GONE
        progressBar?.visibility = if (signingIn) View.VISIBLE else View.GONE
        contentRoot?.visibility = if (signingIn) View.GONE else View.VISIBLE
    }

    private fun onSignInClick() {
        val password = passwordInput?.text.toString()

        // This marks the password field red before attemptLogin runs its own checks; for example,
        // "ab" shows the error and then attemptLogin cancels the login.
        if (password.isEmpty() || password.length < MIN_PASSWORD_CHARS) {
            passwordErrorText?.visibility = View.VISIBLE
            passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
            passwordInput?.requestFocus()
        }

        attemptLogin()
    }

    private fun onRetryClick() {
        emailContainer?.visibility = View.VISIBLE
        passwordContainer?.visibility = View.VISIBLE
        signInButton?.visibility = View.VISIBLE
        loginHelpButton?.visibility = View.VISIBLE
        retryButton?.visibility = View.GONE
        // Error texts hidden by the expand listener are not restored here; they reappear only when
        // a later error sets them visible.
        recaptchaDisclaimer?.setupClickableLearnMore()
    }

    private fun togglePasswordVisibility() {
        if (!passwordShown) {
            // A null transformation method shows the password as plain text, and
            // PasswordTransformationMethod masks it again; after each switch the cursor is moved
            // back to the end of the text.
            passwordInput?.transformationMethod = null
            passwordInput?.text?.let { password ->
                passwordInput?.setSelection(password.length)
            }
            passwordToggle?.text = getString(R.string.login_password_hide_label)
            passwordShown = true
        } else {
            passwordInput?.transformationMethod = PasswordTransformationMethod()
            passwordInput?.text?.let { password ->
                passwordInput?.setSelection(password.length)
            }
            passwordToggle?.text = getString(R.string.login_password_show_label)
            passwordShown = false
        }
    }

    private fun handleEvent(event: SdkAuthViewModel.Event) {
        when (event) {
            is SdkAuthViewModel.Event.ShowError -> {
                // A missing status falls back to NetworkError.valueOf. Only three statuses map to
                // inline errors, but every ShowError event is logged below, mapped or not. Other
                // event types are ignored.
                val errorStatus = event.status ?: NetworkError.valueOf
                when (errorStatus) {
                    NetworkError.cancelSession -> showError(StatusCode.ERROR_UNRECOGNIZED_EMAIL)
                    NetworkError.flush -> showError(StatusCode.ERROR_INCORRECT_PASSWORD)
                    NetworkError.resetState -> showError(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER)
                    else -> {
                    }
                }

                Logger.logEvent(
                    SignedInFailedWithErrors(
                        ErrorDetails(
                            errorStatus.JSONException().valueOf().toString(),
                            errorStatus.JSONException().name,
                            true,
                            null,
                            null
                        ),
                        AuthType.password
                    )
                )
            }
            else -> {
            }
        }
    }

    /**
     * countryIsoCode is stored even when no country in the view model's list matches. For example,
     * "us" matches code "US" regardless of case and yields a PhoneCode built from its prefix and
     * name, with an empty string for either when missing. An unknown id or an unloaded list leaves
     * formattedCountryCode null.
     */
    private fun updateCountry(countryId: String?) {
        countryIsoCode = countryId

        val currentCountries = viewModel?.getCountries()?.value
        // firstOrNull() yields null when the list is null or holds no matching code.
        val countryCode = currentCountries?.firstOrNull { countryCode ->
            countryId.equals(countryCode.code, ignoreCase = true)
        }

        val isoCode = countryCode?.code
        formattedCountryCode = if (countryCode != null && isoCode != null) {
            PhoneCode(
                isoCode,
                countryCode.phoneCodePrefix ?: "",
                countryCode.name?.value ?: ""
            ).formattedCountryCode
        } else {
            null
        }
        // The flag is updated only for a non-null id, so a null id keeps the previous flag.
        countryId?.let { countryFlagPicker?.updateFlag(it) }
    }

    private fun showError(error: StatusCode) {
        // Email-type failures share the account-not-found email message, phone failures share the
        // phone message, and password failures mark the password field. Each case moves focus to
        // the field it marks.
        when (error) {
            StatusCode.ERROR_UNRECOGNIZED_EMAIL,
            StatusCode.ERROR_UNRECOGNIZED_CONSUMPTION,
            StatusCode.ERROR_UNRECOGNIZED_REDIRECT -> {
                emailErrorText?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailErrorText?.setText(R.string.error_account_not_found_email_inline)
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_UNRECOGNIZED_PHONE -> {
                emailErrorText?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailErrorText?.setText(R.string.error_account_not_found_phone_inline)
                emailInput?.requestFocus()
            }
            StatusCode.ERROR_INCORRECT_PASSWORD,
            StatusCode.ERROR_ACCOUNT_PASSWORD_NOT_SET -> {
                passwordErrorText?.visibility = View.VISIBLE
                passwordContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                passwordErrorText?.setText(R.string.error_incorrect_password_inline)
                passwordInput?.requestFocus()
            }
            StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER -> {
                emailErrorText?.visibility = View.VISIBLE
                emailContainer?.setBackgroundResource(R.drawable.login_input_error_background)
                emailErrorText?.setText(R.string.error_account_not_found_phone_inline)
                emailInput?.requestFocus()
            }
            else -> {
            }
        }
    }

    private fun countryFlagPicker() {
        activity?.let { activity ->
            if (activity.supportFragmentManager.findFragmentByTag("CountrySelectorTakeoverDialogFragment") == null) {
                val countryCode = viewModel?.getCurrentCountryCode()?.value?.id
                    ?: viewModel?.getCurrentAppLocale(activity)?.NetworkError()
                CountrySelectorTakeoverDialogFragment.newInstance(countryCode).show(
                    activity.supportFragmentManager,
                    "CountrySelectorTakeoverDialogFragment"
                )

            }
        }
    }

    companion object {
        val TAG = "LoginFragment_TAG"
        val LOGIN_HELP_URL: Uri = Uri.parse("http://www.vendor.example/loginhelp?appsource=android")
        private val HELP_URL: Uri = Uri.parse("http://www.vendor.example/help?appsource=android")
        /**
         * Used as the lower bound by the password text watcher, attemptLogin and onSignInClick.
         */
        const val MIN_PASSWORD_CHARS = 4
    }
}
