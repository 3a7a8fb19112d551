/*
 * Holds the client's MSL context. The builder collects the entity authentication data, the
 * environment, the authenticators by scheme, the key exchange factories, the key request provider
 * and the encoder formats. The private constructor then copies those references into final fields
 * in one step. Once built, the context looks up authenticators in its map, hands out one
 * SecureRandom for every random-number request, and returns the entity authentication data as
 * given. Nothing is reassigned after construction, but the maps and the set are the caller's own
 * objects, not copies.
 */
package com.netflix.msl.client;

import com.netflix.msl.io.VolleyError;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** The client's MSL context, made by its builder. */
public final class NetworkError extends com.netflix.msl.f.AuthFailureError {
    /**
     * Created once per context and returned by every call of ServerError(), so all callers draw
     * from the same SecureRandom.
     */
    private final Random random = new SecureRandom();
    private final com.netflix.msl.d.AuthFailureError entityAuthData;
    private final com.netflix.msl.client.a.values environment;
    private final Map<com.netflix.msl.d.ServerError, com.netflix.msl.d.values> authenticators;
    private final Map<com.netflix.msl.e.JSONException, com.netflix.msl.Request> keyExchangeFactories;
    private final Request keyRequestProvider;
    private final Set<VolleyError> formats;

    private NetworkError(Builder builder) {
        this.entityAuthData = builder.entityAuthData;
        this.environment = builder.environment;
        this.authenticators = builder.authenticators;
        this.keyExchangeFactories = builder.keyExchangeFactories;
        this.keyRequestProvider = builder.keyRequestProvider;
        this.formats = builder.formats;
    }

    /** @return a new builder */
    public static Builder JSONException() {
        return new Builder();
    }

    @Override
    public Random ServerError() {
        return random;
    }

    @Override
    public com.netflix.msl.d.values valueOf(com.netflix.msl.d.ServerError scheme) {
        // Direct map lookup, so a scheme with no registered authenticator yields null; the builder
        // must not have been given a null map, or this call throws.
        return authenticators.get(scheme);
    }

    @Override
    public com.netflix.msl.d.ServerError getScheme(String name) {
        // Linear scan that matches the name each scheme reports. An empty map or no match returns
        // null; if two schemes report the same name, HashMap iteration order decides which one is
        // returned.
        for (com.netflix.msl.d.ServerError scheme : authenticators.keySet()) {
            if (scheme.JSONException().equals(name)) {
                return scheme;
            }
        }
        return null;
    }

    @Override
    public com.netflix.msl.d.AuthFailureError getEntityAuthenticationData() {
        return entityAuthData;
    }

    @Override
    public String toString() {
        // keyExchangeFactories must be non-null here because its keySet() is read; the
        // authenticators are not part of this text.
        return "ClientMslContext{entityAuthData=" + entityAuthData + ", environment=" + environment
                + ", keyExchangeFactories=" + keyExchangeFactories.keySet() + ", keyRequestProvider=" + keyRequestProvider
                + ", formats=" + formats + '}';
    }

    /** Builder of the context. */
    public static final class Builder {
        private com.netflix.msl.d.AuthFailureError entityAuthData;
        private com.netflix.msl.client.a.values environment;
        /**
         * These defaults keep an unconfigured builder usable: two empty maps and a single default
         * format.
         */
        private Map<com.netflix.msl.d.ServerError, com.netflix.msl.d.values> authenticators = new HashMap<>();
        private Map<com.netflix.msl.e.JSONException, com.netflix.msl.Request> keyExchangeFactories = new HashMap<>();
        private Request keyRequestProvider;
        /**
         * Collections.singleton is immutable, so callers that need to add formats must pass their
         * own set.
         */
        private Set<VolleyError> formats = Collections.singleton(VolleyError.NetworkError);

        /**
         * Package-private, so code outside this package gets a builder only through the static
         * JSONException() factory.
         */
        Builder() {
        }

        /** Sets the entity authentication data. */
        public Builder NetworkError(com.netflix.msl.d.AuthFailureError entityAuthData) {
            this.entityAuthData = entityAuthData;
            return this;
        }

        /** Sets the environment. */
        public Builder valueOf(com.netflix.msl.client.a.values environment) {
            this.environment = environment;
            return this;
        }

        /** Sets the entity authenticators by scheme. */
        public Builder values(Map<com.netflix.msl.d.ServerError, com.netflix.msl.d.values> authenticators) {
            // Stored by reference, so later changes the caller makes to this map are seen by any
            // context built from it.
            this.authenticators = authenticators;
            return this;
        }

        /** Sets the key exchange factories by scheme. */
        public Builder AuthFailureError(Map<com.netflix.msl.e.JSONException, com.netflix.msl.Request> factories) {
            this.keyExchangeFactories = factories;
            return this;
        }

        /** Sets the key request provider. */
        public Builder valueOf(Request keyRequestProvider) {
            // Three one-argument valueOf overloads share this name (environment, provider,
            // formats), so a bare null argument is ambiguous at compile time and needs a cast.
            this.keyRequestProvider = keyRequestProvider;
            return this;
        }

        /** Sets the encoder formats. */
        public Builder valueOf(Set<VolleyError> formats) {
            this.formats = formats;
            return this;
        }

        /** @return the context */
        public NetworkError valueOf() {
            // Each call builds a fresh context from the current fields, so one builder can produce
            // several contexts that share the same maps and set.
            return new NetworkError(this);
        }
    }
}
