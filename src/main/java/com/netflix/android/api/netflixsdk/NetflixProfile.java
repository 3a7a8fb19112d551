package com.netflix.android.api.netflixsdk;

/**
 * A player's profile as the game sees it.
 */
public final class NetflixProfile {
    public final String gamerProfileId;

    public NetflixProfile(String gamerProfileId) {
        this.gamerProfileId = gamerProfileId;
    }
}
