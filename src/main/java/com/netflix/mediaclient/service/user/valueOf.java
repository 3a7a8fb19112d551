package com.netflix.mediaclient.service.user;

import android.os.Handler;

/** Base of the profile switchers: what they work with. */
abstract class valueOf {
    protected final Handler valueOf_3;
    protected final UserAgentImpl AuthFailureError;
    protected final com.netflix.mediaclient.service.msl.values JSONException;
    protected final Logger NetworkError_3;

    valueOf(Handler handler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.valueOf_3 = handler;
        this.AuthFailureError = agent;
        this.JSONException = mslAgent;
        this.NetworkError_3 = agent.getUserManager();
    }

    /** Fetches the profile list again; the callback may be null. */
    protected final void values(UserAgentCallback callback) {
        new send(valueOf_3, AuthFailureError, JSONException).values(callback);
    }
}
