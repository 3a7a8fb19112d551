/*
 * A crypto exception type for failures to restore a key session, carrying a fixed code, message
 * and cause.
 */
package com.netflix.msl.client.error;

import com.netflix.msl.MslCryptoException;

public class RestoreKeyFailedException extends MslCryptoException {
    public RestoreKeyFailedException(String message, Throwable cause) {
        super(com.netflix.msl.values.TestAllocations, message, cause);
    }
}
