package com.netflix.mediaclient.util.e;

import android.content.Context;

import com.netflix.mediaclient.util.ExtLogger;

/** Keeps the back-end environment the device is registered in (a deviceauth.NetworkError value). */
public final class JSONException {
    private JSONException() {
    }

    /** Stores the environment value in the SDK's preferences. */
    public static void NetworkError(Context context, String environment) {
        ExtLogger.valueOf(context, "nf_environment", environment);
    }
}
