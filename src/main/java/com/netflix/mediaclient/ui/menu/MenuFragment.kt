/*
 * Builds the in-game settings menu: a profile selector, handle button, links to web pages,
 * sign-out and device/version details. onCreateView inflates the binding, takes a
 * MenuSettingsViewModel scoped to the host activity, and observes its profiles, navigateTo and esn
 * LiveData. User actions go to the view model, and the results come back as Event values that the
 * navigateTo observer turns into dialogs, toasts, activity launches or loading-state changes.
 * Loading is shown when a Loading event arrives and cleared by hideLoadingScreen when profiles
 * arrive or an error event is handled. The host activity can call the public methods to refetch
 * profiles and recheck sign-out visibility.
 */
package com.netflix.mediaclient.ui.menu

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.mobile.ErrorType
import com.netflix.mediaclient.JSONException
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.UserProfileUtils
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixTextButton
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.MenuFragmentBinding

/**
 * Fragment that holds only view references and a resume flag; all profile data and navigation
 * decisions come from the shared view model.
 */
internal class MenuFragment : NetflixFragment() {
    private lateinit var signOutSetting: NetflixTextButton

    /**
     * Set on the first pause and never cleared. The first resume after creation skips a refetch,
     * because onCreateView already fetched, and every later resume refetches.
     */
    private var wasPaused: Boolean = false

    /**
     * Assigned only inside the activity?.let in onCreateView, so every later use assumes the
     * fragment was attached to an activity when its view was created.
     */
    private lateinit var viewModel: MenuSettingsViewModel
    private lateinit var binding: MenuFragmentBinding
    private var loadingView: ProgressBar? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MenuFragmentBinding.inflate(inflater, container)
        loadingView = binding.root.findViewById(R.id.loading_view)

        // The provider is keyed on the host activity, so any other fragment of that activity that
        // asks for MenuSettingsViewModel gets this same instance and state.
        activity?.let { host ->
            viewModel = ViewModelProvider(host, MenuSettingsViewModelFactory())[MenuSettingsViewModel::class.java]
        }

        // Each profiles emission redraws the selector around the view model's currentProfile and
        // ends any loading state. When profiles or currentProfile is null, only the loading state
        // is cleared.
        viewModel.profiles.observe(viewLifecycleOwner) { profiles ->
            profiles?.let {
                viewModel.currentProfile?.let { currentProfile ->
                    binding.profileSelector.setProfiles(profiles, currentProfile)

                    // The button label depends on the handle: "abc#123" gives the manage label,
                    // while null or "" gives the create label.
                    binding.manageGameHandleButton.text = currentProfile.fullHandle
                        ?.takeIf { it.isNotEmpty() }?.let {
                            getText(R.string.menu_manage_game_handle_button)
                        } ?: run {
                            getText(R.string.menu_create_game_handle_button)
                        }
                }
            }

            hideLoadingScreen()
        }

        // Both calls report back through the profiles observer registered above, so that observer
        // must exist before these run.
        fetchProfilesList()
        refreshProfilesListAsync()

