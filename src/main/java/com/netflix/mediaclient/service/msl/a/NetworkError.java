package com.netflix.mediaclient.service.msl.a;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/** A request sent over MSL, with the result type T. */
public interface NetworkError<T> extends com.netflix.mediaclient.c.valueOf {
    /** Sends the request under the given user. */
    void values(MSLUserCredentialRegistry credentials);

    /** Reports a failure to the request's callback. */
    void AuthFailureError(com.netflix.mediaclient.android.app.Status status);

    /** Sends the request to the url; the outcome is posted to the handler. */
    void send(com.netflix.msl.client.ServerError mslClient, String url, android.os.Handler handler);
}
