package com.netflix.mediaclient.service;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository;

/**
 * Base of the service agents: the platform attaches the services, starts the agent once its
 * dependencies are ready, and the agent reports the end of its init with NetworkError(Status).
 */
public abstract class AuthFailureError implements Agent {
    private final PlatformClientContext clientContext;
    private final String[] dependencies;
    /** The application context. */
    protected final Context appContext;
    /** The platform's services; set by values(services) before init. */
    protected valueOf services;
    private volatile boolean ready;
    private NetflixPlatform platform;

    protected AuthFailureError(PlatformClientContext clientContext, String[] dependencies) {
        this.clientContext = clientContext;
        this.dependencies = dependencies;
        this.appContext = clientContext.getAppContext();
    }

    public final PlatformClientContext getClientContext() {
        return clientContext;
    }

    public final GraphQLRepository getGraphQLRepository() {
        return services.getGraphQLRepository();
    }

    @Override
    public final String[] JSONException() {
        return dependencies;
    }

    @Override
    public boolean Request$ResourceLocationType() {
        return ready;
    }

    /**
     * Attaches the platform's services; runs for every agent before any agent starts.
     */
    public void values(valueOf services) {
        this.services = services;
    }

    /**
     * The agent's own init; it ends, now or later, with a call to NetworkError(Status).
     */
    public abstract void NoConnectionError();

    /**
     * Reports the end of the agent's init to the platform; a failed status fails the platform.
     */
    protected final void NetworkError(final Status status) {
        ready = status.NetworkError();
        final NetflixPlatform owner = platform;
        if (owner != null) {
            owner.onAgentInitDone(this, status);
        }
    }

    /** @return the handler the platform runs the agents on */
    protected final Handler a_() {
        return services.NetworkError();
    }

    /** Submits a request to the MSL agent. */
    protected final void a_(com.netflix.mediaclient.service.msl.a.AuthFailureError<?> request) {
        services.AuthFailureError(com.netflix.mediaclient.service.msl.values.class).valueOf(request);
    }

    final void start(NetflixPlatform owner) {
        platform = owner;
        try {
            NoConnectionError();
        } catch (RuntimeException e) {
            com.netflix.mediaclient.NetworkError.AuthFailureError("nf_platform", "Agent " + values() + " failed to init", e);
            NetworkError(com.netflix.mediaclient.android.app.NetworkError.dumpExlusiveSessions);
        }
    }
}
