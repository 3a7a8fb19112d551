package com.netflix.msl.d;

import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.TimeoutError;

public final class VolleyError extends values {

    /**
     * Create a new application ID key store authenticator.
     */
    public VolleyError(com.netflix.msl.f.valueOf keyStore) {
        super(Request.ParseError);
        this.keyStore = keyStore;
    }

    @Override
    public final AuthFailureError NetworkError(final com.netflix.msl.f.AuthFailureError authFilter, final TimeoutError authData)
            throws MslEncodingException {
        // Consume the authentication data.
        return new send(authData);
    }

    @Override
    public final com.netflix.msl.c.ServerError JSONException(final com.netflix.msl.f.AuthFailureError authFilter, final AuthFailureError authDataBase)
            throws MslEntityAuthException {
        try {
            // Check the authentication data type.
            if (!(authDataBase instanceof send)) {
                final String found = authDataBase.getClass().getName();
                throw new MslInternalException("Incorrect authentication data type " + found + ".");
            }
            final send authData = (send)authDataBase;

            // Look up and extract the provided application ID.
            final String appId = authData.NetworkError();

            // Get the scheme of origin.
            final ServerError scheme = this.AuthFailureError();

            // Pass the application ID and scheme to the key store.
            keyStore.values(appId, scheme);

            // Return the entity.
            return new com.netflix.msl.c.ParseError();
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any exception unchanged, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Key store callback. */
    private com.netflix.msl.f.valueOf keyStore;
}
