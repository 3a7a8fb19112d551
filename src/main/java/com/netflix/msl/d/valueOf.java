package com.netflix.msl.d;

import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * Key provider for MSL entity authentication scheme crypto context construction.
 */
public interface valueOf {

    /**
     * Get the public key for the named entity.
     *
     * @param identity entity identity.
     * @return the appropriate public key or {@code null} if there is none.
     */
    public PublicKey NetworkError(String identity);

    /**
     * Get the private key for the named entity.
     *
     * @param identity entity identity.
     * @return the appropriate private key or {@code null} if there is none.
     */
    public PrivateKey AuthFailureError(String identity);

    public void valueOf(String devuniq, String base64SymmetricKey);
}
