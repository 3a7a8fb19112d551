/*
 * Checked MSL exception for entity authentication failures that can also hold the entity
 * authentication data involved, attached after construction.
 */
package com.netflix.msl;

public class MslEntityAuthException extends MslException {
    private com.netflix.msl.d.AuthFailureError entityAuthData;

    public MslEntityAuthException(JSONException error) {
        super(error);
    }

    public MslEntityAuthException(JSONException error, String details) {
        super(error, details);
    }

    /** Attaches the entity authentication data the error concerns. */
    public final MslEntityAuthException AuthFailureError(com.netflix.msl.d.AuthFailureError entityAuthData) {
        // Returning this lets the data be attached where the exception is thrown; until then the
        // getter returns null.
        this.entityAuthData = entityAuthData;
        return this;
    }

    public final com.netflix.msl.d.AuthFailureError getEntityAuthenticationData() {
        return entityAuthData;
    }
}
