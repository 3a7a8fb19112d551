package com.netflix.mediaclient.service;

import android.app.Activity;
import android.content.Context;

import com.netflix.nfgsdk.internal.PlatformClientContext;

/**
 * Platform helpers for callers that hold no platform reference.
 */
public final class ParseError {
    private ParseError() {
    }

    /**
     * @return true when the context is missing or is an activity that is finishing or destroyed
     */
    public static boolean JSONException(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * @return the client context of the created platform, or null before it is created
     */
    public static PlatformClientContext valueOf() {
        NetflixPlatform platform = NetflixPlatformProvider.INSTANCE.getNetflixPlatform();
        return platform == null ? null : platform.getClientContext();
    }
}
