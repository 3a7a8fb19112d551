/*
 * Checked MSL exception for key exchange failures, built from an error with optional details or
 * cause.
 */
package com.netflix.msl;

public class MslKeyExchangeException extends MslException {
    public MslKeyExchangeException(JSONException error) {
        super(error);
    }

    public MslKeyExchangeException(JSONException error, String details) {
        super(error, details);
    }

    public MslKeyExchangeException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
