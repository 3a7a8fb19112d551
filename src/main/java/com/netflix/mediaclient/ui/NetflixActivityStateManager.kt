/*
 * Remembers which Netflix screen was left in the background without finishing and reopens it the
 * next time another, non-Netflix activity of the app starts. A counter tracks started
 * NetflixActivity instances. When it falls to zero on a stop of an activity that is not finishing,
 * that activity's name becomes pending. The pending name is cleared when a Netflix activity is
 * created, when one is explicitly finished, or once it has been used. onCheckUserAuth must run
 * first: it registers the lifecycle callback that drives onAnyActivityStart, and it reads the
 * launch mode that decides whether redirecting is enabled at all.
 */
package com.netflix.mediaclient.ui

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import java.util.concurrent.atomic.AtomicInteger

object NetflixActivityStateManager {
    const val TAG = "netflixActivityState"

    /**
     * Number of NetflixActivity instances currently between start and stop; incremented in
     * onNetflixActivityStart and decremented in onNetflixActivityStop.
     */
    private val activeCount = AtomicInteger()
    private var pendingActivityName = NetflixActivityName.Unknown

    private var isLaunchModeChecked: Boolean = false
    /**
     * Starts true, so redirects are allowed until a launch-mode check succeeds and says otherwise.
     */
    private var shouldRedirect: Boolean = true
    private var lifecycleCallbacksRegistered = false

    fun isNetflixUiShown(): Boolean = activeCount.get() > 0

    /**
     * A Netflix screen is being created again, so there is nothing left to reopen.
     */
    fun onNetflixActivityCreate(netflixActivity: NetflixActivity) {
        pendingActivityName = NetflixActivityName.Unknown
    }

    fun onNetflixActivityStart(netflixActivity: NetflixActivity) {
        activeCount.getAndIncrement()
    }

    fun onNetflixActivityStop(netflixActivity: NetflixActivity) {
        // Read before the decrement so that a stop arriving with the count already at zero records
        // nothing; for example, two started screens stopping go 2 to 1 (nothing recorded) and then
        // 1 to 0 (name recorded).
        val counterIsAlreadyDown = activeCount.get() <= 0

        activeCount.getAndDecrement()

        // The last visible Netflix screen was left without finishing: remember it to reopen later
        if (!counterIsAlreadyDown && activeCount.get() <= 0 && netflixActivity.isFinishing.not()) {
            pendingActivityName = netflixActivity.netflixActivityName
        }
    }

    fun onNetflixActivityExplicitFinish(netflixActivityName: NetflixActivityName) {
        pendingActivityName = NetflixActivityName.Unknown
    }

    fun onAnyActivityStart(activity: Activity) {
        when {
            shouldRedirect.not() -> Unit
            activity is NetflixActivity -> Unit
            pendingActivityName == NetflixActivityName.Unknown -> Unit
            else -> {
                // The pending name is cleared before launching, so a single pending screen
                // triggers at most one redirect.
                val nextScreenName = pendingActivityName
                pendingActivityName = NetflixActivityName.Unknown

                when (nextScreenName) {
                    NetflixActivityName.MenuActivity -> {
                        MenuActivity.startMenuSettingsActivity(activity)
                    }

                    NetflixActivityName.SdkErrorActivity -> {
                        SdkErrorActivity.startSdkErrorActivity(activity, null)
                    }

                    // Both IdentityActivity and ProfilesGateActivity reopen the profiles gate.
                    NetflixActivityName.IdentityActivity -> {
                        ProfilesGateActivity.startProfilesGatesActivity(activity)
                    }

                    NetflixActivityName.SdkAuthActivity -> {
                        SdkAuthActivity.startSdkAuthActivity(activity)
                    }

                    NetflixActivityName.ProfilesGateActivity -> {
                        ProfilesGateActivity.startProfilesGatesActivity(activity)
                    }

                    NetflixActivityName.Unknown -> Unit
                }
            }
        }
    }

    fun onCheckUserAuth(activity: Activity) {
        // Every activity start of the game is seen from here on, so a pending screen can be reopened.
        if (!lifecycleCallbacksRegistered) {
            lifecycleCallbacksRegistered = true
            // An anonymous ServerError subclass whose onActivityStarted override forwards every
            // activity start to onAnyActivityStart; the flag above keeps it to a single
            // registration.
            activity.application.registerActivityLifecycleCallbacks(object : ServerError() {
                override fun onActivityStarted(activity: Activity) = onAnyActivityStart(activity)
            })
        }
        // The callback is registered before this early return, so it is attached even after the
        // launch mode has already been read.
        if (isLaunchModeChecked) return

        try {
            val activityInfo = activity.packageManager.getActivityInfo(
                activity.componentName,
                PackageManager.GET_META_DATA
            )
            activityInfo.launchMode
            // Redirecting back is only done when the activity is launched as singleTask
            shouldRedirect = activityInfo.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK
            isLaunchModeChecked = true
        } catch (e: PackageManager.NameNotFoundException) {
            // isLaunchModeChecked stays false, so the next call tries the lookup again, and
            // shouldRedirect keeps its previous value.
            return
        }
    }

    enum class NetflixActivityName {
        SdkAuthActivity,
        SdkErrorActivity,
        MenuActivity,
        IdentityActivity,
        ProfilesGateActivity,
        Unknown
    }
}
