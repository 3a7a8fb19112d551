package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.netflix.cl.Logger;
import com.netflix.cl.model.event.discrete.ExceptionOccurred;
import com.netflix.mediaclient.util.ExtLogger;

/** Crash and handled-error logging. */
public final class NoConnectionError {
    private NoConnectionError() {
    }

    /** Logs a handled error. */
    public static void AuthFailureError(Throwable error) {
        Logger.INSTANCE.logEvent(new ExceptionOccurred(false, com.netflix.mediaclient.NetworkError.NetworkError(error)));
    }

    /** @return the crash of the last run, or null; it is returned once */
    public static com.netflix.mediaclient.NetworkError AuthFailureError(Context context) {
        String crash = ExtLogger.NetworkError(context, com.netflix.mediaclient.service.d.a.NetworkError.LAST_CRASH, null);
        if (crash == null) {
            return null;
        }
        ExtLogger.JSONException(context, com.netflix.mediaclient.service.d.a.NetworkError.LAST_CRASH);
        return new com.netflix.mediaclient.NetworkError(crash);
    }

    /** Installs the crash handler. */
    public static void AuthFailureError(com.netflix.mediaclient.service.d.a.NetworkError handler) {
        Thread.setDefaultUncaughtExceptionHandler(handler);
    }
}
