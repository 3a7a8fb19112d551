/*
 * Checked MSL exception for user id token failures, built from an error with optional details or
 * cause.
 */
package com.netflix.msl;

public class MslUserIdTokenException extends MslException {
    public MslUserIdTokenException(JSONException error) {
        super(error);
    }

    public MslUserIdTokenException(JSONException error, String details) {
        super(error, details);
    }

    public MslUserIdTokenException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
