/*
 * Implements NetflixSdk for a game. Construction hands the app context to helper singletons, reads
 * a manifest flag about logs and dumps preferences, then builds the NetflixPlatform and the
 * EventManager that forwards user state to handlers. checkUserAuth starts platform initialization.
 * Its onInitialized callback stores userAgent and gameSession, registers LogoutListener once, then
 * runs an auth check through a chosen SdkHandler; a successful check rebuilds sdkState and
 * notifies handlers. checkAuth uses !! on userAgent and gameSession, so onInitialized must have
 * run first.
 */
package com.netflix.nfgsdk.internal

import android.app.Activity
import android.content.pm.PackageManager
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.netflixsdk.Locale
import com.netflix.android.api.netflixsdk.NetflixSdk
import com.netflix.android.api.netflixsdk.NetflixSdkState
import com.netflix.cl.Logger
import com.netflix.cl.model.context.game.GameTextLocale
import com.netflix.cl.model.event.discrete.game.PlayerStateRequested
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.g.valueOf

/**
 * Class implementing NetflixSdk
 */
public class NoConnectionError(public val gameAppContext: GameAppContext) : NetflixSdk {
    /**
     * Assigned near the end of init, since userStateHandler is built from it.
     */
    public val netflixPlatform: NetflixPlatform
    /**
     * Null until the first onInitialized; checkAuth and LogoutListener need it to be set.
     */
    internal var userAgent: UserAgent? = null
    /**
     * Fetched from the platform in each onInitialized; until then, session ids logged here are
     * null.
     */
    private var gameSession: valueOf? = null
    /**
     * Lets only the first onInitialized build sdkState and add LogoutListener, so repeated
     * checkUserAuth calls do not register duplicate listeners.
     */
    private var isFirstInit = true

    /**
     * Receives the event handler and user state changes.
     */
    internal val userStateHandler: EventManager

    /**
     * The current netflix sdk state.
     */
    internal var sdkState: NetflixSdkState = NetflixSdkState(null, null)

    init {
        // Runs before anything else in construction and hands the app context to the singleton
        // that later supplies the crash reporter config and takes breadcrumbs and handled
        // exceptions.
        com.netflix.mediaclient.service.a.valueOf.AuthFailureError.valueOf().valueOf(gameAppContext.appContext)

        try {
            val ai = gameAppContext.appContext.packageManager.getApplicationInfo(
                gameAppContext.packageName,
                PackageManager.GET_META_DATA
            )
            val bundle = ai.metaData
            // The flag defaults to false, so a missing key or missing meta-data skips
            // NetworkError.values(); a failed package lookup below calls it as well.
            if (bundle != null && bundle.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false)) {
                NetworkError.values()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            NetworkError.values()
        }
        if (NetworkError.NetworkError()) {
            getSdkVersion()
        }
        // Each construction dumps the "nfxpref" preferences to the log.
        AutomationUtils.logPreferences(gameAppContext.appContext)
        com.netflix.mediaclient.service.d.NoConnectionError.AuthFailureError(
            com.netflix.mediaclient.service.d.a.NetworkError(gameAppContext.appContext)
        )
        netflixPlatform =
            NetflixPlatformProvider.createNetflixPlatform(gameAppContext)
        // EventManager takes the platform, so it can only be built after the assignment above.
        userStateHandler = EventManager(netflixPlatform)
    }

    fun checkAuth(callback: SdkHandler.AuthCallback) {
        val context = gameAppContext.appContext
        // AuthFailureError.JSONException(context) picks ParseError or
        // Request.ResourceLocationType, and both receive the same arguments. The !! throws if
        // onInitialized has not run yet.
        val handler: SdkHandler =
            if (AuthFailureError.JSONException(context)) ParseError(
                context,
                gameAppContext,
                netflixPlatform,
                userAgent!!,
                gameSession!!
            ) else Request.ResourceLocationType(
                context,
                gameAppContext,
                netflixPlatform,
                userAgent!!,
                gameSession!!
            )
        handler.checkAuth(callback)
    }

    /**
     * @param eventHandler the event handler that will be called on events for this instance
     */
    public fun setEventHandler(eventHandler: NetflixSdkEventHandler) {
        // Handlers are added to the EventManager that later receives onUserStateChange.
        userStateHandler.addHandler(eventHandler)
    }

