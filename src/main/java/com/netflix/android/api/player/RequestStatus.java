package com.netflix.android.api.player;

/**
 * Outcome of a player identities request.
 */
public enum RequestStatus {
    OK,
    ERROR_PLATFORM_NOT_INITIALIZED,
    ERROR_UNKNOWN,
    ERROR_NETWORK,
    ERROR_LIMIT_EXCEEDED
}