        viewModel.navigateTo.observe(viewLifecycleOwner) { event ->
            when (event) {
                MenuSettingsViewModel.Event.Close -> activity?.finish()
                is MenuSettingsViewModel.Event.ShowProfileSwitchOfflineError -> {
                    // The switch did not happen, so the selector is moved back to the current
                    // profile's guid before the dialog is shown.
                    viewModel.currentProfile?.let { currentProfile ->
                        binding.profileSelector.updateUIForSelectedProfile(currentProfile.profileGuid)
                    }
                    context?.let { context ->
                        AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
                            .setTitle(resources.getText(R.string.error_offline_switch_profile_title))
                            .setMessage(resources.getText(R.string.error_offline_switch_profile_message))
                            .setPositiveButton(android.R.string.ok, null).show()
                        // Passes the network error type, a string key and the NETWORK_ERROR code
                        // to JSONException.NetworkError; this runs only when a context exists.
                        JSONException.NetworkError(
                            ErrorType.network,
                            "error_offline_profile_switch",
                            StatusCode.NETWORK_ERROR.valueOf().toString(),
                            true
                        )
                    }

                    hideLoadingScreen()
                }
                is MenuSettingsViewModel.Event.ShowProfileSwitchError -> {
                    // Only the maturity status keeps the menu open: it shows a dialog whose
                    // message ends in the error code, resets the selector and clears loading. Any
                    // other status shows a toast and finishes the activity. Both paths then pass
                    // the status to JSONException.NetworkError.
                    if (event.status.JSONException() == StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH) {
                        activity?.let {
                            AlertDialog.Builder(it, R.style.CustomAlertDialogStyle).apply {
                                setTitle(R.string.error_maturity_rating_title)
                                    .setMessage(
                                        getString(R.string.error_maturity_rating_message) +
                                                init.NetworkError +
                                                init.NetworkError +
                                                getString(
                                                    R.string.error_code,
                                                    StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH.valueOf()
                                                        .toString()
                                                )
                                    )
                                    .setPositiveButton(R.string.label_ok, null)
                                    .show()
                            }
                        }

                        viewModel.currentProfile?.let { currentProfile ->
                            binding.profileSelector.updateUIForSelectedProfile(currentProfile.profileGuid)
                        }
                        hideLoadingScreen()
                    } else {
                        Toast.makeText(
                            context,
                            resources.getText(R.string.nflx_switch_profile_error),
                            Toast.LENGTH_LONG
                        ).show()

                        activity?.finish()
                    }
                    JSONException.NetworkError(
                        ErrorType.identity,
                        event.status,
                        true
                    )
                }
                is MenuSettingsViewModel.Event.ShowLogoutError -> {
                    Toast.makeText(
                        context,
                        resources.getText(R.string.nflx_logout_error),
                        Toast.LENGTH_LONG
                    ).show()
                    JSONException.NetworkError(
                        ErrorType.identity,
                        event.status,
                        true
                    )
                }
                is MenuSettingsViewModel.Event.ShowRefreshProfilesError -> {
                    // Unlike the logout error, this branch also clears the loading state, because
                    // a failed refresh would otherwise leave the menu dimmed and disabled.
                    Toast.makeText(
                        context,
                        resources.getText(R.string.error_no_network_message),
                        Toast.LENGTH_LONG
                    ).show()

                    hideLoadingScreen()

                    JSONException.NetworkError(
                        ErrorType.network,
                        "error_no_network_message",
                        StatusCode.NETWORK_ERROR.valueOf().toString(),
                        true
                    )
                }
                is MenuSettingsViewModel.Event.ShowPinDialog -> activity?.let {
                    // The dialog is given only the chosen profile's guid and is attached to the
                    // activity's fragment manager, not this fragment's child manager.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(it.supportFragmentManager, "ProfilePinDialogFragment_TAG")
                }
                is MenuSettingsViewModel.Event.ShowHandleCreationFlow -> activity?.let {
                    IdentityActivity.startIdentityCreationActivity(it)
                }
                MenuSettingsViewModel.Event.Loading -> {
                    // hideLoadingScreen reverses exactly these three changes: alpha back to 1,
                    // enabled again, spinner GONE.
                    binding.menu.alpha = 0.4f
                    binding.menu.isEnabled = false
                    loadingView?.visibility = View.VISIBLE
                }
                else -> {}
            }
        }

        // Looks up this app's own package metadata and shows its launcher icon resource. Any null
        // along the chain leaves the image view unchanged.
        activity?.let { host ->
            host.packageName.let { package_name  ->
                host.packageManager?.getPackageInfo(package_name, PackageManager.GET_META_DATA)?.let { pkg ->
                        pkg.applicationInfo?.icon?.let { res ->
                            binding.root.findViewById<ImageView>(R.id.netflixImageView)?.setImageResource(res)
                        }
                }
            }
        }

        binding.closeButton.setOnClickListener { activity?.finish() }
        binding.manageGameHandleButton.setOnClickListener { startIdentityCreation(this, it) }
        binding.root.findViewById<ImageView>(R.id.netflixImageView)?.setOnClickListener { onProfileGateClick(this, it) }
        binding.profileSelector.setProfileSelectedListener(object :
            ProfileSelectorView.OnProfileSelectedListener {
            override fun onProfileSelected(profileInfo: UserProfile, avatarView: View?) {
                // When AuthFailureError.JSONException(activity) returns false, the tap goes to
                // handleNoNetworkConnectivity instead of selectProfile, so no switch is attempted.
                if (!AuthFailureError.JSONException(activity)) {
                    viewModel.handleNoNetworkConnectivity()
                } else {
                    viewModel.selectProfile(profileInfo)
                }
            }
        })

        binding.communityGuidelinesSettings.setOnClickListener { openGuidelines(this, it) }
        binding.accountSettings.setOnClickListener { openAccountPage(this, it) }
        binding.helpSettings.setOnClickListener { openHelpPage(this, it) }
        signOutSetting = binding.signOutSetting
        signOutSetting.setOnClickListener { showLogoutConfirmation(this, it) }

        // The fetch can start before the observer is added: LiveData hands its latest value to an
        // observer once the view lifecycle is active.
        viewModel.fetchEsn()
        viewModel.esn.observe(viewLifecycleOwner) { esn ->
            binding.aboutDevice.deviceEsn.text = getString(R.string.label_help_esn, esn)
        }

        binding.aboutDevice.ngpUserVer.setOnLongClickListener { showDebugInfo(this, it) }
        binding.aboutDevice.ngpUserVer.text = getString(R.string.label_help_sdk_version, viewModel.getNgpVersion())

        // If applicationContext is null, the label text is set to null rather than keeping the
        // layout's default.
        activity?.let { host ->
            binding.aboutDevice.gameAppVersion.text =
                host.applicationContext?.let {
                    host.getString(R.string.label_help_game_app_version, viewModel.getGameAppVersion(it))
                }
        }

