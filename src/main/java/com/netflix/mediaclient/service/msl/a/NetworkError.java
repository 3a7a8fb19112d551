package com.netflix.mediaclient.service.msl.a;

import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;

/** A request sent over MSL, with the result type T. */
public interface NetworkError<T> extends com.netflix.mediaclient.c.valueOf {
    /** Sends the request under the given user. */
    void values(MSLUserCredentialRegistry credentials);
}
