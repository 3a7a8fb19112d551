/*
 * Runs the public-handle editing screen. On a fresh start it installs one IdentityFragment under
 * the tag "IdentityFragment" and passes network changes to the fragment it finds under that tag.
 * It keeps one logging session open from onStart to onStop.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.NavigationLevel
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class IdentityActivity : SdkBaseActivity() {

    private val activityName = NetflixActivityStateManager.NetflixActivityName.IdentityActivity
    /**
     * Holds the id of the logging session opened in onStart. It is null while the activity is
     * stopped.
     */
    private var sessionId: Long? = null

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName = activityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // A recreated activity gets its fragment back from saved state, so a new instance is only
        // added on a fresh start.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    IdentityFragment.newInstance(),
                    "IdentityFragment"
                )
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        // The lookup uses the tag from onCreate. If no fragment is found, or it is of another
        // type, nothing is forwarded.
        supportFragmentManager.findFragmentByTag("IdentityFragment")?.let { identityFragment ->
            if (identityFragment is IdentityFragment) {
                identityFragment.onNetworkChange()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Any session still open is ended first, so at most one session is tracked at a time.
        if (sessionId != null) {
            Logger.endSession(sessionId)
        }
        sessionId = Logger.startSession(NavigationLevel(AppView.editPublicHandle, null))
    }

    override fun onStop() {
        super.onStop()
        if (sessionId != null) {
            Logger.endSession(sessionId)
        }
        sessionId = null
    }

    companion object {
        const val REQUEST_CODE = 1001

        /**
         * The result comes back to the caller's onActivityResult with REQUEST_CODE.
         */
        fun startIdentityCreationActivity(activity: Activity) {
            val intent = Intent(activity, IdentityActivity::class.java)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
