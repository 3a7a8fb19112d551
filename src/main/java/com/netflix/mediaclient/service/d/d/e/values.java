package com.netflix.mediaclient.service.d.d.e;

import android.content.Context;

import com.netflix.mediaclient.service.c.EndpointSettings;

/** Base of the event uploads sent as plain (non-MSL) POST requests. */
public abstract class values extends com.netflix.mediaclient.service.webclient.volley.valueOf<String> {
    /** The back end's endpoints. */
    protected final com.netflix.mediaclient.service.c.JSONException.Endpoints NetworkError_5;

    protected values(Context context) {
        super(Method.POST, null, null);
        NetworkError_5 = new com.netflix.mediaclient.service.c.JSONException(EndpointSettings.getInstance(context)).ServerError();
    }

    /** @return the request's name, for the logs */
    public String getSession() {
        return getClass().getSimpleName();
    }
}
