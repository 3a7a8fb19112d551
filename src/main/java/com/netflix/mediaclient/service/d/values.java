package com.netflix.mediaclient.service.d;

import com.netflix.cl.Logger;
import com.netflix.nfgsdk.internal.PlatformClientContext;

/** The logging agent ("logging"): starts the CL logging and its upload. */
public final class values extends com.netflix.mediaclient.service.AuthFailureError {
    private ParseError sink;

    public values(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "logging";
    }

    @Override
    public void NoConnectionError() {
        sink = LoggingSetup.startLogging(appContext);
        sink.values(appContext, services);
        NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }

    /** Uploads the events logged so far, while the current user is still signed in. */
    public void ParseError() {
        Logger.INSTANCE.flush();
    }

    /** @return the log sink */
    public ParseError Request() {
        return sink;
    }
}
