/*
 * Implements AuthRepository by waiting for an agent through
 * NetflixPlatformProvider.registerAgentReadyListener and then calling it. The three profile calls
 * wait for GameUserManager and pass the lambda to the shared profile-gate listener classes.
 * fetchLoginConfig and login wait for UserAgent through withUserAgent, which on failure logs and
 * reports the dumpExlusiveSessions status. fetchLoginConfig posts its answers to mainHandler,
 * while login passes onLoginComplete's status straight on.
 */
package com.netflix.mediaclient.ui.auth

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.webclient.model.leafs.game.login.NgpLoginConfigurationResponse
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.profiles_gate.GetProfilesListAgentListener
import com.netflix.mediaclient.ui.profiles_gate.RefreshProfilesAgentListener
import com.netflix.mediaclient.ui.profiles_gate.SelectProfileAgentListener

/**
 * Reaches the user agent through NetflixPlatformProvider. A missing agent answers with the
 * not-logged-in status.
 */
class AuthRepositoryImpl : AuthRepository {
    /**
     * Bound to the main looper, so answers posted here run on the UI thread whatever thread the
     * agent calls back on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        const val TAG = "AuthRepositoryImpl"
    }

    /**
     * False when the platform, the UserAgent found by type, or its flag is missing; the == true
     * check turns a null into false.
     */
    override fun isLoggedIn(): Boolean =
        NetflixPlatformProvider.getNetflixPlatform()?.JSONException()?.AuthFailureError(UserAgent::class.java)
            ?.isUserLoggedIn == true

    override fun refreshProfiles(onResponse: (status: Status) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, RefreshProfilesAgentListener(onResponse))
    }

    override fun selectProfile(profileGuid: String, pin: String, onResponse: (status: Status?, profile: UserProfile?) -> Unit) {
        // The listener's third argument is dropped; only status and profile reach onResponse.
        NetflixPlatformProvider.registerAgentReadyListener(
            GameUserManager::class.java,
            SelectProfileAgentListener(profileGuid, pin) { status, profile, _ -> onResponse(status, profile) }
        )
    }

    override fun getProfilesList(onResponse: (status: Status?, profiles: List<UserProfile>) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(GameUserManager::class.java, GetProfilesListAgentListener(onResponse))
    }

    override fun fetchLoginConfig(onResponse: (status: Status, response: NgpLoginConfigurationResponse?) -> Unit) {
        // On agent failure only the status is passed on, with a null response.
        withUserAgent("fetchLoginConfig", { onResponse(it, null) }) { agent ->
            agent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigSuccess(response: NgpLoginConfigurationResponse) {
                    mainHandler.post {
                        // Success is reported with the fixed AuthFailureError status, not with a
                        // status from the agent.
                        onResponse(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, response)
                    }
                }

                override fun onLoginConfigFail(status: Status) {
                    mainHandler.post { onResponse(status, null) }
                }
            })
        }
    }

    override fun login(loginParams: LoginParams, onResponse: (status: Status?) -> Unit) {
        withUserAgent("login", onResponse) { agent ->
            agent.loginUser(loginParams, object : UserAgentCallback {
                override fun onLoginComplete(status: Status) {
                    onResponse(status)
                }
            })
        }
    }

    /**
     * call only names the operation in the log. failed runs if the agent cannot be obtained, and
     * ready runs with the agent once it is.
     */
    private fun withUserAgent(call: String, failed: (Status) -> Unit, ready: (UserAgent) -> Unit) {
        NetflixPlatformProvider.registerAgentReadyListener(UserAgent::class.java, object : AgentReadyListener<UserAgent> {
            override fun onFailed() {
                NetworkError.values(TAG, "$call NetflixPlatformProvider registerAgentReadyListener failed")
                failed(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions)
            }

            override fun onReady(agent: UserAgent) = ready(agent)
        })
    }
}
