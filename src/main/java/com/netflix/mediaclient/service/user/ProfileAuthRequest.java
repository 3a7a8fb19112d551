package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/**
 * The credentials an MSL request is sent with: the user id MSL keeps the user's tokens under, an
 * optional second factor and the source they were read from.
 */
public final class ProfileAuthRequest implements MSLUserCredentialRegistry {
    private final String userId;
    private final String secret;
    private final Object source;

    public ProfileAuthRequest(String userId, String secret, Object source) {
        this.userId = userId;
        this.secret = secret;
        this.source = source;
    }

    @Override
    public String NetworkError() {
        return userId;
    }

    @Override
    public String toString() {
        return "ProfileAuthRequest{userId=" + userId + "}";
    }
}
