package com.netflix.mediaclient.ui.api

import android.app.Activity
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent

/**
 * UI layer services that the SDK's platform and agents call to show the SDK's own screens.
 */
interface SdkUiApi {
    fun createMenuView(userAgent: UserAgent?, activity: Activity, location: Int)
    fun hideNetflixMenu()
    fun launchErrorActivityForStatus(status: Status)
    fun onAppUpdateRequired()
    fun onGameLimitExceeded(status: Status)
    fun onNpgCheckAccessUnknownAction(status: Status)
    fun onOfflineTokenExpired(status: Status)
    fun onSdkInitFailed(status: Status)
    fun showLoginPasswordUi()
    fun showProfileGate(reason: ProfileGateReason)
}
