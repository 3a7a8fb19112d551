package com.netflix.mediaclient.service.user.d;

/** Runs the user agent's init for the kind of user found at start. */
public interface values {
    void NetworkError(NetworkError listener);
}
