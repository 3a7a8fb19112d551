package com.netflix.msl.client;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The trust store the appboot reply fills: the server entities' public keys (Base64 X.509) by name. */
final class MslTrustStore implements com.netflix.msl.d.valueOf {
    private final Map<String, String> keys = new ConcurrentHashMap<>();

    @Override
    public PublicKey NetworkError(String identity) {
        String encoded = keys.get(identity);
        if (encoded == null) {
            return null;
        }
        X509EncodedKeySpec spec = new X509EncodedKeySpec(com.netflix.msl.f.NetworkError.values(encoded));
        for (String algorithm : new String[] {"RSA", "EC"}) {
            try {
                return KeyFactory.getInstance(algorithm).generatePublic(spec);
            } catch (Exception e) {
                // not a key of this algorithm
            }
        }
        return null;
    }

    /** A trust store holds no private keys. */
    @Override
    public PrivateKey AuthFailureError(String identity) {
        return null;
    }

    @Override
    public void valueOf(String name, String base64Key) {
        keys.put(name, base64Key);
    }

    /** @return true once a key is stored */
    boolean hasKeys() {
        return !keys.isEmpty();
    }
}
