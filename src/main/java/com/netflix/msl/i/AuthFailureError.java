/*
 * Immutable value pairing an identity string, which may be null, with an integer key version;
 * equality, hashing and the printed form all use both fields.
 */
package com.netflix.msl.i;

public final class AuthFailureError {
    private final String identity;
    private final int keyVersion;

    public AuthFailureError(String identity, int keyVersion) {
        this.identity = identity;
        this.keyVersion = keyVersion;
    }

    public final int JSONException() {
        return keyVersion;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof AuthFailureError) {
            AuthFailureError that = (AuthFailureError) obj;
            // Passes only when both identities are non-null or both are null, so a null identity
            // never equals a non-null one.
            if ((this.identity != null && that.identity != null) || this.identity == that.identity) {
                if ((this.identity == null || this.identity.equals(that.identity)) && this.keyVersion == that.keyVersion) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the joined text, e.g. identity "a" with version 3 gives "a:3"; a null identity is
        // joined as "null".
        return (identity + ":" + keyVersion).hashCode();
    }

    @Override
    public final String toString() {
        return "ApplicationIdentity(identity=" + identity + ", keyVersion=" + keyVersion + ")";
    }

    public final String values() {
        return identity;
    }
}
