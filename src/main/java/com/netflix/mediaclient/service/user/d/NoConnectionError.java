/*
 * Logs the start and reports the AuthFailureError status to the listener straight away inside
 * doInit, with no request sent.
 */
package com.netflix.mediaclient.service.user.d;

/** Init with no signed-in user: nothing to fetch. */
final class NoConnectionError extends UserAgentBase {
    NoConnectionError(com.netflix.mediaclient.service.valueOf services) {
        super(services);
    }

    @Override
    protected void doInit() {
        com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent_init", "No user signed in, UserAgent initialized...");
        listener.valueOf(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }
}
