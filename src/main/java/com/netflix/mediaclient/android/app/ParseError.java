/*
 * Holds a status code fixed at construction and derives success and failure from it. The message
 * fields start as null and false, and subclasses such as NetflixStatus can set them.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** A status with a fixed code. */
public class ParseError implements Status {
    protected final StatusCode statusCode;
    protected String displayMessage;
    protected boolean showMessage;

    public ParseError(StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    @Override
    public StatusCode JSONException() {
        return statusCode;
    }

    @Override
    public boolean NetworkError() {
        // A null code counts as not succeeded here and as failed in valueOf(), so a status without
        // a code never reads as a success.
        return statusCode != null && statusCode.NetworkError();
    }

    @Override
    public boolean valueOf() {
        return statusCode == null || statusCode.AuthFailureError();
    }

    @Override
    public String AuthFailureError() {
        return displayMessage;
    }

    @Override
    public boolean Request() {
        return showMessage;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{statusCode=" + statusCode + ", showMessage=" + showMessage
                + ", displayMessage=" + displayMessage + "}";
    }
}
