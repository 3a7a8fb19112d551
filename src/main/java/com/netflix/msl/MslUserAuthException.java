/*
 * Checked MSL exception for user authentication failures, taking an error plus optional details or
 * cause.
 */
package com.netflix.msl;

public class MslUserAuthException extends MslException {
    public MslUserAuthException(JSONException error) {
        super(error);
    }

    public MslUserAuthException(JSONException error, String details) {
        super(error, details);
    }

    public MslUserAuthException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
