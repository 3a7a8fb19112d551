/*
 * Collects a profile PIN and hands it to the activity-scoped ProfilePinViewModel as soon as
 * exactly four characters are entered. The guid travels in the fragment arguments set by
 * newInstance, and submitting swaps the input for a spinner. The binding exists only between
 * onCreateView and onDestroyView, so the public methods do nothing outside that span.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.PinDialogBinding

/**
 * Asks for the PIN of a locked profile and sends it once all digits are typed. The host activity
 * observes [ProfilePinViewModel] and closes this dialog or reports errors back to it.
 */
class ProfilePinDialogFragment : DialogFragment() {
    private var binding: PinDialogBinding? = null
    private var viewModel: ProfilePinViewModel? = null

    companion object {
        private const val ARG_PROFILE_GUID = "profile_guid"
        /**
         * Exactly this many characters trigger a submit; shorter or longer text does not.
         */
        const val PIN_LENGTH = 4

        fun newInstance(profileGuid: String) = ProfilePinDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_PROFILE_GUID, profileGuid) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PinDialogBinding.inflate(inflater, container)
        this.binding = binding
        // Scoped to the activity, which observes the same view model.
        viewModel = ViewModelProvider(requireActivity(), ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
        binding.pinInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any typed character hides the error icon left by a refused PIN; clearing the
                // field leaves the icon alone.
                if (!s.isNullOrEmpty()) {
                    binding.pinIcInputError.visibility = View.GONE
                }
                if (s?.length == PIN_LENGTH) {
                    submitPin(s.toString())
                }
            }
        })
        binding.pinForgot.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, LoginDialogFragment.LOGIN_HELP_URL)
            // Without an app that can open the help link, the tap does nothing rather than
            // throwing ActivityNotFoundException.
            if (intent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(intent)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // A back press or outside tap goes to the shared view model, which the activity observes
        // as well.
        viewModel?.cancelPinSelection()
    }

    private fun submitPin(pin: String) {
        // Without a guid argument nothing is sent and the spinner is not shown.
        val profileGuid = requireArguments().getString(ARG_PROFILE_GUID) ?: return
        showProgress(true)
        viewModel?.selectProfile(profileGuid, pin)
    }

    /** Shows that the PIN was refused and lets the player type it again. */
    fun handlePinError(status: Status) {
        val binding = binding ?: return
        showProgress(false)
        // Clearing fires afterTextChanged with empty text, which neither submits nor hides the
        // error icon shown next.
        binding.pinInput.text.clear()
        binding.pinIcInputError.visibility = View.VISIBLE
        binding.pinMessage.setText(R.string.pin_error_incorrect)
    }

    fun showProgress(show: Boolean) {
        val binding = binding ?: return
        binding.progressSpinner.visibility = if (show) View.VISIBLE else View.GONE
        // INVISIBLE keeps the field's space in the layout. Disabling the field stops further
        // typing while the request runs.
        binding.pinInput.visibility = if (show) View.INVISIBLE else View.VISIBLE
        binding.pinInput.isEnabled = !show
    }
}
