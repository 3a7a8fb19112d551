package com.netflix.mediaclient.service.user;

import android.content.Context;

import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/** The credentials of a plain request, taken from the user's session context. */
final class AuthFailureError$5 implements UserCredentialRegistry {
    private final Context context;
    private final removeIfExclusiveContext userContext;

    AuthFailureError$5(Context context, removeIfExclusiveContext userContext) {
        this.context = context;
        this.userContext = userContext;
    }

    /** The user id. */
    @Override
    public String NetworkError() {
        return userContext.getUserId();
    }

    /** No cookie is held for the session. */
    @Override
    public String values() {
        return null;
    }

    /** No secure cookie is held for the session. */
    @Override
    public String c_() {
        return null;
    }

    /** The app package the request is sent for. */
    @Override
    public String valueOf() {
        return context.getPackageName();
    }

    @Override
    public boolean valueOf(removeIfExclusiveContext other) {
        return other != null && userContext.getUserId().equals(other.getUserId());
    }

    /** The user id as the registry key. */
    @Override
    public String AuthFailureError() {
        return userContext.getUserId();
    }
}
