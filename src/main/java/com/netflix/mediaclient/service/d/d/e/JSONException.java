package com.netflix.mediaclient.service.d.d.e;

import com.android.volley.VolleyError;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Base of the event uploads sent over MSL: headers from EventSender(), the reply parsed from its bytes. */
public abstract class JSONException extends com.netflix.mediaclient.service.msl.a.AuthFailureError {
    /** @return the request headers */
    public Map<String, String> EventSender() throws com.android.volley.AuthFailureError {
        return new HashMap<>();
    }

    @Override
    public void NetworkError(Map headers) {
        try {
            headers.putAll(EventSender());
        } catch (com.android.volley.AuthFailureError e) {
            throw new IllegalStateException("No headers for the event upload", e);
        }
    }

    /** @return the result parsed from the reply's bytes */
    protected abstract Object values(byte[] body) throws VolleyError;

    @Override
    protected Object NetworkError(String body) throws VolleyError {
        return values(body.getBytes(StandardCharsets.UTF_8));
    }
}
