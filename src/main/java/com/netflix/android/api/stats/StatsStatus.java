package com.netflix.android.api.stats;

/**
 * Outcome of a stats call; value is the code that is logged.
 */
public enum StatsStatus {
    OK(0),
    ERROR_PLATFORM_NOT_INITIALIZED(1),
    ERROR_USER_PROFILE_NOT_SELECTED(2),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(3),
    ERROR_TIMED_OUT(4),
    ERROR_UNKNOWN(5),
    ERROR_INTERNAL(6),
    ERROR_UNAVAILABLE(7),
    ERROR_NETWORK(8),
    ERROR_UNKNOWN_STAT(9),
    ERROR_STAT_VALUE_NOT_FOUND(10),
    ERROR_ARCHIVED_STAT(11);

    public final int value;

    StatsStatus(int value) {
        this.value = value;
    }
}
