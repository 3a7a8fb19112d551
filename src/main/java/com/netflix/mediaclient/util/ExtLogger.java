package com.netflix.mediaclient.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's preferences (file "nfxpref", shared with {@link NfxPreferences}): static reads and
 * writes. An instance carries the MSL session id of an error logger.
 */
public class ExtLogger implements com.netflix.msl.f.valueOf {
    private final String sessionId;

    public ExtLogger(String sessionId) {
        this.sessionId = sessionId;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("nfxpref", Context.MODE_PRIVATE);
    }

    /** The string stored under key, or def. */
    public static String NetworkError(Context context, String key, String def) {
        return prefs(context).getString(key, def);
    }

    /** Stores a string; null removes the key. */
    public static void valueOf(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /** Stores a long. */
    public static void valueOf(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** The long stored under key, or def. */
    public static long AuthFailureError(Context context, String key, long def) {
        return prefs(context).getLong(key, def);
    }

    /** Stores an int. */
    public static void NetworkError(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** The int stored under key, or def. */
    public static int JSONException(Context context, String key, int def) {
        return prefs(context).getInt(key, def);
    }

    /** Stores a boolean. */
    public static void values(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** Removes key. */
    public static void JSONException(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Writes the pending changes to disk now. */
    public static void valueOf(Context context) {
        prefs(context).edit().commit();
    }

    /** Logs, under this logger's session id, which application id authenticated under which scheme. */
    @Override
    public void values(String appId, com.netflix.msl.d.ServerError scheme) {
        com.netflix.mediaclient.NetworkError.valueOf("nf_msl", "session %s: app id %s authenticated by %s", sessionId, appId, scheme);
    }
}
