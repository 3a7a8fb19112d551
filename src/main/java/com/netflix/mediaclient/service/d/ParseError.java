package com.netflix.mediaclient.service.d;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.netflix.cl.EventSink;
import com.netflix.mediaclient.service.user.UserAgent;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The CL log sink: uploads the Logger's event batches to "/ichnaea/cl2", over MSL once the MSL
 * agent is ready and as a plain request before. Batches that come before the logging agent has
 * started wait for it.
 */
public final class ParseError implements EventSink {
    private static final String EVENT_NAME = "CL";

    private final List<String> pending = new ArrayList<>();
    private Context context;
    private com.netflix.mediaclient.service.valueOf services;
    private RequestQueue queue;

    public ParseError() {
    }

    /** Starts the uploads, with the batches kept so far. */
    synchronized void values(Context context, com.netflix.mediaclient.service.valueOf services) {
        this.context = context;
        this.services = services;
        for (String body : pending) {
            upload(body);
        }
        pending.clear();
    }

    @Override
    public synchronized void send(JSONArray events) {
        String body = events.toString();
        if (services == null) {
            pending.add(body);
        } else {
            upload(body);
        }
    }

    private void upload(String body) {
        com.netflix.mediaclient.service.msl.values msl = services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class);
        UserAgent userAgent = services.AuthFailureError(UserAgent.class);
        String userId = userAgent != null ? userAgent.getCurrentProfileGuid() : null;
        Object request = new com.netflix.mediaclient.service.d.d.e.Request(msl, userId != null ? userAgent : null)
                .JSONException(context, userId, EVENT_NAME, body, null);
        if (request instanceof com.netflix.mediaclient.service.msl.a.AuthFailureError) {
            msl.valueOf((com.netflix.mediaclient.service.msl.a.AuthFailureError<?>) request);
        } else {
            if (queue == null) {
                queue = Volley.newRequestQueue(context);
            }
            queue.add((com.android.volley.Request<?>) request);
        }
    }
}
