/*
 * Wraps Volley's BasicNetwork so that every performRequest call runs through monitorRequest. That
 * method calls the one-argument valueOf hook before the request, the two-argument valueOf hook
 * with the response on success, and AuthFailureError with the error on failure. The map-taking
 * AuthFailureError overload forwards to JSONException, which does nothing unless overridden.
 */
package com.netflix.mediaclient.service.c;

import android.content.Context;

import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;

import java.util.Map;

public abstract class RequestMonitor extends com.android.volley.toolbox.BasicNetwork implements Request {
    public RequestMonitor(Context context, com.android.volley.toolbox.HttpStack httpStack) {
        super(httpStack);
        context.getApplicationContext();
    }

    // Performs the request, notifying the monitor hooks before, after and on failure.
    private NetworkResponse monitorRequest(com.android.volley.Request<?> request) throws VolleyError {
        try {
            valueOf(request);
            NetworkResponse response = super.performRequest(request);
            valueOf(request, response);
            return response;
        } catch (VolleyError e) {
            AuthFailureError(request, e);
            // Rethrowing keeps the failure visible to Volley's caller after the hook runs.
            // Exceptions other than VolleyError skip the hook.
            throw e;
        }
    }

    @Override
    public void JSONException(com.android.volley.Request<?> request, Map<String, String> map) {
    }

    @Override
    public final void AuthFailureError(com.android.volley.Request request, Map<String, String> map) {
        JSONException(request, map);
    }

    @Override
    public final NetworkResponse performRequest(com.android.volley.Request<?> request) throws VolleyError {
        return monitorRequest(request);
    }
}
