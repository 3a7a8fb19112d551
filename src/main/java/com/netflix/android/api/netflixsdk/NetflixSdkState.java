package com.netflix.android.api.netflixsdk;

/**
 * The signed-in player's profile and the one before it; either may be null.
 */
public final class NetflixSdkState {
    public final NetflixProfile currentProfile;
    public final NetflixProfile previousProfile;

    public NetflixSdkState(NetflixProfile currentProfile, NetflixProfile previousProfile) {
        this.currentProfile = currentProfile;
        this.previousProfile = previousProfile;
    }
}
