/*
 * Passes the game's messaging callbacks on to the platform: push tokens, deep links and messaging
 * events. A push token is saved under the "nf_push_token" key. It is sent to a server through the
 * MSL service only when the platform is ready and a user is logged in. It goes out as a consent
 * registration when notifications are enabled, and as a consent revocation otherwise. A platform
 * listener, registered at construction, attaches a profile listener and rereads the stored token,
 * so a token received earlier or a profile switch still leads to a request. Messaging events are
 * handed to a values recorder.
 */
package com.netflix.nfgsdk.internal.c

import androidx.core.app.NotificationManagerCompat

import com.netflix.android.api.msg.NetflixMessaging
import com.netflix.cl.Logger
import com.netflix.cl.model.context.DeepLinkInput
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserStatusListener
import com.netflix.mediaclient.util.ExtLogger
import com.netflix.mediaclient.util.init
import com.netflix.nfgsdk.internal.NoConnectionError

class valueOf(private val netflixSdk: NoConnectionError) : NetflixMessaging {

    private val pushTag = "nf_push"
    private val netflixPlatform = netflixSdk.netflixPlatform
    private val gameAppContext = netflixSdk.gameAppContext
    private val context = gameAppContext.appContext
    private val pushEventRecorder = values(netflixPlatform)

    /**
     * Registered in init. Once the platform has initialized, it hooks profile changes and sends
     * any token that was stored before that point.
     */
    private val platformListener = object : com.netflix.mediaclient.service.NoConnectionError {
        override fun onInitializationFailed(status: Status) { }

        override fun onInitialized(ua: UserAgent) {
            NetworkError.NetworkError(pushTag, "NetflixPlatformListener onInitialized")
            attachProfileListener(ua)
            refreshPushToken()
        }
    }

    /**
     * Sends the stored token again after each successful profile change, so the request is made
     * for the profile now in use. A failed change does nothing.
     */
    private class ProfileListener(private val container: valueOf) : UserStatusListener {
        override fun onLogin(){}
        override fun onLogout(logoutReason: UserAgent.LogoutReason?){}
        override fun onProfileChange(success: Boolean) {
            if (success) {
                NetworkError.valueOf(container.pushTag, "UserStatusListener onProfileChange")
                container.refreshPushToken()
            }
        }
    }

    /**
     * @param token - device's push token
     * @param msl - [com.netflix.mediaclient.service.msl.values] used for making a request to a Netflix server.
     */
    private fun registerPushDevice(token: String, msl: com.netflix.mediaclient.service.msl.values) {
        msl.valueOf(
            com.netflix.mediaclient.service.msg.RegisterPushConsentRequest(token, context,
                object : com.netflix.mediaclient.service.msg.RegisterPushConsentRequest.Callback {
                    override fun onSuccess() {
                        NetworkError.NetworkError(pushTag, "onRegisterPushDeviceTokenSuccessful")
                    }

                    override fun onError(res: Status) {
                        NetworkError.JSONException(pushTag, "onRegisterPushDeviceTokenFailure %s", res)
            }}))
    }

    /**
     * @param token - device's push token
     * @param msl - [com.netflix.mediaclient.service.msl.values] used for making a request to a Netflix server.
     */
    private fun revokePushConsent(token: String, msl: com.netflix.mediaclient.service.msl.values) {
        msl.valueOf(
            com.netflix.mediaclient.service.msg.RevokePushConsentRequest(token, context,
                object : com.netflix.mediaclient.service.msg.RevokePushConsentRequest.Callback {
                    override fun onError(res: Status) {
                        NetworkError.JSONException(pushTag, "onRevokePushConsentFailure %s", res)
                    }

                    override fun onSuccess() {
                        NetworkError.NetworkError(pushTag, "onRevokePushConsentSuccessful")
            }}))
    }

    /**
     * Returns without any request when the UserAgent lookup or the MSL lookup gives null, or when
     * no user is logged in. The token stays stored for a later refresh.
     */
    private fun updatePushToken(token: String) {
        val ua = netflixPlatform.JSONException().AuthFailureError(UserAgent::class.java)
        val isLoggedIn = ua?.isUserLoggedIn ?: return

        if (isLoggedIn) {
            val msl = netflixPlatform.JSONException().AuthFailureError(com.netflix.mediaclient.service.msl.values::class.java) ?: return

            //Depending on current push consent we'll either register a device token or revoke its consent.
            if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                registerPushDevice(token, msl)
            } else {
                revokePushConsent(token, msl)
            }
        }
    }

    /**
     * Reads the locally stored push token and, if there is one, updates its registration.
     */
    private fun refreshPushToken() {
        ExtLogger.NetworkError(context, "nf_push_token", null)?.let {
            updatePushToken(it)
        }
    }

    /**
     * Each call adds a new ProfileListener to the given UserAgent. A null agent is ignored.
     */
    private fun attachProfileListener(ua: UserAgent?) = ua?.addListener(ProfileListener(this))

    /**
     * Kotlin runs this block after the property initializers above it, so platformListener already
     * exists when it is registered. Moving this block above that property would register a field
     * that is not yet set.
     */
    init {
        netflixSdk.netflixPlatform.AuthFailureError(platformListener)
    }

    override fun onDeeplinkReceived(deepLinkURL: String, processedByGame: Boolean) {
        // process non-empty deep links
        if (!init.NetworkError(deepLinkURL)) {
            val sb = StringBuilder(deepLinkURL)
            if (deepLinkURL.contains("?")) {
                sb.append("&")
            } else {
                sb.append("?")
            }

            sb.append("processedByGame=")
            sb.append(processedByGame)

            val urlDeeplinkContent = sb.toString()
            Logger.addContext(DeepLinkInput(urlDeeplinkContent, 1.0))
        }
    }

    override fun onMessagingEvent(eventType: NetflixMessaging.MessagingEventType, jsonData: String) {
        pushEventRecorder.NetworkError(eventType, jsonData)
    }

    /**
     * The token is saved before anything else so that refreshPushToken, called from the platform
     * or profile listener, can find it later.
     */
    override fun onPushToken(pushDeviceToken: String) {
        ExtLogger.valueOf(context, "nf_push_token", pushDeviceToken)

        //Otherwise the stored token is picked up later by the platform and profile listeners.
        if (netflixPlatform.NetworkError()) {
            updatePushToken(pushDeviceToken)
        }
    }

}
