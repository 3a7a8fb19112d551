/*
 * A crypto exception type for decryption failures, carrying a fixed error code, message and cause.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;

public class DecryptFailedException extends MslCryptoException {
    public DecryptFailedException(String message, Throwable cause) {
        super(com.netflix.msl.values.TestAllocations, message, cause);
    }
}
