/*
 * Runs the sign-in flow by turning events from SdkAuthViewModel into dialogs, a switch to
 * ProfilesGateActivity, or finishing itself. onCreate first checks the launching intent for a
 * "reason" extra, then gets the view model through SdkAuthViewModelFactory, asks it to check the
 * auth status, and observes its single event stream. The welcome and login dialogs are fragments
 * found by tag, so a repeated event reuses or resets the one on screen instead of adding another.
 * The companion launchers start the activity in a new task, and one of them carries the reason
 * that handleIntent reads back.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.service.ParseError
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.util.NetworkError
import com.netflix.nfgsdk.R

class SdkAuthActivity : SdkBaseActivity() {
    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity
    private lateinit var viewModel: SdkAuthViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        log("onCreate()")
        handleIntent(intent)
        NetworkError.NetworkError()
        NetworkError.NetworkError(this)
        // ViewModelProvider keeps the same view model across configuration changes, so its
        // currentFlow survives recreation and checkAuthStatus does not restart the welcome step
        // once the user has moved on.
        viewModel = ViewModelProvider(this, SdkAuthViewModelFactory()).get(SdkAuthViewModel::class.java)
        viewModel.checkAuthStatus()
        // With the activity as lifecycle owner, events arrive only while it is started, and a
        // recreated activity receives the latest event again; the tag checks in the dialog helpers
        // keep that replay from stacking duplicate dialogs.
        viewModel.getNavigateTo().observe(this) { event ->
            log("VM navigate event $event")
            when (event) {
                is SdkAuthViewModel.Event.NavigateTo ->  {
                    val flow = event.destination
                    log("launchDialog $flow")
                    when (flow) {
                        // When NetworkError.AuthFailureError() returns false, a service dialog
                        // comes first and its OK action opens the welcome dialog, so both branches
                        // end on the welcome step.
                        SdkAuthViewModel.AuthFlow.WELCOME ->
                            if(NetworkError.AuthFailureError()){
                                showWelcomeDialog()
                            } else {
                                displayServiceAgentDialog(getString(R.string.ngp_device_requirements_not_met_title),
                                        getString(R.string.npg_device_requirements_not_met_message),
                                        getString(R.string.label_ok),
                                        {showWelcomeDialog()},
                                        true
                                )
                            }

                        SdkAuthViewModel.AuthFlow.LOGIN -> showLoginDialog()

                        SdkAuthViewModel.AuthFlow.PROFILES_GATE -> {
                            log("showProfilesGate and finish activity")
                            startActivity(Intent(this, ProfilesGateActivity::class.java))
                            finish()
                        }
                        else -> {}
                    }
                }
                is SdkAuthViewModel.Event.ShowError -> {
                    log("showErrorDialog and launch flow: ${event.destination} error: ${event.status}")
                    // Only errors for LOGIN keep the activity open; an error for any other
                    // destination, such as PROFILES_GATE from profile selection, finishes it.
                    when (event.destination) {
                        SdkAuthViewModel.AuthFlow.LOGIN -> {
                            val status = event.status
                            // This is an identity check against one specific Status instance. That
                            // status calls onAppUpdateRequired through safe calls, which do
                            // nothing when ParseError.valueOf() or its sdkUi is null. Any other
                            // status, null included, reopens or resets the login dialog and hands
                            // the status to handleErrors.
                            if (status === com.netflix.mediaclient.android.app.NetworkError.`Logger$State`) {
                                ParseError.valueOf()?.sdkUi?.onAppUpdateRequired()
                            } else {
                                showLoginDialog()
                                handleErrors(status)
                            }
                        }
                        else -> finish()
                    }
                }
                SdkAuthViewModel.Event.Close -> {
                    log("VM navigate close event")
                    finish()
                }
                else -> {}
            }
        }

        setFinishOnTouchOutside(false)
    }

    /**
     * An intent delivered to an existing instance goes through the same reason check as the one
     * that created it.
     */
    override fun onNewIntent(intent: Intent){
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onResume() {
        log("onResume()")
        super.onResume()
    }

    override fun onPause() {
        log("onPause()")
        super.onPause()
    }

    override fun finish() {
        log("finishing activity...")
        super.finish()
    }

    override fun onDestroy() {
        log("onDestroy() activity")
        super.onDestroy()
    }

    /**
     * The name written by startSdkAuthActivityForProfileGate is turned back into a
     * ProfileGateReason for the profiles gate. finish() only schedules the close, so when this
     * runs from onCreate the rest of onCreate still executes.
     */
    private fun handleIntent(intent: Intent) {
        intent.getStringExtra("reason")?.let {
            val reason = ProfileGateReason.valueOf(it)
            ProfilesGateActivity.startProfilesGatesActivity(this, reason)
            finish()
        }
    }

    /**
     * Moves from welcome to login by dismissing any welcome dialog. An existing login dialog is
     * reset rather than replaced, so a repeated LOGIN event or a login error keeps a single
     * dialog.
     */
    private fun showLoginDialog() {
        (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment)?.dismiss()

        val fragment =  supportFragmentManager.findFragmentByTag(LoginDialogFragment.TAG)
        if (fragment == null ) {
            LoginDialogFragment().apply {
                this.isCancelable = false
            }.show(supportFragmentManager, LoginDialogFragment.TAG)
        } else {
            (fragment as? LoginDialogFragment)?.reset()
        }
    }

    /**
     * Adds the welcome dialog only when none with its tag exists; isCancelable false stops back
     * presses and outside touches from dismissing it.
     */
    private fun showWelcomeDialog() {
        if (supportFragmentManager.findFragmentByTag(WelcomeDialogFragment.TAG) == null) {
            WelcomeDialogFragment()
                .apply {
                    isCancelable = false
                }
                .show(supportFragmentManager, WelcomeDialogFragment.TAG)
        }
    }

    companion object {
        const val TAG = "SdkAuthActivity"

        private fun log(msg: String) {
            com.netflix.mediaclient.NetworkError.valueOf(TAG, msg)
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as an application
         * context, start this activity.
         */
        fun startSdkAuthActivity(context: Context) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }

        fun startSdkAuthActivityForProfileGate(context: Context, reason: ProfileGateReason) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("reason", reason.name)
            context.startActivity(intent)
        }
    }
}
