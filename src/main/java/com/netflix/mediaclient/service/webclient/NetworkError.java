/*
 * Wraps another UserCredentialRegistry and serves values, c_ and NetworkError from copies taken
 * once at construction. valueOf, the context check and AuthFailureError are forwarded to the
 * wrapped registry on every call. Later changes in the source therefore show up only through the
 * forwarded methods.
 */
package com.netflix.mediaclient.service.webclient;

import com.netflix.mediaclient.service.user.removeIfExclusiveContext;

/**
 * Wraps a credential registry, caching some of its values at construction.
 */
public final class NetworkError implements UserCredentialRegistry {
    private com.netflix.mediaclient.service.webclient.UserCredentialRegistry registry;
    private String cachedC;
    private String cachedNetworkError;
    private String cachedValues;

    public NetworkError(com.netflix.mediaclient.service.webclient.UserCredentialRegistry source) {
        this.registry = source;
        // With a null source the cached values stay null. The forwarding methods then have no
        // registry to call, so they need a non-null source.
        if (source != null) {
            this.cachedValues = source.values();
            this.cachedC = source.c_();
            this.cachedNetworkError = source.NetworkError();
        }
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final String c_() {
        // Returns the snapshot taken in the constructor, not the source's current value.
        return this.cachedC;
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final String values() {
        return this.cachedValues;
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final String NetworkError() {
        return this.cachedNetworkError;
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final String valueOf() {
        // Read live from the wrapped registry on each call, unlike the three cached getters.
        return this.registry.valueOf();
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final boolean valueOf(removeIfExclusiveContext context) {
        return this.registry.valueOf(context);
    }

    @Override // com.netflix.mediaclient.service.webclient.UserCredentialRegistry
    public final String AuthFailureError() {
        return this.registry.AuthFailureError();
    }
}
