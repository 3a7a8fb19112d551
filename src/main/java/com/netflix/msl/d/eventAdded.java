/*
 * Entity authentication data that carries only an identity string, under scheme
 * ServerError.AuthFailureError; NetworkError returns it and valueOf writes it under the key
 * "identity".
 */
package com.netflix.msl.d;

import com.netflix.msl.io.TimeoutError;

/**
 * Identity authentication data.
 */
public final class eventAdded extends AuthFailureError {
    /**
     * Create new identity authentication data with the specified identity.
     *
     * @param identity the entity identity.
     */
    public eventAdded(final String identity) {
        super(ServerError.AuthFailureError);
        this.identity = identity;
    }

    @Override
    public String NetworkError() {
        return identity;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof eventAdded)) return false;
        final eventAdded that = (eventAdded)obj;
        // Both the superclass state and the identity must match; identity must be non-null, since
        // equals and hashCode call methods on it.
        return super.equals(obj) && this.identity.equals(that.identity);
    }

    @Override
    public int hashCode() {
        // XOR of the superclass hash and the identity hash, built from the same state equals
        // compares.
        return super.hashCode() ^ identity.hashCode();
    }

    @Override
    public TimeoutError valueOf(final com.netflix.msl.io.Request encoder, final com.netflix.msl.io.VolleyError format) {
        // Add identity argument.
        final TimeoutError authData = encoder.values();
        authData.AuthFailureError("identity", identity);
        return authData;
    }

    /** Entity identity. */
    private final String identity;
}
