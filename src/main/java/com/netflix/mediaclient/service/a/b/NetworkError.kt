/*
 * Wraps Bugsnag as the crash reporter behind the AuthFailureError interface. valueOf(Context)
 * first builds a CrashReporterConfig from an app identifier and valueOf.keyFor(context), stores
 * it, then starts Bugsnag with that config's projectId and registers an error callback. The stored
 * config is shared state read through requireConfig, so values, the error callback and start
 * itself all depend on AuthFailureError(context) having run first. Breadcrumbs go through
 * NetworkError(String) and handled throwables through valueOf(Throwable).
 */
package com.netflix.mediaclient.service.a.b

import android.content.Context
import com.bugsnag.android.Bugsnag
import com.bugsnag.android.Configuration
import com.bugsnag.android.Event
import com.netflix.android.api.common.CrashReporterConfig
import com.netflix.mediaclient.service.a.AuthFailureError
import com.netflix.nfgsdk.internal.b.valueOf

object NetworkError : AuthFailureError {
    // Counters that only drive opaque branch checks; they hold no program state.
    private var counterA = 0
    private var counterB = 1
    /**
     * Null until AuthFailureError(context) stores one; requireConfig throws while it is still
     * null.
     */
    private var config: CrashReporterConfig? = null
    /**
     * Matched exactly against context.packageName by isKnownPackage.
     */
    private val packages: List<String> = listOf("com.netflix.bheem", "com.netflix.robin")

    init {
        val i1 = counterA + 41
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Runs inside the Bugsnag onError callback for each event, adding the config's crashGuid under
     * the User tab and an empty nativeSdkVersion under a second tab. Returning true keeps the
     * event so it is still delivered; false would drop it.
     */
    private fun addUserMetadata(it: Event): Boolean {
        val i1 = counterB + 121
        counterA = i1 % 128
        val i = i1 % 2
        val requireConfig1 = requireConfig()
        it.addMetadata("User", "guid", requireConfig1.crashGuid)
        it.addMetadata("Netflix", "nativeSdkVersion", "")
        val i3 = counterA + 85
        counterB = i3 % 128
        val i2 = i3 % 2
        return true
    }

    /**
     * Returns an empty string on both branches; the result becomes the first CrashReporterConfig
     * argument.
     */
    private fun appIdentifier(context: Context): String {
        val i = counterB + 35
        counterA = i % 128
        val i1 = i % 2
        if (!isKnownPackage(context)) {
            val i2 = counterA + 125
            counterB = i2 % 128
            val i3 = i2 % 2
            return ""
        }
        return ""
    }

    private fun isKnownPackage(context: Context): Boolean {
        val i1 = counterB + 21
        counterA = i1 % 128
        val i = i1 % 2
        val contains = packages.contains(context.packageName)
        val i3 = counterA + 85
        counterB = i3 % 128
        val i2 = i3 % 2
        return contains
    }

    private fun setConfig(crashReporterConfig: CrashReporterConfig) {
        val i1 = counterA + 47
        counterB = i1 % 128
        val i = i1 % 2
        config = crashReporterConfig
        val i2 = counterB + 89
        counterA = i2 % 128
        val i3 = i2 % 2
    }

    /**
     * Gives lateinit-style access to config: returns it when set, otherwise throws
     * UninitializedPropertyAccessException with the usual lateinit message.
     */
    private fun requireConfig(): CrashReporterConfig {
        val i1 = counterA + 13
        counterB = i1 % 128
        val current = config
        if (i1 % 2 == 0) {
            val i = 15 / 0
        }
        if (current != null) {
            val i2 = counterA + 29
            counterB = i2 % 128
            val i3 = i2 % 2
            return current
        }
        throw UninitializedPropertyAccessException("lateinit property config has not been initialized")
    }

    /**
     * Builds a fresh config on every call and replaces any stored one, so the latest call wins.
     */
    override fun AuthFailureError(context: Context) {
        val appIdentifier = appIdentifier(context)
        val values2 = valueOf.keyFor(context)
        setConfig(
            CrashReporterConfig(
                appIdentifier,
                values2
            )
        )
        val i = counterA + 65
        counterB = i % 128
        val i2 = i % 2
    }

    /**
     * Forwards the text as a Bugsnag breadcrumb; once started through valueOf(Context), Bugsnag
     * keeps only the latest 100.
     */
    override fun NetworkError(str: String) {
        var i1 = counterB + 21
        counterA = i1 % 128
        var i = i1 % 2
        Bugsnag.leaveBreadcrumb(str)
        i1 = counterA + 75
        counterB = i1 % 128
        i = i1 % 2
    }

    /**
     * Order matters: the config must be stored before projectId is read, and Bugsnag must be
     * started before the callback is added or notify is used.
     */
    override fun valueOf(context: Context) {
        AuthFailureError(context)
        // Called for its check alone: throws if no config was stored.
        requireConfig()
        val crashReporterConfig = Configuration(requireConfig().projectId)
        crashReporterConfig.setMaxBreadcrumbs(100)
        Bugsnag.start(context, crashReporterConfig)
        // Applies addUserMetadata to every later event; the lambda's Boolean decides whether the
        // event is kept.
        Bugsnag.addOnError { it ->
            addUserMetadata(it)
        }
        val i1 = counterA + 93
        counterB = i1 % 128
        if (i1 % 2 == 0) {
            val i2 = 68 / 0
        }
    }

    /**
     * Reports a handled throwable; relies on valueOf(Context) having started Bugsnag.
     */
    override fun valueOf(th: Throwable) {
        val i1 = counterA + 95
        counterB = i1 % 128
        val i = i1 % 2
        Bugsnag.notify(th)
        val i2 = counterB + 17
        counterA = i2 % 128
        if (i2 % 2 != 0) {
            val i3 = 61 / 0
        }
    }

    /**
     * Ignores context and returns the stored config, throwing if AuthFailureError(context) has not
     * run.
     */
    override fun values(context: Context): CrashReporterConfig {
        val i = counterB + 13
        counterA = i % 128
        val current = requireConfig()
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return current
    }
}
