/*
 * Authenticates entity data that wraps a second, embedded authentication data object. NetworkError
 * only parses serialized data into a NoConnectionError. JSONException checks the wrapper's type
 * and requires its AuthFailureError() value to be the exact instance passed to the constructor. It
 * then forwards the embedded data to the authenticator that authFilter returns for the embedded
 * scheme, so the identity returned is the one that delegate produces.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.TimeoutError;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Migration authenticator.
 */
public class Request$ResourceLocationType extends values {
    /** Log. */
    private static final Logger log = LoggerFactory.getLogger(Request$ResourceLocationType.class);

    /**
     * Create a new migration authenticator for the specified expected error.
     *
     * @param expected the expected exception.
     */
    public Request$ResourceLocationType(com.netflix.msl.i.JSONException expected) {
        // Registers under the Request.valueOf scheme, which the inherited AuthFailureError() then
        // returns.
        super(Request.valueOf);
        this.expected = expected;
    }

    @Override
    public final com.netflix.msl.c.ServerError JSONException(final com.netflix.msl.f.AuthFailureError authFilter, final AuthFailureError authDataBase)
            throws MslCryptoException, MslEntityAuthException {
        if (!(authDataBase instanceof NoConnectionError)) {
            final String expected = NoConnectionError.class.getName();
            final String found = authDataBase.getClass().getName();
            throw new MslInternalException("Incorrect authentication data type: " + String.format("expected %s, received %s", expected, found) + ".");
        }
        final NoConnectionError authData = (NoConnectionError)authDataBase;

        // The comparison is by reference, so an equal but distinct object still fails here.
        if (authData.AuthFailureError() != expected)
            throw new MslEntityAuthException(com.netflix.msl.JSONException.debug);

        // Attempt to deliver this authentication data to the correct
        // authenticator.
        final AuthFailureError embedded = authData.JSONException();
        final ServerError entityScheme = embedded.valueOf();
        // The authenticator is chosen by the embedded data's own scheme, not by this wrapper's
        // scheme.
        final values authenticator = authFilter.valueOf(entityScheme);
        if (authenticator == null) {
            // No authenticator is registered for that scheme, so the exception carries the
            // scheme's JSONException() value and has the wrapper data attached.
            throw new MslEntityAuthException(com.netflix.msl.JSONException.Platform$LocalLogger, entityScheme.JSONException()).AuthFailureError(authData);
        } else {
            return authenticator.JSONException(authFilter, embedded);
        }
    }

    @Override
    public final AuthFailureError NetworkError(final com.netflix.msl.f.AuthFailureError authFilter, final TimeoutError authData)
            throws MslEncodingException, MslCryptoException, MslEntityAuthException {
        // Consume the authentication data.
        return new NoConnectionError(authFilter, authData);
    }

    /** Expected exception. */
    private com.netflix.msl.i.JSONException expected;
}
