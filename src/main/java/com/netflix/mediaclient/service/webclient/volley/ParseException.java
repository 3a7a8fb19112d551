package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;

/** A response that could not be parsed. */
public class ParseException extends VolleyError {
    public ParseException(String message) {
        super(message);
    }

    public ParseException(Throwable cause) {
        super(cause);
    }
}
