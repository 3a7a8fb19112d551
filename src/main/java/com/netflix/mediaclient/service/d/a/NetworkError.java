package com.netflix.mediaclient.service.d.a;

import android.content.Context;

import com.netflix.mediaclient.util.ExtLogger;

/**
 * The crash handler: keeps the crash's stack trace for the next start's LastAppCrashed event,
 * then hands the crash on to the handler it replaced.
 */
public final class NetworkError implements Thread.UncaughtExceptionHandler {
    /** The preference that holds the last crash. */
    public static final String LAST_CRASH = "nf_last_app_crash";

    private final Context context;
    private final Thread.UncaughtExceptionHandler previous;

    public NetworkError(Context context) {
        this.context = context;
        this.previous = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        try {
            ExtLogger.valueOf(context, LAST_CRASH, com.netflix.mediaclient.NetworkError.NetworkError(error));
        } finally {
            if (previous != null) {
                previous.uncaughtException(thread, error);
            }
        }
    }
}
