/*
 * Callbacks for the SDK UI being shown or hidden and for profile changes, which carry the current
 * and previous profile.
 */
package com.netflix.android.api.events;

import com.netflix.android.api.netflixsdk.NetflixSdkState;

/**
 * Receives the SDK's events.
 */
public interface NetflixSdkEventHandler {
    void onNetflixUiHidden();

    void onNetflixUiVisible();

    void onUserStateChange(NetflixSdkState newState);
}
