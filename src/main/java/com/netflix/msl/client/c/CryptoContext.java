/*
 * Named set of key operations that each run against a session object of type Request and a KeyId,
 * with each failure raised as its own checked exception.
 */
package com.netflix.msl.client.c;

import com.netflix.mediaclient.util.Request;
import com.netflix.msl.client.error.DecryptFailedException;
import com.netflix.msl.client.error.EncryptFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.client.error.SignFailedException;
import com.netflix.msl.client.error.VerifyFailedException;
import com.netflix.msl.e.NoConnectionError;

public interface CryptoContext {
    byte[] encrypt(Request session, com.netflix.mediaclient.util.KeyId key, byte[] data, byte[] iv) throws EncryptFailedException;

    String getName();

    byte[] sign(Request session, com.netflix.mediaclient.util.KeyId key, byte[] data) throws SignFailedException;

    byte[] decrypt(Request session, com.netflix.mediaclient.util.KeyId key, byte[] data, byte[] iv) throws DecryptFailedException;

    /**
     * Produces a session from a key request, such as the one MslContext.getPrivateKey returns, and
     * the response bytes.
     */
    Request provideKeyResponse(NoConnectionError keyRequest, byte[] response) throws ProvideKeyResponseFailedException;

    /**
     * Takes a session of the same type that provideKeyResponse and restoreKey return.
     */
    void release(Request session);

    boolean verify(Request session, com.netflix.mediaclient.util.KeyId key, byte[] data, byte[] signature) throws VerifyFailedException;

    Request restoreKey(com.netflix.mediaclient.util.KeyId key) throws RestoreKeyFailedException;
}
