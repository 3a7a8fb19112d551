package com.netflix.mediaclient.service.user.d;

import com.netflix.mediaclient.android.app.Status;

/** Told when the user agent's init has ended. */
public interface NetworkError {
    void valueOf(Status status);
}
