package com.netflix.android.api.player;

/**
 * A player's public id and handle.
 */
public interface PlayerIdentity {
    String getPlayerId();

    String getHandle();
}
