package com.netflix.mediaclient.service.user.a;

import com.netflix.mediaclient.service.user.ProfileAuthRequest;

/** Builds the account requests the user agent sends on its own behalf. */
public final class ParseError {
    public ParseError() {
    }

    /** The logout request for the user the credentials name; the callback may be null. */
    public static LogoutMSLRequest JSONException(ProfileAuthRequest credentials, LogoutMSLRequest.LogoutCallback callback) {
        LogoutMSLRequest request = new LogoutMSLRequest(callback);
        request.values(credentials);
        return request;
    }
}
