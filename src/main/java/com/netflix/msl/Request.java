package com.netflix.msl;

/** Key exchange factory of the DRM scheme: the device's crypto comes from the client callbacks. */
public final class Request {
    private final com.netflix.msl.client.c.Request$ResourceLocationType callbacks;

    public Request(com.netflix.msl.client.c.Request$ResourceLocationType callbacks) {
        this.callbacks = callbacks;
    }

    /** @return the scheme */
    public com.netflix.msl.e.JSONException getScheme() {
        return com.netflix.msl.e.JSONException.values;
    }

    /** @return key request data with the device's key request */
    public com.netflix.msl.e.AuthFailureError createKeyRequestData()
            throws com.netflix.msl.client.error.KeyRequestFailedException {
        return new com.netflix.msl.e.AuthFailureError(getScheme(), callbacks.NoConnectionError());
    }
}
