/*
 * A crypto exception type for encryption failures, carrying a fixed error code, message and cause.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;

public class EncryptFailedException extends MslCryptoException {
    public EncryptFailedException(String message, Throwable cause) {
        super(com.netflix.msl.values.TestAllocations, message, cause);
    }
}
