/*
 * Shows a floating, non-focusable games menu over an activity and keeps it there when the activity
 * is recreated. On its first call, show registers application-wide activity lifecycle callbacks,
 * then builds a GamesMenuView for a logged-in user and places the window at a screen corner or
 * edge via Location. The callbacks track the hosting activity by its hash code. The code writes
 * that hash code to the saved-instance bundle, matches it when a new activity is created from that
 * bundle, and re-attaches the popup to the new activity, whose hash code then replaces the old
 * one. release unregisters the callbacks and dismisses the window.
 */
package com.netflix.mediaclient.ui.game

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.netflix.mediaclient.android.app.ServerError
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.menu.MenuActivity
import com.netflix.nfgsdk.R

class GamesMenuPopupWindow(context: Context) : PopupWindow() {
    private val application = context.applicationContext as Application
    private val margin = context.resources.getDimensionPixelSize(R.dimen.menu_margin)

    /**
     * Holds the gravity and x/y offsets passed to showAtLocation; NONE uses -1 for all three until
     * show sets a real location.
     */
    data class Location(
        var gravity: Int,
        var x: Int,
        var y: Int
    ) {
        companion object {
            val NONE = Location(-1, -1, -1)

            /**
             * Positions 1 to 4 map to the four corners and 5 to the right edge, centred
             * vertically; any other value falls back to top-right, like 2. The margin is always
             * the x offset and is the y offset for every position except 5, so create(5, 16) gives
             * CENTER_VERTICAL or RIGHT, x 16, y 0.
             */
            fun create(position: Int, margin: Int) = Location(
                when (position) {
                    1 -> Gravity.TOP or Gravity.LEFT
                    2 -> Gravity.TOP or Gravity.RIGHT
                    3 -> Gravity.BOTTOM or Gravity.LEFT
                    4 -> Gravity.BOTTOM or Gravity.RIGHT
                    5 -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    else -> Gravity.TOP or Gravity.RIGHT
                },
                margin,
                if (position == 5) 0 else margin
            )
        }
    }

    private var userAgent: UserAgent? = null
    /**
     * Stays -1 until show runs; after that it holds the hash code of the activity currently
     * hosting the popup.
     */
    private var activityHashCode = -1
    private var location = Location.NONE
    private var lifecycleRegistered = false

    /**
     * Re-attaches the popup when its activity is recreated and dismisses it when the activity is destroyed
     */
    private val applicationLifecycleCallbacks = object : ServerError() {
        // Only a bundle saved by the host carries the stored hash code, so a freshly created
        // activity with a null bundle does not match.
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Check if the activity is the one showing the popup window
            if (savedInstanceState != null &&
                savedInstanceState.getInt(EXTRA_ACTIVITY_HASH_CODE) == activityHashCode
            ) {
                attachToActivity(activity)
            }
        }

        // Closes the window together with its host; if the host is being recreated,
        // onActivityCreated shows the window again.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.hashCode() == activityHashCode) {
                dismiss()
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            // Check if the activity is the one showing the popup window
            if (activity.hashCode() == activityHashCode) {
                outState.putInt(EXTRA_ACTIVITY_HASH_CODE, activityHashCode)
            }
        }
    }

    /**
     * showAtLocation needs a view attached to a window, so if the content root is not attached
     * yet, the show waits for the attach callback, which removes itself so it runs once.
     */
    private fun attachToActivity(activity: Activity) {
        activityHashCode = activity.hashCode()

        val rootView = activity.findViewById<View>(android.R.id.content)!!
        if (rootView.isAttachedToWindow) {
            showAt(rootView, location)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    showAt(rootView, location)
                    rootView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    /**
     * Stores the user agent and location so showAt can rebuild the content after recreation. A
     * null or logged-out user agent returns before any view is created. Otherwise the new view
     * opens menu settings on click and expands on a posted call rather than immediately.
     */
    private fun setupContent(context: Context, userAgent: UserAgent?, location: Location) {
        this.userAgent = userAgent
        this.location = location

        val userAgent2 = userAgent?.let { if (it.isUserLoggedIn) it else null } ?: return
        GamesMenuView(context).apply {
            this.userAgent = userAgent2
            setOnClickListener(::openMenuSettings)
            post { expandView(this@apply, this@GamesMenuPopupWindow) }
        }.also { contentView = it }
    }

    private fun openMenuSettings(view: View) {
        MenuActivity.startMenuSettingsActivity(view.context)
    }

    /**
     * Rebuilds the content for the given view's context before every show, reusing the stored user
     * agent.
     */
    private fun showAt(view: View, location: Location) {
        setupContent(view.context, userAgent, location)
        showAtLocation(view, location.gravity, location.x, location.y)
    }

    /**
     * Show [PopupWindow]
     *
     * @param position The position of the popup on the screen.
     * @param activity The activity that will host the popup-view.
     */
    fun show(userAgent: UserAgent?, activity: Activity, position: Int) {
        // The flag keeps repeated show calls from registering the callbacks twice; release clears
        // it.
        if (!lifecycleRegistered) {
            application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            lifecycleRegistered = true
            activityHashCode = activity.hashCode()
        }

        // The new location is stored first because attachToActivity shows the window at the stored
        // location.
        setupContent(activity, userAgent, Location.create(position, margin))
        attachToActivity(activity)
    }

    /**
     * Dismisses the popup for good: it is no longer re-attached when its activity is recreated.
     */
    fun release() {
        if (lifecycleRegistered) {
            application.unregisterActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            lifecycleRegistered = false
        }
        dismiss()
    }

    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        isFocusable = false
    }

    companion object {
        const val EXTRA_ACTIVITY_HASH_CODE = "gamesMenuPopupWindow:activityHashCode"

        /**
         * Shared by every window in the process: only the first expansion shows the welcome
         * message, until reset sets this back to true.
         */
        private var showWelcomeMessage = true

        fun reset() {
            showWelcomeMessage = true
        }

        /**
         * animate is false when the window is already showing at the time the posted call runs, so
         * the view appears at full size without scaling up.
         */
        private fun expandView(view: GamesMenuView, window: GamesMenuPopupWindow) {
            view.expand(
                showWelcomeMessage = showWelcomeMessage,
                animate = !window.isShowing
            )
            showWelcomeMessage = false
        }
    }
}
