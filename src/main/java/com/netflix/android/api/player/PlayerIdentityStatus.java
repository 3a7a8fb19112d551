package com.netflix.android.api.player;

/**
 * Outcome of the lookup of one player.
 */
public enum PlayerIdentityStatus {
    OK,
    UNAVAILABLE,
    NOT_FOUND
}
