package com.netflix.msl.client.c;

import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.KeyId;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;
import com.netflix.msl.e.NoConnectionError;

/** A device crypto adapter: key exchange sessions and the operations on them. */
public interface values {
    /** @return the adapter's name */
    String NetworkError();

    /** Provides the key response for a key request. */
    Request valueOf(NoConnectionError keyRequest, byte[] response) throws ProvideKeyResponseFailedException;

    /** Restores a session from a key set id. */
    Request values(KeyId keySetId) throws RestoreKeyFailedException;

    /** Releases a session. */
    void valueOf(Request session);

    /** Verifies a signature. */
    boolean valueOf(Request session, KeyId key, byte[] data, byte[] signature);

    /** Decrypts. */
    byte[] AuthFailureError(Request session, KeyId key, byte[] data, byte[] iv);

    /** Signs. */
    byte[] NetworkError(Request session, KeyId key, byte[] data);

    /** Encrypts. */
    byte[] NetworkError(Request session, KeyId key, byte[] data, byte[] iv);
}
