package com.netflix.mediaclient.service.a;

import android.content.Context;

import com.netflix.android.api.common.CrashReporterConfig;

/** Reports crashes and handled errors. */
public interface AuthFailureError {
    /** Sets up the reporter's config for the app. */
    void AuthFailureError(Context context);

    /** Leaves a breadcrumb. */
    void NetworkError(String breadcrumb);

    /** Starts the reporter. */
    void valueOf(Context context);

    /** Reports a handled error. */
    void valueOf(Throwable error);

    /** @return the reporter's config */
    CrashReporterConfig values(Context context);
}
