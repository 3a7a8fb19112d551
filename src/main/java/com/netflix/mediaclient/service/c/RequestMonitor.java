package com.netflix.mediaclient.service.c;

import android.content.Context;

import com.netflix.android.volley.VolleyError;
import com.netflix.nfgsdk.internal.graphql.data.c.AuthFailureError;

import java.util.Map;

/**
 * Wraps request execution so the monitor hooks run around every request.
 */
public abstract class RequestMonitor extends com.netflix.android.volley.b.valueOf implements Request {
    public RequestMonitor(Context context, com.netflix.android.volley.b.JSONException httpStack) {
        super(httpStack);
        // The result is discarded; this only requires a non-null context.
        context.getApplicationContext();
    }

    // Performs the request, notifying the monitor hooks before, after and on failure.
    private AuthFailureError performRequest(com.netflix.android.volley.Request<?> request) throws VolleyError {
        // Order is before-hook, execute, after-hook with the response. Only a VolleyError reaches
        // the failure hook, and it is rethrown so callers see the same error.
        try {
            valueOf(request);
            AuthFailureError response = super.JSONException(request);
            valueOf(request, response);
            return response;
        } catch (VolleyError e) {
            AuthFailureError(request, e);
            throw e;
        }
    }

    @Override
    public void JSONException(com.netflix.android.volley.Request<?> request, Map<String, String> map) {
    }

    @Override
    public final void AuthFailureError(com.netflix.android.volley.Request request, Map<String, String> map) {
        // Routes to the map overload, which does nothing unless a subclass overrides it.
        JSONException(request, map);
    }

    @Override
    public final AuthFailureError JSONException(com.netflix.android.volley.Request<?> request) throws VolleyError {
        return performRequest(request);
    }
}
