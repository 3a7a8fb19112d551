package com.netflix.mediaclient.service;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.user.UserAgent;

/**
 * Platform init listener; told once, when every agent is ready or when the init fails.
 */
public interface NoConnectionError {
    void onInitialized(UserAgent userAgent);

    void onInitializationFailed(Status status);
}
