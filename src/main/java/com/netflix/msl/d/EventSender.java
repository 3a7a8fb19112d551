/*
 * Authenticates entities under one scheme by public-key lookup. It turns received authentication
 * data into an entity object holding the "identity" field, then accepts that entity only when the
 * key provider returns a public key for its identity.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;

/** Authenticator of the RSA scheme: the entity is known if the key provider has its public key. */
public final class EventSender extends values {
    private final valueOf keyProvider;

    public EventSender(final valueOf keyProvider, final com.netflix.mediaclient.util.l10n.values authUtils) {
        super(ServerError.NetworkError);
        this.keyProvider = keyProvider;
    }

    @Override
    public AuthFailureError NetworkError(final com.netflix.msl.f.AuthFailureError authFilter, final TimeoutError authData)
            throws MslEncodingException {
        try {
            // Only the "identity" string is read; an encoder failure is rethrown as
            // MslEncodingException carrying the raw auth data text.
            return new eventAdded(authData.Request$ResourceLocationType("identity"));
        } catch (MslEncoderException e) {
            throw new MslEncodingException(com.netflix.msl.JSONException.valueOf, "rsa authdata " + authData, e);
        }
    }

    @Override
    public com.netflix.msl.c.ServerError JSONException(final com.netflix.msl.f.AuthFailureError authFilter, final AuthFailureError authData)
            throws MslEntityAuthException {
        // A null key means the entity is unknown. With MslTrustStore as the provider, this also
        // covers a stored key that decodes as neither RSA nor EC.
        if (keyProvider.NetworkError(authData.NetworkError()) == null) {
            throw new MslEntityAuthException(com.netflix.msl.JSONException.debug, authData.NetworkError())
                    .AuthFailureError(authData);
        }
        return new com.netflix.msl.c.ParseError();
    }
}
