package com.netflix.mediaclient.service.webclient.volley;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

/** A response parsed into an error; the message names the failure. */
public class ParsingException extends VolleyError {
    public ParsingException(String message) {
        super(message);
    }

    /** The status code for a parse failure message: a known code name, else RESPONSE_PARSE_ERROR. */
    public static StatusCode NetworkError(String message) {
        if (message != null) {
            for (StatusCode code : StatusCode.values()) {
                if (message.contains(code.name())) {
                    return code;
                }
            }
        }
        return StatusCode.RESPONSE_PARSE_ERROR;
    }
}
