package com.netflix.mediaclient.service.deviceauth.e;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;

/** Reports DRM failures. */
public interface AuthFailureError {
    /** Logs the failure of the given source with its status code and cause. */
    void NetworkError(com.netflix.mediaclient.service.error.c.NetworkError errorSource, StatusCode statusCode, Throwable cause);

    /** @return the status that stands for the failure */
    Status values(Throwable cause);
}
