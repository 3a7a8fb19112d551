package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.Response;
import com.netflix.mediaclient.service.webclient.UserCredentialRegistry;

/** Base of the plain (non-MSL) requests; carries the user credentials the request is sent with. */
public abstract class valueOf<T> extends com.android.volley.Request<T> {
    protected UserCredentialRegistry userCredentialRegistry;

    protected valueOf(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    public void JSONException(UserCredentialRegistry registry) {
        this.userCredentialRegistry = registry;
    }
}
