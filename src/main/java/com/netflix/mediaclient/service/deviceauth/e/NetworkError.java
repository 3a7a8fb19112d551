package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.util.Request;
import com.netflix.mediaclient.util.KeyId;
import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.client.error.ProvideKeyResponseFailedException;
import com.netflix.msl.client.error.RestoreKeyFailedException;

/** The MSL crypto of one DRM level: key exchange and the crypto operations on its sessions. */
public interface NetworkError {
    /** @return the DRM level, whose name names the crypto context */
    Enum<?> Request$ResourceLocationType();

    /** @return the pending key request */
    com.netflix.msl.e.NoConnectionError valueOf() throws KeyRequestFailedException;

    /** Applies the key response to the pending key request; @return its crypto session */
    Request JSONException(com.netflix.msl.e.NoConnectionError keyRequestData, byte[] keyResponse) throws ProvideKeyResponseFailedException;

    /** @return the crypto session of a stored keyset */
    Request JSONException(KeyId keySetId) throws RestoreKeyFailedException;

    /** Releases a crypto session. */
    void NetworkError(Request session);

    /** @return true if the signature verifies */
    boolean NetworkError(Request session, KeyId keyId, byte[] data, byte[] signature);

    /** @return the encrypted data */
    byte[] JSONException(Request session, KeyId keyId, byte[] plaintext, byte[] iv);

    /** @return the decrypted data */
    byte[] AuthFailureError(Request session, KeyId keyId, byte[] ciphertext, byte[] iv);

    /** @return the signature of the data */
    byte[] values(Request session, KeyId keyId, byte[] data);

    /** Told when the DRM drops a session. */
    interface AuthFailureError {
        void JSONException();
    }
}
