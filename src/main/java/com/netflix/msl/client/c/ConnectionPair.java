/*
 * Immutable holder of a primary and an optional secondary connection entry.
 */
package com.netflix.msl.client.c;

public final class ConnectionPair {
    private final valueOf primary;
    private final valueOf secondary;

    public ConnectionPair(valueOf primary, valueOf secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public final valueOf getPrimary() {
        return this.primary;
    }

    public final valueOf getSecondary() {
        return this.secondary;
    }

    /**
     * Compares the type by identity, primary first; the primary has to be non-null, a null
     * secondary is skipped, and no match returns null.
     */
    public final valueOf find(valueOf.values type) {
        if (this.primary.NetworkError() == type) {
            return this.primary;
        }

        if (this.secondary == null) {
            return null;
        } else if (this.secondary.NetworkError() == type) {
            return this.secondary;
        } else {
            return null;
        }
    }
}
