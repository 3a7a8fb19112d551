package com.netflix.mediaclient.service.deviceauth;

/** The back-end environment the device is registered in. */
public enum NetworkError {
    PROD("prod");

    private final String value;

    NetworkError(String value) {
        this.value = value;
    }

    /** @return the environment's stored value */
    public String NetworkError() {
        return value;
    }
}
