/*
 * Checked MSL exception for master token failures, built from an error with optional details or
 * cause.
 */
package com.netflix.msl;

public class MslMasterTokenException extends MslException {
    public MslMasterTokenException(JSONException error) {
        super(error);
    }

    public MslMasterTokenException(JSONException error, String details) {
        super(error, details);
    }

    public MslMasterTokenException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
