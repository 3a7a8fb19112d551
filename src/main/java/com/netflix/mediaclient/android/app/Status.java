package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/** Outcome of an SDK operation: a code and an optional message for the user. */
public interface Status {
    /** The status code. */
    StatusCode JSONException();

    /** Whether the operation succeeded. */
    boolean NetworkError();

    /** Whether the operation failed. */
    boolean valueOf();

    /** The message to show, or null. */
    String AuthFailureError();

    /** Whether the message should be shown. */
    boolean Request();
}
