package com.netflix.msl.e;

/** Key request data of a message: the scheme and the device's key request. */
public final class AuthFailureError {
    private final JSONException scheme;
    private final NoConnectionError keyRequest;

    public AuthFailureError(JSONException scheme, NoConnectionError keyRequest) {
        this.scheme = scheme;
        this.keyRequest = keyRequest;
    }

    public JSONException getScheme() {
        return scheme;
    }

    public NoConnectionError getKeyRequest() {
        return keyRequest;
    }
}
