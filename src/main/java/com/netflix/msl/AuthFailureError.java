package com.netflix.msl;

/** A pending DRM key request: the crypto session and the request data it had when made. */
public final class AuthFailureError implements com.netflix.msl.e.NoConnectionError {
    private final com.netflix.mediaclient.util.Request session;
    private final byte[] requestData;

    public AuthFailureError(com.netflix.mediaclient.util.Request session) {
        this.session = session;
        this.requestData = session.JSONException;
    }

    /** @return the crypto session */
    public com.netflix.mediaclient.util.Request JSONException() {
        return session;
    }

    /** @return the key request data the session had when the request was made */
    public byte[] NetworkError() {
        return requestData;
    }
}
