/*
 * A crypto exception type for verification failures, carrying a fixed error code, message and
 * cause.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;

public class VerifyFailedException extends MslCryptoException {
    public VerifyFailedException(String message, Throwable cause) {
        super(com.netflix.msl.values.TestAllocations, message, cause);
    }
}
