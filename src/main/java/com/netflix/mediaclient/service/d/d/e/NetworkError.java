package com.netflix.mediaclient.service.d.d.e;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;

/** An event upload as a plain POST request; the result is reported to the optional callback by event name. */
final class NetworkError extends valueOf {
    private final String eventName;
    private final String body;
    private final com.netflix.mediaclient.service.d.d.AuthFailureError callback;

    NetworkError(Context context, String eventName, String body, com.netflix.mediaclient.service.d.d.AuthFailureError callback) {
        super(context);
        this.eventName = eventName;
        this.body = body;
        this.callback = callback;
    }

    @Override
    protected String logEvent() {
        return body;
    }

    /** The reply is not parsed: any reply counts as "OK". */
    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return Response.success("OK", null);
    }

    @Override
    protected void deliverResponse(String response) {
        if (callback != null) {
            callback.onEventsDelivered(eventName);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (callback != null) {
            callback.onEventsDeliveryFailed(eventName);
        }
    }
}
