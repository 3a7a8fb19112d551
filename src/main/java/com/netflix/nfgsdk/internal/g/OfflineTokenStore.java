/*
 * Keeps an offline token and its expiry time in memory, backed by a preference entry. load fills
 * both from preferences at most once, save writes a new token to preferences and memory, clear
 * resets both, and isValid compares the expiry with the current clock. The expiry comes from
 * passing the token to a static "values" method of a class looked up through Request.valueOf; any
 * failure there is rethrown unchecked with its underlying cause.
 */
package com.netflix.nfgsdk.internal.g;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.e.Request;
import com.netflix.mediaclient.util.ExtLogger;

/**
 * Internal class that manages the offline token.
 */
class OfflineTokenStore {
    private static final String LOG_TAG = "nf_gameSession";
    private static final String GAMING_SDK_PREF_OFFLINE_TOKEN = "pref_ngp_offlinetoken";
    /**
     * -1 marks "not loaded" so load reads preferences only while it holds; isValid treats it, like
     * any value not above zero, as no known expiry.
     */
    private static final long OFFLINE_TOKEN_EXPIRY_TIME_UNINITIALIZED = -1L;

    public String token = "";
    public long expiryTimeMs = OFFLINE_TOKEN_EXPIRY_TIME_UNINITIALIZED;

    OfflineTokenStore() {
    }

    public void load(Context context) {
        // A loaded or saved value is kept; preferences are not read again.
        if (expiryTimeMs != OFFLINE_TOKEN_EXPIRY_TIME_UNINITIALIZED) {
            return;
        }

        String offlineToken = ExtLogger.NetworkError(context, GAMING_SDK_PREF_OFFLINE_TOKEN, null);
        // With no stored token both fields stay as they are, so expiry stays -1 and the next load
        // reads preferences again.
        if (offlineToken != null) {
            long parsedExpiryTimeMs;
            // The expiry time is read from the token by a class resolved at runtime.
            try {
                Class<?> parserClass = (Class<?>) Request.valueOf(
                        241 - View.resolveSizeAndState(0, 0, 0),
                        (ViewConfiguration.getEdgeSlop() >> 16) + 42,
                        (char) (20754 - (android.os.Process.myTid() >> 22)));
                parsedExpiryTimeMs = (Long) parserClass.getDeclaredMethod("values", String.class)
                        .invoke(null, offlineToken);
            } catch (Throwable e) {
                // Method.invoke wraps the callee's exception in InvocationTargetException;
                // unwrapping rethrows the callee's own exception, and the fields below stay
                // unchanged.
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            expiryTimeMs = parsedExpiryTimeMs;
            token = offlineToken;
        }
    }

    /**
     * Returning to -1 lets a later load read preferences again, which now find no token.
     */
    public void clear(Context context) {
        token = "";
        expiryTimeMs = OFFLINE_TOKEN_EXPIRY_TIME_UNINITIALIZED;
        ExtLogger.valueOf(context, GAMING_SDK_PREF_OFFLINE_TOKEN, (String) null);
    }

    public void save(Context context, String newOfflineToken) {
        // A null token is ignored: nothing is written and both fields keep their values.
        if (newOfflineToken != null) {
            // Written before parsing, so if parsing throws, preferences hold the new token while
            // memory keeps the old one.
            ExtLogger.valueOf(context, GAMING_SDK_PREF_OFFLINE_TOKEN, newOfflineToken);
            long parsedExpiryTimeMs;
            // The expiry time is read from the token by a class resolved at runtime.
            try {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                Class<?> parserClass = (Class<?>) Request.valueOf(
                        242 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        TextUtils.lastIndexOf("", '0', 0) + 43,
                        (char) (20754 - (ViewConfiguration.getJumpTapTimeout() >> 16)));
                parsedExpiryTimeMs = (Long) parserClass.getMethod("values", String.class)
                        .invoke(null, newOfflineToken);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                throw sneakyThrow(cause != null ? cause : e);
            }
            expiryTimeMs = parsedExpiryTimeMs;
            token = newOfflineToken;
        }
    }

    /**
     * Returns false only if an expiry time is known and has already passed.
     */
    public boolean isValid() {
        long currentTime = System.currentTimeMillis();
        // Example: expiry 1000 and now 1500 gives false; expiry -1 or 0 gives true at any time.
        if (expiryTimeMs > 0 && currentTime > expiryTimeMs) {
            com.netflix.mediaclient.NetworkError.JSONException(LOG_TAG, "isValid offline token expired " +
                            "offlineTokenExpiryTimeMs=%d, currentTime=%d",
                    expiryTimeMs,
                    currentTime);
            return false;
        }
        com.netflix.mediaclient.NetworkError.NetworkError(LOG_TAG, "isValid yes");
        return true;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