        // Runs last, after signOutSetting has been assigned above; calling it earlier would hit an
        // uninitialized lateinit.
        updateSignOutVisibility()
        return binding.root
    }

    private fun updateSignOutVisibility() {
        // INVISIBLE rather than GONE, so the hidden button still takes up its space and the layout
        // does not shift when visibility changes.
        signOutSetting.visibility =
            if (AuthFailureError.JSONException(activity)) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Public so the host can trigger a fetch; results arrive through the profiles observer.
     */
    fun fetchProfilesList() {
        viewModel.fetchProfilesList()
    }

    fun hideLoadingScreen() {
        binding.menu.alpha = 1f
        binding.menu.isEnabled = true
        loadingView?.visibility = View.GONE
    }

    /**
     * Opens the profiles gate only when the current profile needs a handle. Unlike
     * onProfileGateClick, it does not finish the activity, so back handling is left to the caller.
     */
    fun onActivityBackPressed() {
        viewModel.currentProfile?.let { UserProfileUtils.needsProfileHandle(it) }?.takeIf { it }
            ?.let { startActivity(Intent(activity, ProfilesGateActivity::class.java)) }
    }

    /**
     * Intended to be called after a handle change so the button label and selector pick up the new
     * handle.
     */
    fun onHandleUpdated() {
        viewModel.refreshProfilesList()
    }

    /**
     * Recomputes sign-out visibility with the same check used at creation; it does not refetch
     * profiles.
     */
    fun onNetworkChange() {
        updateSignOutVisibility()
    }

    override fun onPause() {
        super.onPause()
        wasPaused = true
    }

    override fun onResume() {
        super.onResume()
        if (wasPaused) {
            fetchProfilesList()
        }
    }

    fun refreshProfilesListAsync() {
        viewModel.refreshProfilesListAsync()
    }

    companion object {
        private val guidelinesUri =
            Uri.parse("https://help.vendor.example/legal/gamescommunityguidelines?source=android")
        private val accountUri =
            Uri.parse("https://www.vendor.example/YourAccount?source=android")
        private val helpUri =
            Uri.parse("https://www.vendor.example/help?source=android")

        internal const val TAG = "MenuFragment"
        fun newInstance() = MenuFragment()

        /**
         * Companion helpers take the fragment explicitly because they cannot reach instance
         * members; the view argument is the clicked view from the listener.
         */
        private fun startIdentityCreation(fragment: MenuFragment, view: View) = fragment.activity?.let { context ->
                IdentityActivity.startIdentityCreationActivity(context)
        }

        private fun openGuidelines(fragment: MenuFragment, view: View) =
            fragment.activity?.let { context ->
                Intent(Intent.ACTION_VIEW, guidelinesUri).takeIf {
                    // If no installed app can handle the VIEW intent, the click does nothing,
                    // which avoids an ActivityNotFoundException from startActivity.
                    it.resolveActivity(context.packageManager) != null
                }?.let(fragment::startActivity)
            }

        private fun openAccountPage(fragment: MenuFragment, view: View) =
            fragment.activity?.let { context ->
                Intent(Intent.ACTION_VIEW, accountUri).takeIf {
                    it.resolveActivity(context.packageManager) != null }?.let(fragment::startActivity)
            }
        private fun openHelpPage(fragment: MenuFragment, view: View) =
            fragment.activity?.let { context ->
                Intent(Intent.ACTION_VIEW, helpUri).takeIf {
                    it.resolveActivity(context.packageManager) != null
                }?.let(fragment::startActivity)
            }
        /**
         * Logout is requested only from the positive button; cancel just dismisses. A failure
         * comes back as a ShowLogoutError event.
         */
        private fun showLogoutConfirmation(fragment: MenuFragment, view: View) {
            fragment.activity?.let { context ->
                AlertDialog.Builder(context, R.style.CustomAlertDialogStyle)
                    .setTitle(R.string.logout_confirmation_dialog_title)
                    .setMessage(R.string.logout_confirmation_dialog_message)
                    .setNegativeButton(R.string.label_cancel, null)
                    .setPositiveButton(R.string.logout_confirmation_dialog_cta) { di: DialogInterface, i: Int ->
                        fragment.viewModel.logout()
                    }
                    .show()
            }
        }

        // Long press on the SDK version reveals the game app version and ESN lines.
        private fun showDebugInfo(fragment: MenuFragment, view: View): Boolean {
            fragment.binding.let {
                it.aboutDevice.gameAppVersion.visibility = View.VISIBLE
                it.aboutDevice.deviceEsn.visibility = View.VISIBLE
            }
            // Returning true consumes the long press, so no normal click follows it.
            return true
        }

        private fun onProfileGateClick(fragment: MenuFragment, view: View) {
            // A profile that needs a handle also opens the profiles gate. The activity is finished
            // in every case, so a tap with no handle needed simply closes the menu.
            fragment.viewModel.currentProfile?.let { UserProfileUtils.needsProfileHandle(it) }?.takeIf { it }
                ?.let { fragment.startActivity(Intent(fragment.activity, ProfilesGateActivity::class.java)) }
            fragment.activity?.finish()
        }
    }
}
