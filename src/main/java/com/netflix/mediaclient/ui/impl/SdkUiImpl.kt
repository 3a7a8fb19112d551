/*
 * Turns SDK callbacks into UI: an in-game popup menu, an error screen and the sign-in or
 * profile-gate screens. Every error callback goes through launchErrorActivityForStatus, which puts
 * the Status into a Bundle and starts SdkErrorActivity from the application context. The only
 * state is one cached GamesMenuPopupWindow. createMenuView builds it on first use and reuses it,
 * and hideNetflixMenu releases and clears it.
 */
package com.netflix.mediaclient.ui.impl

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.netflix.mediaclient.android.app.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.api.SdkUiApi
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.errors.SdkErrorActivity
import com.netflix.mediaclient.ui.game.GamesMenuPopupWindow
import com.netflix.mediaclient.util.removeIfExclusiveContext.putStatus
import com.netflix.nfgsdk.internal.GameAppContext

internal class SdkUiImpl(val gameAppContext: GameAppContext) : SdkUiApi {
    companion object

    private val applicationContext: Context =
        gameAppContext.appContext

    /**
     * Null until the first createMenuView call and again after hideNetflixMenu.
     */
    private var gamesMenuPopupWindow : GamesMenuPopupWindow? = null
    override fun createMenuView(
        userAgent: UserAgent?,
        activity: Activity,
        location: Int
    ) {
        // Reusing the existing window keeps repeated calls from stacking popups; the window keeps
        // the activity it was first built with, and later activities only reach show.
        gamesMenuPopupWindow = gamesMenuPopupWindow ?: GamesMenuPopupWindow(activity)
        gamesMenuPopupWindow?.show(userAgent, activity, location)
    }
    override fun hideNetflixMenu() {
        // Releasing before clearing the field means the next createMenuView builds a fresh window.
        gamesMenuPopupWindow?.release()
        gamesMenuPopupWindow = null
    }
    override fun launchErrorActivityForStatus(status: Status) {
        // The error screen gets its status only through these extras, written by putStatus into a
        // new Bundle.
        SdkErrorActivity.startSdkErrorActivity(
            context = applicationContext,
            extras = Bundle()
                .also { putStatus(status = status, bundle = it) }
        )
    }

    override fun onAppUpdateRequired() {
        // No status comes with this callback, so a fixed one is passed.
        launchErrorActivityForStatus(status = NetworkError.`Logger$State`)
    }

    override fun onGameLimitExceeded(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onNpgCheckAccessUnknownAction(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onOfflineTokenExpired(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun onSdkInitFailed(status: Status) {
        launchErrorActivityForStatus(status)
    }

    override fun showLoginPasswordUi() {
        // Like the other launches here, this starts from the application context, not from any
        // activity passed to this class.
        SdkAuthActivity.startSdkAuthActivity(context = applicationContext)
    }

    override fun showProfileGate(reason: ProfileGateReason) {
        SdkAuthActivity.startSdkAuthActivityForProfileGate(
            context = applicationContext,
            reason = reason
        )
    }
}
