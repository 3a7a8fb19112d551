/*
 * Hosts MenuFragment under the tag "MenuFragment" and passes activity-level events to it: activity
 * results, back presses and network changes. It also watches ProfilePinViewModel navigation events
 * and drives the PIN dialog tagged "ProfilePinDialogFragment_TAG". Every fragment is looked up by
 * tag at the moment it is needed, with safe casts. If a fragment is absent, the call does nothing.
 * The observer is registered in onCreate before the layout is set. The fragment is added only on a
 * fresh start, because after recreation the fragment manager restores it.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

internal class MenuActivity : SdkBaseActivity() {
    companion object {
        fun startMenuSettingsActivity(context: Context) {
            context.startActivity(Intent(context, MenuActivity::class.java))
        }
    }

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.MenuActivity

    /**
     * Assigned in onCreate; reading it before onCreate throws.
     */
    private lateinit var pinViewModel: ProfilePinViewModel

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request code 1001 are handled; RESULT_OK calls onHandleUpdated,
        // RESULT_CANCELED calls hideLoadingScreen, and any other result code does nothing.
        if (requestCode == 1001) {
            val fragment: Fragment? = supportFragmentManager.findFragmentByTag("MenuFragment")

            when (resultCode) {
                Activity.RESULT_OK -> {
                    (fragment as? MenuFragment)?.onHandleUpdated()

                }

                Activity.RESULT_CANCELED -> {
                    (fragment as? MenuFragment)?.hideLoadingScreen()
                }
            }
        }
    }

    override fun onBackPressed() {
        val menuFragment =
            supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
        // The fragment is told before super runs, since super may pop the back stack or finish the
        // activity.
        menuFragment?.onActivityBackPressed()
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the same view model outlives configuration changes.
        pinViewModel = ViewModelProvider(
            this,
            ProfilePinViewModelFactory()
        )[ProfilePinViewModel::class.java]

        // Bound to this activity's lifecycle, so events arrive only while it is started, and the
        // observer is dropped on destroy.
        pinViewModel.navigateTo.observe(this) { event ->
            when (event) {
                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    // Identity creation is launched first, and then the PIN dialog is dismissed,
                    // if it is showing.
                    IdentityActivity.startIdentityCreationActivity(this)
                    val dialog =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                    dialog?.dismiss()
                }
                ProfilePinViewModel.Event.Close -> {
                    val dialog =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                    dialog?.dismiss()
                    // Unlike the handle-creation branch, Close also finishes the whole menu
                    // activity after dismissing the dialog.
                    finish()
                }

                ProfilePinViewModel.Event.Cancelled -> {
                        // A cancelled PIN entry reloads the profile list in the menu.
                        val fragment = supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
                        fragment?.fetchProfilesList()
                }

                is ProfilePinViewModel.Event.ShowError -> {

                    val dialog =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                    // The error status goes to the dialog; nothing happens if the dialog is not
                    // showing.
                    dialog?.handlePinError(event.status)
                }

                ProfilePinViewModel.Event.Loading -> {
                    val dialog =
                        supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                    dialog?.showProgress(true)
                }

                // The observed value may be null; that case is ignored.
                null -> {}
            }
        }

        setContentView(R.layout.menu_activity)

        // On recreation the restored MenuFragment is kept, since replacing it would throw away its
        // state.
        if (savedInstanceState == null) {

            // commitNow runs the transaction at once, so tag lookups work as soon as onCreate
            // returns.
            supportFragmentManager.beginTransaction().replace(
                R.id.container,
                MenuFragment.newInstance(),
                "MenuFragment"
            ).commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        val menuFragment =
            supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment
        // Forwarded after the base class has handled the change.
        menuFragment?.onNetworkChange()
    }
}
