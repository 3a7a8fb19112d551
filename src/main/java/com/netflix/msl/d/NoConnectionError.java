/*
 * Holds migration entity authentication data: the master token being migrated, the new entity's
 * embedded authentication data and an optional user id token. The reading constructor parses a
 * nested MSL object of the shape {mastertoken, authdata: {scheme, authdata}, useridtoken?}. It
 * resolves the embedded scheme through the context and lets that scheme's authenticator build the
 * embedded data. The encoder method writes the same shape back, so output from valueOf can be read
 * by the second constructor given a context that knows the embedded scheme.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;

/** Migration entity authentication data: the master token to migrate and the new entity's data. */
public final class NoConnectionError extends AuthFailureError {
    private final com.netflix.msl.i.JSONException masterToken;
    /**
     * Entity authentication data of the new entity, made by the authenticator of its own scheme;
     * identity and encoding are delegated to it.
     */
    private final AuthFailureError embedded;
    /**
     * May be null; when null, no "useridtoken" key is written.
     */
    private final com.netflix.msl.i.ServerError userIdToken;

    public NoConnectionError(final com.netflix.msl.f.AuthFailureError ctx, final com.netflix.msl.i.JSONException masterToken,
            final AuthFailureError embedded, final com.netflix.msl.i.ServerError userIdToken) {
        super(Request.valueOf);
        this.masterToken = masterToken;
        this.embedded = embedded;
        this.userIdToken = userIdToken;
    }

    /** Reads the data: the master token, the embedded entity authentication data and any user id token. */
    NoConnectionError(final com.netflix.msl.f.AuthFailureError ctx, final TimeoutError authData)
            throws MslEncodingException, MslCryptoException, MslEntityAuthException {
        super(Request.valueOf);
        try {
            this.masterToken = new com.netflix.msl.i.JSONException(authData.getMslObject("mastertoken"));
            TimeoutError embeddedData = authData.getMslObject("authdata");
            // getScheme yields null for an unknown scheme name, and the check below then fails
            // with the name text "null".
            ServerError scheme = ctx.getScheme(embeddedData.Request$ResourceLocationType("scheme"));
            // The null check on scheme keeps an unknown name from reaching ctx.valueOf; either way
            // a missing authenticator ends in the exception below.
            values authenticator = scheme != null ? ctx.valueOf(scheme) : null;
            if (authenticator == null) {
                throw new MslEntityAuthException(com.netflix.msl.JSONException.Platform$LocalLogger, String.valueOf(scheme));
            }
            // The inner "authdata" object, not embeddedData itself, goes to the authenticator; the
            // "scheme" key beside it is only used for the lookup above.
            this.embedded = authenticator.NetworkError(ctx, embeddedData.getMslObject("authdata"));
            // The user id token is optional: it is read only when the key is present, and
            // otherwise left null.
            this.userIdToken = authData.Request("useridtoken")
                    ? new com.netflix.msl.i.ServerError(authData.getMslObject("useridtoken")) : null;
        } catch (MslEncoderException e) {
            // Missing keys or wrong value types from the MSL object reads surface here, wrapped
            // together with the text of the whole input object.
            throw new MslEncodingException(com.netflix.msl.JSONException.valueOf, "migration authdata " + authData, e);
        }
    }

    /** @return the master token being migrated */
    public com.netflix.msl.i.JSONException AuthFailureError() {
        return masterToken;
    }

    /** @return the new entity's authentication data */
    public AuthFailureError JSONException() {
        return embedded;
    }

    @Override
    public String NetworkError() {
        // Delegates to the embedded data, so the migration data reports whatever the new entity's
        // data reports.
        return embedded.NetworkError();
    }

    @Override
    public TimeoutError valueOf(final com.netflix.msl.io.Request encoder, final com.netflix.msl.io.VolleyError format)
            throws MslEncoderException {
        final TimeoutError authData = encoder.values();
        // The token object itself is stored; Request.write later encodes it through its
        // Request$ResourceLocationType form.
        authData.AuthFailureError("mastertoken", masterToken);
        final TimeoutError embeddedData = encoder.values();
        // Written beside the inner data so that the reading constructor can resolve the
        // authenticator with ctx.getScheme.
        embeddedData.AuthFailureError("scheme", embedded.valueOf().JSONException());
        embeddedData.AuthFailureError("authdata", embedded.valueOf(encoder, format));
        authData.AuthFailureError("authdata", embeddedData);
        // The key is skipped when there is no token, which matches the reading constructor's check
        // for its presence.
        if (userIdToken != null) {
            authData.AuthFailureError("useridtoken", userIdToken);
        }
        return authData;
    }
}
