package com.netflix.mediaclient;

import android.util.Log;

/**
 * The SDK's log facade (static calls), on android.util.Log. An instance holds the report of the
 * app's last crash.
 */
public class NetworkError {
    private static volatile boolean enabled = true;

    private final String crashReport;

    public NetworkError(String crashReport) {
        this.crashReport = crashReport;
    }

    /** The last crash's report, null when none was kept. */
    public String JSONException() {
        return crashReport;
    }

    @Override
    public String toString() {
        return String.valueOf(crashReport);
    }

    /** Whether logging is on. */
    public static boolean NetworkError() {
        return enabled;
    }

    /** Turns logging off. */
    public static void values() {
        enabled = false;
    }

    private static String format(String fmt, Object... args) {
        if (fmt == null) {
            return "null";
        }
        return args == null || args.length == 0 ? fmt : String.format(fmt, args);
    }

    /** Debug; returns what the log call returns, 0 when logging is off. */
    public static int valueOf(String tag, String fmt, Object... args) {
        return enabled ? Log.d(tag, format(fmt, args)) : 0;
    }

    /** Info. */
    public static void NetworkError(String tag, String fmt, Object... args) {
        if (enabled) {
            Log.i(tag, format(fmt, args));
        }
    }

    /** Warning. */
    public static void JSONException(String tag, String fmt, Object... args) {
        if (enabled) {
            Log.w(tag, format(fmt, args));
        }
    }

    /** Warning with a cause. */
    public static void JSONException(String tag, Throwable t, String msg) {
        if (enabled) {
            Log.w(tag, msg, t);
        }
    }

    /** Warning. */
    public static void AuthFailureError(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    /** Warning with a cause; returns what the log call returns, 0 when logging is off. */
    public static int AuthFailureError(String tag, String msg, Throwable t) {
        return enabled ? Log.w(tag, msg, t) : 0;
    }

    /** Error. */
    public static void values(String tag, String msg) {
        if (enabled) {
            Log.e(tag, msg);
        }
    }

    /** Error with a cause. */
    public static void values(String tag, Throwable t, String msg) {
        if (enabled) {
            Log.e(tag, msg, t);
        }
    }

    /** The stack trace of t as text. */
    public static String NetworkError(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
