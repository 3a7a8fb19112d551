package com.netflix.mediaclient.service.user.d;

import com.netflix.mediaclient.service.user.Logger;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Init of a stored user MSL holds no tokens for: the user can't be signed in any more, so the
 * stored user data is cleared and the user has to sign in again.
 */
final class valueOf extends UserAgentBase {
    private final String userId;

    valueOf(com.netflix.mediaclient.service.valueOf services, String userId) {
        super(services);
        this.userId = userId;
    }

    @Override
    protected void doInit() {
        com.netflix.mediaclient.NetworkError.values("nf_userAgent_init", "MSL has no tokens for user " + userId + ", clearing user data...");
        Logger manager = getUserAgent().getUserManager();
        manager.values(UserAgent.LogoutReason.MSL);
        manager.ServerError();
        listener.valueOf(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }
}
