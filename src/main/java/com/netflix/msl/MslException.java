/*
 * Base checked exception of MSL failures: each holds its MSL error, and the message is the error's
 * message, with details appended in brackets when given.
 */
package com.netflix.msl;

/** Base of the MSL exceptions; carries the MSL error. */
public class MslException extends Exception {
    private final JSONException error;

    public MslException(JSONException error) {
        // A null error fails here with NullPointerException before the field is set.
        super(error.getMessage());
        this.error = error;
    }

    public MslException(JSONException error, String details) {
        // Example: details "x" on an error whose message is "Key request failed." gives "Key
        // request failed. [x]".
        super(error.getMessage() + " [" + details + "]");
        this.error = error;
    }

    public MslException(JSONException error, String details, Throwable cause) {
        super(error.getMessage() + " [" + details + "]", cause);
        this.error = error;
    }

    public MslException(JSONException error, Throwable cause) {
        super(error.getMessage(), cause);
        this.error = error;
    }

    public final JSONException getError() {
        return error;
    }
}
