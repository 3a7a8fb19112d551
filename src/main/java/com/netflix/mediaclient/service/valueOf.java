package com.netflix.mediaclient.service;

import android.os.Handler;

import com.netflix.nfgsdk.internal.PlatformClientContext;
import com.netflix.nfgsdk.internal.graphql.a.GraphQLRepository;
import com.netflix.nfgsdk.internal.graphql.b.GraphQLRepositoryImpl;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The platform's services: its agents, looked up by type or by name, and the shared helpers.
 */
public final class valueOf {
    /** GraphQL operations travel through the MSL data-request sender, which reads only their body and headers. */
    private static final String GRAPHQL_PATH = "/graphql";

    private final PlatformClientContext clientContext;
    private final List<Agent> agents;
    private final Handler handler;
    private final com.netflix.mediaclient.android.app.values appState;
    private final com.netflix.nfgsdk.a.valueOf listenerRegistry;
    private NgpStoreApi store;
    private GraphQLRepository graphQLRepository;

    valueOf(PlatformClientContext clientContext, Agent[] agents, Handler handler, com.netflix.mediaclient.android.app.values appState,
            com.netflix.nfgsdk.a.valueOf listenerRegistry) {
        this.clientContext = clientContext;
        this.agents = Arrays.asList(agents);
        this.handler = handler;
        this.appState = appState;
        this.listenerRegistry = listenerRegistry;
    }

    /** @return the first agent of the given type, or null if there is none */
    public <T> T AuthFailureError(Class<T> type) {
        for (Agent agent : agents) {
            if (type.isInstance(agent)) {
                return type.cast(agent);
            }
        }
        return null;
    }

    /** @return the agent of the given name, or null if there is none */
    public Agent valueOf(String name) {
        for (Agent agent : agents) {
            if (agent.values().equals(name)) {
                return agent;
            }
        }
        return null;
    }

    /** @return the store shared with the other games on the device; built on first use */
    public synchronized NgpStoreApi values() {
        if (store == null) {
            store = new com.netflix.nfgsdk.internal.storage.NgpStore(clientContext, this);
        }
        return store;
    }

    /** @return the handler the agents start and report on */
    public Handler NetworkError() {
        return handler;
    }

    /** @return the app's foreground/background tracker */
    public com.netflix.mediaclient.android.app.values JSONException() {
        return appState;
    }

    /** @return the registry of the SDK's listeners */
    public com.netflix.nfgsdk.a.valueOf valueOf() {
        return listenerRegistry;
    }

    /** Built on first use, over the data-request sender among the agents. */
    synchronized GraphQLRepository getGraphQLRepository() {
        if (graphQLRepository == null) {
            try {
                graphQLRepository = new GraphQLRepositoryImpl(
                        new com.netflix.mediaclient.a.e.c.AuthFailureError(
                                new com.netflix.android.volley.b.AuthFailureError(clientContext.getAppContext(), GRAPHQL_PATH,
                                        AuthFailureError(com.netflix.mediaclient.service.c.NetworkError.class))),
                        PublishSubject.<kotlin.Unit>create());
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException("GraphQL client could not be built", e);
            }
        }
        return graphQLRepository;
    }
}