    /**
     * Initializes the platform and checks the user's authentication state.
     * @param updatedActivity the current activity
     */
    override fun checkUserAuth(updatedActivity: Activity) {
        if (NetworkError.NetworkError()) {
            gameSession?.sessionId
        }
        // On the first call gameSession is still null, so this event carries a null session id.
        Logger.logEvent(PlayerStateRequested(gameSession?.sessionId))
        NetflixActivityStateManager.onCheckUserAuth(updatedActivity)
        val serviceManager = netflixPlatform.JSONException().JSONException()
        serviceManager.values(updatedActivity)

        // The listener is registered before netflixPlatform.values() runs at the end of this
        // method.
        netflixPlatform.AuthFailureError(object : com.netflix.mediaclient.service.NoConnectionError {
            override fun onInitializationFailed(status: Status) {
                if (NetworkError.NetworkError()) {
                    NetworkError.NetworkError("nf_nfgSdk", "onInitializationFailed")
                }
                // A failure only reaches sdkUi; userAgent, gameSession and sdkState stay as they
                // were.
                gameAppContext.sdkUi.onSdkInitFailed(status)
            }

            override fun onInitialized(userAgent2: UserAgent) {
                if (NetworkError.NetworkError()) {
                    NetworkError.NetworkError("nf_nfgSdk", "onInitialized")
                }
                // Each initialization replaces userAgent and gameSession, even after the first
                // one.
                userAgent = userAgent2
                gameSession = netflixPlatform.JSONException().AuthFailureError(valueOf::class.java)
                if (isFirstInit) {
                    isFirstInit = false
                    sdkState = Request.JSONException(userAgent2, sdkState)
                    userAgent2.addListener(LogoutListener(this@NoConnectionError))
                }
                // When the check on updatedActivity is true, both the auth check and the intent
                // handling below are skipped.
                if (com.netflix.mediaclient.service.ParseError.JSONException(updatedActivity)) {
                    if (NetworkError.NetworkError()) {
                        NetworkError.valueOf(
                            "nf_nfgSdk",
                            "doAuthCheck:: abort, activity %s destroyed...",
                            updatedActivity
                        )
                    }
                    return
                }
                // The callback logs the reason and calls removeContext.NetworkError() in every
                // case, but only a code whose NetworkError() is true rebuilds sdkState and
                // notifies handlers.
                checkAuth { code, s1 ->
                    NetworkError.valueOf("nf_nfgSdk", "onCheckAuthDone %s", s1)
                    removeContext.NetworkError()
                    if (code.NetworkError()) {
                        NetworkError.NetworkError()
                        requireNotNull(userAgent != null) { "You should never call this before userAgent init" }
                        sdkState = Request.JSONException(userAgent, sdkState)
                        userStateHandler.onUserStateChange(sdkState)
                    }
                }
                // Runs as soon as checkAuth returns, whether or not its callback has fired yet.
                com.netflix.nfgsdk.internal.valueOf.NetworkError(updatedActivity.intent)
            }
        })
        netflixPlatform.values()
    }

    public override fun getCrashReporterConfig(): CrashReporterConfig =
        com.netflix.mediaclient.service.a.valueOf.AuthFailureError.valueOf().values(gameAppContext.appContext)

    /**
     * Returns a fixed string; init calls it only when NetworkError.NetworkError() is true and
     * drops the result.
     */
    public override fun getSdkVersion(): String = "0.9.2+908.44ed3812"

    /**
     * Hide the Netflix button
     * @param activity current activity
     */
    public override fun hideNetflixAccessButton(activity: Activity) {
        // The access button and the menu share one code path.
        hideNetflixMenu(activity)
    }

    /**
     * Hide the Netflix menu
     * @param activity current activity
     */
    public override fun hideNetflixMenu(activity: Activity) {
        // Hiding and showing both pass the activity to NetflixActivityStateManager first, as
        // checkUserAuth does.
        NetflixActivityStateManager.onCheckUserAuth(activity)
        gameAppContext.sdkUi.hideNetflixMenu()
    }

    /**
     * Leaves a breadcrumb with the crash reporter
     */
    public override fun leaveBreadcrumb(message: String) {
        com.netflix.mediaclient.service.a.valueOf.AuthFailureError.valueOf().NetworkError(message)
    }

    /**
     * Log a handled exception
     * @param t throwable to log
     */
    public override fun logHandledException(t: Throwable) {
        // A handled exception goes to two sinks: the singleton given the app context at startup,
        // and service.d.NoConnectionError.AuthFailureError.
        com.netflix.mediaclient.service.a.valueOf.AuthFailureError.valueOf().valueOf(t)
        com.netflix.mediaclient.service.d.NoConnectionError.AuthFailureError(t)
    }

    public override fun sendCLEvent(tag: String, data: String) {
        // Tag and data are wrapped unchanged in a JsonDiscreteEvent.
        Logger.logEvent(com.netflix.nfgsdk.internal.d.JsonDiscreteEvent(tag, data))
    }

    /**
     * Sets the game text locale (language_COUNTRY_variant) in the logging context
     * @param locale - The locale
     */
    public override fun setLocale(locale: Locale?) {
        if (NetworkError.NetworkError()) {
            val language = locale?.language
        }
        // Present parts are joined with underscores and nulls are skipped. For example, en, US and
        // null give "en_US", and null, US and x give "US_x"; a null locale or all-null parts give
        // an empty string.
        val localeString =
            locale?.let {
                val builder = StringBuilder()
                var hasLanguage = false
                if (it.language != null) {
                    builder.append(it.language)
                    hasLanguage = true
                }
                if (it.country != null) {
                    if (hasLanguage) {
                        builder.append("_")
                    }
                    builder.append(it.country)
                    hasLanguage = true
                }
                if (it.variant != null) {
                    if (hasLanguage) {
                        builder.append("_")
                    }
                    builder.append(it.variant)
                }
                builder.toString()
            } ?: ""
        Logger.addContext(GameTextLocale(localeString))
    }

    /**
     * Show the Netflix button
     * @param activity current activity
     */
    public override fun showNetflixAccessButton(activity: Activity) {
        // Uses the fixed gravity value 2.
        showNetflixMenu(activity, 2)
    }

    /**
     * Show the Netflix menu
     * @param activity current activity
     */
    public override fun showNetflixMenu(activity: Activity, gravity: Int) {
        NetflixActivityStateManager.onCheckUserAuth(activity)
        // userAgent is passed as it is, so it is null before the first onInitialized.
        gameAppContext.sdkUi.createMenuView(userAgent, activity, gravity)
    }
}
