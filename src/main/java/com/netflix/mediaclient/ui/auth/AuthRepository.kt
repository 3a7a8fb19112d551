/*
 * Declares the account operations of the sign-in screens. Every one but isLoggedIn answers through
 * a callback instead of a return value.
 */
package com.netflix.mediaclient.ui.auth

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile

/**
 * The account calls behind the sign-in screens. Callbacks are delivered on the main thread.
 */
interface AuthRepository {
    fun isLoggedIn(): Boolean

    fun refreshProfiles(onResponse: (status: Status) -> Unit)

    /**
     * Both status and profile are nullable, so a caller must check each.
     */
    fun selectProfile(profileGuid: String, pin: String, onResponse: (status: Status?, profile: UserProfile?) -> Unit)

    fun getProfilesList(onResponse: (status: Status?, profiles: List<UserProfile>) -> Unit)

    /**
     * Here status is never null, while response may be null when the call fails.
     */
    fun fetchLoginConfig(onResponse: (status: Status, response: NgpLoginConfigurationResponse?) -> Unit)

    fun login(loginParams: LoginParams, onResponse: (status: Status?) -> Unit)
}
