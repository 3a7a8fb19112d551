/*
 * Adapts one ESN provider to the MSL client's values interface. Each call goes to a provider
 * method with the same arguments in the same order, and its result comes back unchanged. It keeps
 * no state besides the provider and adds no checks, so exceptions such as
 * ProvideKeyResponseFailedException and RestoreKeyFailedException come straight from the provider.
 * MslClientCallbacks creates these adapters per ESN name and keys its adapter map by
 * NetworkError().
 */
package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.deviceauth.e.NetworkError;
import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.KeyId;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.e.NoConnectionError;

/**
 * MSL ESN adapter class.
 */
final class MslEsnAdapter implements com.netflix.msl.client.c.values {
    /**
     * Create a new MSL ESN adapter around the specified ESN provider.
     * 
     * @param provider ESN provider.
     */
    MslEsnAdapter(final NetworkError provider) {
        // A null provider is not rejected here; each forwarding method would then throw a
        // NullPointerException.
        this.provider = provider;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.values#NetworkError()
     */
    @Override
    public final String NetworkError() {
        // The key is name() of the provider's Request$ResourceLocationType() value.
        // MslClientCallbacks puts adapters into a HashMap under it, where a later put with the
        // same name replaces the earlier entry.
        return provider.Request$ResourceLocationType().name();
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.values#valueOf(com.netflix.msl.e.NoConnectionError, byte[])
     */
    @Override
    public final Request valueOf(final NoConnectionError stream, final byte[] mslData)
        throws ProvideKeyResponseFailedException
    {
        return provider.JSONException(stream, mslData);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.values#values(com.netflix.mediaclient.util.KeyId)
     */
    @Override
    public final Request values(final KeyId mslCrypto)
        throws RestoreKeyFailedException
    {
        return provider.JSONException(mslCrypto);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.values#valueOf(com.netflix.mediaclient.util.Request)
     */
    @Override
    public final void valueOf(final Request cryptoKeys) {
        provider.NetworkError(cryptoKeys);
    }


    /*
     * (non-Javadoc)
     * @see
     * com.netflix.msl.client.c.values#valueOf(com.netflix.mediaclient.util.Request, com.netflix.mediaclient.util.KeyId, byte[], byte[])
     */
    @Override
    public final boolean valueOf(final Request cryptoKeys,
    								final KeyId mslCrypto, 
						   final byte[] data,
						   final byte[] signature) {
        return provider.NetworkError(cryptoKeys, mslCrypto, data, signature);
    }


    /*
     * (non-Javadoc)
     * @see
     * com.netflix.msl.client.c.values#AuthFailureError(com.netflix.mediaclient.util.Request, com.netflix.mediaclient.util.KeyId, byte[], byte[])
     */
    @Override
    public final byte[] AuthFailureError(final Request cryptoKeys,
    						final KeyId mslCrypto,
    						final byte[] payload,
    						final byte[] loginData) {
        return provider.JSONException(cryptoKeys, mslCrypto, payload, loginData);
    }

    /**
     * This three-argument form forwards to provider.values, while the four-argument overload below
     * goes to provider.AuthFailureError; the two differ only in the trailing byte array.
     */
    @Override
    public final byte[] NetworkError(Request org,
             KeyId mslCrypto,
            byte[] payload) {
        return provider.values(org, mslCrypto, payload);
    }


    @Override
    public final byte[] NetworkError(Request cryptoKeys,
                     KeyId mslCrypto,
                    byte[] payload,
                    byte[] tag) {
        return provider.AuthFailureError(cryptoKeys, mslCrypto, payload, tag);
    }

    /**
     * ESN provider.
     */
    private final NetworkError provider;

}
