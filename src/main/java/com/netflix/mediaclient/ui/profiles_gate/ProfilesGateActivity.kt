/*
 * Hosts the profile-selection screen: it shows ProfilesGateFragment and turns events from two view
 * models into navigation, dialogs and progress changes. ProfilesGateViewModel events close the
 * activity, open identity creation, show the PIN dialog for a chosen profile, toggle the
 * fragment's progress bar or turn error statuses into service agent dialogs. ProfilePinViewModel
 * events dismiss or update that PIN dialog. Fragments are looked up by the tags
 * "ProfilesGateFragment_TAG" and "ProfilePinDialogFragment_TAG", so those strings must stay equal
 * to the ones used when adding them. The profile list is refreshed on each resume, after an OK
 * result for request 1001 and after several error paths.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.JSONException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.send
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.R

class ProfilesGateActivity : SdkBaseActivity() {
    /**
     * Assigned at the start of onCreate; onResume and onActivityResult read it and run only after
     * onCreate in the activity lifecycle.
     */
    private lateinit var viewModel: ProfilesGateViewModel
    private lateinit var pinViewModel: ProfilePinViewModel

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    companion object {
        /**
         * Extra key whose value is a ProfileGateReason constant's name, for example the string
         * produced by it.name.
         */
        const val EXTRA_REASON = "reason"
        const val TAG = "ProfilesGateActivity"

        /**
         * Starts the ProfilesGateActivity in a new task, where the user selects
         * a profile and enters its PIN if applicable.
         *
         * @param context Any context belonging to the hosting application.
         * @param reason optional reason, passed to the activity by name as an extra.
         */
        fun startProfilesGatesActivity(context: Context, reason: ProfileGateReason? = null) {
            with(Intent(context, ProfilesGateActivity::class.java)) {
                // Sets NEW_TASK, which Android requires when the activity is started from a
                // non-Activity context such as the application context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // A null reason leaves the extra absent rather than storing an empty value.
                reason?.let {
                    putExtra(EXTRA_REASON, it.name)
                }
                context.startActivity(this)
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onBackPressed() {
        // forbid user from leaving the activity
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 is handled here; any other code does nothing beyond super.
        if (requestCode == 1001) {
            // RESULT_OK reloads the profiles, RESULT_CANCELED only clears the fragment's spinner,
            // and any other result code changes nothing.
            if (resultCode == Activity.RESULT_OK) {
                viewModel.refreshProfilesList()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                // hide progress bar
                val fragment =
                    supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")
                // The type check also covers the fragment not being added yet, because
                // findFragmentByTag returns null then.
                if (fragment is ProfilesGateFragment) {
                    fragment.showProgress(false)
                }
            }
        }
    }

    override fun onResume() {
        // Runs before super.onResume on every return to the screen, including the first resume
        // after onCreate.
        viewModel.refreshProfilesList()
        super.onResume()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the same view model instance is returned after a
        // configuration change and the observers below attach to it again.
        viewModel = ViewModelProvider(
            this, ProfilesGateViewModelFactory()
        )[ProfilesGateViewModel::class.java]
        viewModel.navigateTo.observe(this) { event ->
            when (event) {
                ProfilesGateViewModel.Event.Close -> {
                    finish()
                }
                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> {
                    IdentityActivity.startIdentityCreationActivity(this)
                }
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    // Only the profile's GUID is passed; the tag given here is the one the PIN
                    // event handlers below look up.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
                is ProfilesGateViewModel.Event.ShowLoading -> {
                    val fragment =
                        supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")
                    if (fragment is ProfilesGateFragment) {
                        fragment.showProgress(true)
                    }
                }
                is ProfilesGateViewModel.Event.ShowError -> {
                    // hide progress bar
                    val fragment =
                        supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG")
                    if (fragment is ProfilesGateFragment) {
                        fragment.showProgress(false)
                    }
                    // The status is converted by JSONException() and matched against StatusCode:
                    // two codes get titled dialogs, and every other code gets a dialog with the
                    // event's message or a generic switch-profile error.
                    when (event.status.JSONException()) {
                        StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                            displayServiceAgentDialog(
                                getString(R.string.error_title_login_required),
                                getString(R.string.nflx_membership_changed_error) + init.NetworkError + getString(R.string.error_code, send.values(
                                    StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)),
                                getString(R.string.label_ok),
                                {
                                    // Authentication failure has no recovery on this screen; OK
                                    // ends the app through killApp.
                                    killApp("Log in required")
                                },
                                false
                            )
                        }
                        StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                            displayServiceAgentDialog(
                                getString(R.string.error_maturity_rating_title),
                                getString(R.string.error_maturity_rating_message) + init.NetworkError + init.NetworkError + getString(
                                    R.string.error_code, send.values(
                                        StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH
                                    )
                                ),
                                getString(R.string.label_ok),
                                {
                                    // Reloading the list lets the user pick a different profile
                                    // after the maturity refusal.
                                    viewModel.refreshProfilesList()
                                },
                                false
                            )
                        }
                        else -> {
                            displayServiceAgentDialog(
                                event.localizedMessage
                                    ?: getString(R.string.nflx_switch_profile_error),
                                {
                                    viewModel.refreshProfilesList()
                                },
                                true
                            )
                        }
                    }
                    // Called for every ShowError whichever dialog branch ran, with
                    // ErrorType.identity and the raw status.
                    JSONException.values.NetworkError(ErrorType.identity, event.status, true)
                }
            }
        }

        pinViewModel = ViewModelProvider(
            this,
            ProfilePinViewModelFactory()
        )[ProfilePinViewModel::class.java]
        // PIN events always act through the dialog found by its tag, so they have no visible
        // effect if the dialog is not showing, except for Close.
        pinViewModel.navigateTo.observe(this) { event ->
            when (event) {
                ProfilePinViewModel.Event.Close -> {
                    val pinFragment = supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        // The dialog is dismissed before finish so it does not outlive the
                        // activity's closing.
                        pinFragment.dismiss()
                    }
                    finish()
                }
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    // Identity creation starts before the PIN dialog is dismissed, and this
                    // activity stays open beneath it.
                    IdentityActivity.startIdentityCreationActivity(this)
                    val pinFragment = supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        pinFragment.dismiss()
                    }
                }
                is ProfilePinViewModel.Event.ShowError -> {
                    // The profile list is refreshed before the dialog shows the PIN error, so the
                    // gate reloads after a failed attempt.
                    viewModel.refreshProfilesList()
                    val pinFragment = supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        pinFragment.handlePinError(event.status)
                    }
                }
                ProfilePinViewModel.Event.Loading -> {
                    val pinFragment = supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")
                    if (pinFragment is ProfilePinDialogFragment) {
                        // Only progress on is set here; no PIN event in this handler turns it off.
                        pinFragment.showProgress(true)
                    }
                }
                else -> {}
            }
        }
        // The container id used below must exist in profiles_gate_activity, so the layout is set
        // before the fragment transaction.
        setContentView(R.layout.profiles_gate_activity)
        // After recreation the fragment manager restores ProfilesGateFragment itself, so it is
        // added only on a fresh start. commitNow adds it synchronously, so the tag lookups above
        // can find it as soon as onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfilesGateFragment.newInstance(),
                    "ProfilesGateFragment_TAG")
                .commitNow()
        }
    }
}
