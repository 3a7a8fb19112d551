package com.netflix.nfgsdk.internal.graphql.data.c;

import com.netflix.msl.MslCryptoException;

import java.io.ByteArrayOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the application signature of the app-id entity authentication: an HMAC-SHA256 with the
 * app key over the data given.
 */
public final class values {
    private final byte[] key;
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();

    public values(byte[] key) {
        this.key = key;
    }

    /** Adds data to the signed bytes. */
    public values values(byte[] bytes) {
        data.write(bytes, 0, bytes.length);
        return this;
    }

    /** @return the signature of the data added so far */
    public byte[] NetworkError() throws MslCryptoException {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(data.toByteArray());
        } catch (Exception e) {
            throw new MslCryptoException(com.netflix.msl.values.TestAllocations, e);
        }
    }
}
