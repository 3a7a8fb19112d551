package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.io.TimeoutError;

/**
 * Abstract MSL entity authentication scheme authenticator.
 */
public abstract class values {

    /**
     * Create a new MSL authenticator.
     *
     * @param scheme authentication scheme.
     */
    protected values(final ServerError scheme) {
        this.scheme = scheme;
    }

    /**
     * @return The authentication scheme.
     */
    public final ServerError AuthFailureError() {
        return scheme;
    }

    /**
     * Create authentication data for the entity by consuming data from the
     * entity authentication JSON data.
     *
     * @param authFilter the entity authentication crypto context repository.
     * @param authData the serialized entity authentication data.
     * @return the authentication data.
     * @throws MslEncodingException if there is an error parsing the data.
     * @throws MslCryptoException if there is an error parsing the data.
     * @throws MslEntityAuthException if the entity identifier does not map to
     *         any entity.
     */
    public abstract AuthFailureError NetworkError(final com.netflix.msl.f.AuthFailureError authFilter, TimeoutError authData)
        throws MslEncodingException, MslCryptoException, MslEntityAuthException;

    /**
     * Authenticate the entity using the provided data.
     *
     * @param authFilter the entity authentication crypto context repository.
     * @param authData the entity authentication data.
     * @return the entity authentication identity.
     * @throws MslCryptoException if there is an error verifying the data.
     * @throws MslEntityAuthException if the entity cannot be authenticated.
     */
    public abstract com.netflix.msl.c.ServerError JSONException(final com.netflix.msl.f.AuthFailureError authFilter, final AuthFailureError authData)
        throws MslCryptoException, MslEntityAuthException;

    /** Authentication scheme. */
    private final ServerError scheme;
}
