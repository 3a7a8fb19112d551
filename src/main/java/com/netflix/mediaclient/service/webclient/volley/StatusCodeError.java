package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/** A request failure that carries the status code to report. */
public class StatusCodeError extends VolleyError {
    private final StatusCode statusCode;

    public StatusCodeError(StatusCode statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public StatusCode JSONException() {
        return statusCode;
    }
}
