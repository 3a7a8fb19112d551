/*
 * A crypto exception type for signing failures, carrying a fixed error code, message and cause.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;

public class SignFailedException extends MslCryptoException {
    public SignFailedException(String message, Throwable cause) {
        super(com.netflix.msl.values.TestAllocations, message, cause);
    }
}
