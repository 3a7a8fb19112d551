package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Credentials of the signed-in user as the user manager holds them: the MSL user id (the key MSL
 * keeps the user's tokens under) and the account and current profile it belongs to.
 */
public final class ParseError extends ExtLogger implements MSLUserCredentialRegistry, UserCredentialRegistry {
    private final Logger manager;
    private volatile String mslUserId;

    ParseError(Logger manager, String mslUserId) {
        this.manager = manager;
        this.mslUserId = mslUserId;
    }

    /** Sets the MSL user id. */
    public void NetworkError(String userId) {
        this.mslUserId = userId;
        manager.onMslUserIdChanged(userId);
    }

    /** The MSL user id. */
    @Override
    public String NetworkError() {
        return mslUserId;
    }

    /** The account owner guid. */
    @Override
    public String values() {
        return manager.JSONException() == null ? null : manager.JSONException().getUserGuid();
    }

    /** The current profile guid. */
    @Override
    public String c_() {
        UserProfile profile = manager.AuthFailureError();
        return profile == null ? null : profile.getProfileGuid();
    }

    /** The gamer access token of the current profile. */
    @Override
    public String valueOf() {
        UserProfile profile = manager.AuthFailureError();
        return profile == null ? null : profile.getGamerAccessToken();
    }

    /** The logging id of the current profile. */
    @Override
    public String AuthFailureError() {
        UserProfile profile = manager.AuthFailureError();
        return profile == null ? null : profile.getLoggingId();
    }

    /** True when the session context belongs to this user. */
    @Override
    public boolean valueOf(removeIfExclusiveContext context) {
        return context != null && mslUserId != null && mslUserId.equals(context.getUserId());
    }
}
