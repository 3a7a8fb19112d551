package com.netflix.android.api.cloudsave;

/**
 * Outcome of a cloud save call; value is the code that is logged.
 */
public enum CloudSaveStatus {
    OK(0),
    SLOT_CONFLICT(1),
    ERROR_PLATFORM_NOT_INITIALIZED(2),
    ERROR_USER_PROFILE_NOT_SELECTED(3),
    ERROR_INTERRUPTED_BY_PROFILE_SWITCH(4),
    ERROR_UNKNOWN(5),
    ERROR_NETWORK(6),
    ERROR_UNKNOWN_SLOT_ID(7),
    ERROR_VALIDATION(8),
    ERROR_INTERNAL(9),
    ERROR_SLOT_LIMIT_EXCEEDED(10),
    ERROR_SIZE_LIMIT_EXCEEDED(11),
    ERROR_IO(12);

    public final int value;

    CloudSaveStatus(int value) {
        this.value = value;
    }
}
