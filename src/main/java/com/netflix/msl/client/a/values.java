package com.netflix.msl.client.a;

/** The client's environment an MSL context is built for: the app context, callbacks and key request provider. */
public final class values {
    public final android.content.Context context;
    public final com.netflix.msl.client.c.Request$ResourceLocationType callbacks;
    public final com.netflix.msl.client.Request keyRequestProvider;

    public values(android.content.Context context, com.netflix.msl.client.c.Request$ResourceLocationType callbacks,
            com.netflix.msl.client.Request keyRequestProvider) {
        this.context = context;
        this.callbacks = callbacks;
        this.keyRequestProvider = keyRequestProvider;
    }
}
