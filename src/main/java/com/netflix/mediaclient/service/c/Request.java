package com.netflix.mediaclient.service.c;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

import java.util.Map;

/** Watches the requests a volley network performs. */
public interface Request {
    /** A request failed. */
    void AuthFailureError(com.android.volley.Request<?> request, VolleyError error);

    /** The headers of a request's response. */
    void JSONException(com.android.volley.Request<?> request, Map<String, String> headers);

    /** The headers of a request's response, as the network hands them on. */
    void AuthFailureError(com.android.volley.Request request, Map<String, String> headers);

    /** A request is about to be performed. */
    void valueOf(com.android.volley.Request<?> request);

    /** A request was performed. */
    void valueOf(com.android.volley.Request<?> request, NetworkResponse response);
}
