/*
 * Checked MSL exception for encoding failures; both constructors require a cause, with details
 * optional.
 */
package com.netflix.msl;

public class MslEncodingException extends MslException {
    public MslEncodingException(JSONException error, String details, Throwable cause) {
        super(error, details, cause);
    }

    public MslEncodingException(JSONException error, Throwable cause) {
        super(error, cause);
    }
}
