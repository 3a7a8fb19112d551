/*
 * Checked MSL exception for cryptographic failures; each constructor hands the error, optional
 * details and optional cause to MslException, which builds the message.
 */
package com.netflix.msl;

public class MslCryptoException extends MslException {
    public MslCryptoException(JSONException error) {
        super(error);
    }

    public MslCryptoException(JSONException error, String details) {
        super(error, details);
    }

    public MslCryptoException(JSONException error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslCryptoException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
