package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.util.Request;

import java.util.ArrayList;
import java.util.List;

/** Whether the DRM sessions are suspended, and the sessions kept for their restoration. */
public final class ParseError {
    public enum JSONException {
        notSuspended,
        inRestoration,
        suspended
    }

    private final List<Request> suspendedSessions = new ArrayList<>();
    private volatile JSONException state = JSONException.notSuspended;

    /** @param appState the app's state; the sessions are suspended and restored by the crypto manager */
    public ParseError(com.netflix.mediaclient.android.app.values appState) {
    }

    public JSONException values() {
        return state;
    }

    public void valueOf(JSONException state) {
        this.state = state;
    }

    /** @return the sessions to restore */
    public List<Request> valueOf() {
        return suspendedSessions;
    }
}
