package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** A status whose message for the user can be set. */
public class NetflixStatus extends ParseError {
    public NetflixStatus(StatusCode statusCode) {
        super(statusCode);
    }

    /** Sets whether the message should be shown. */
    public void valueOf(boolean showMessage) {
        this.showMessage = showMessage;
    }

    /** Sets the message to show. */
    public void JSONException(String displayMessage) {
        this.displayMessage = displayMessage;
    }
}
