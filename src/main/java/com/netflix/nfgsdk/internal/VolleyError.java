package com.netflix.nfgsdk.internal;

import android.content.Context;

/**
 * Holds the application context from the first GameAppContext on.
 */
final class VolleyError {
    static volatile Context appContext;

    private VolleyError() {
    }

    static void NetworkError(Context context) {
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }
}
