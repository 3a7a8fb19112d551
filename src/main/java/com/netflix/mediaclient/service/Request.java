package com.netflix.mediaclient.service;

/**
 * Types of the platform's debug events.
 */
public enum Request {
    SdkInit("sdkInit"),
    Logout("logout");

    private final String type;

    Request(String type) {
        this.type = type;
    }

    /** @return the event's "type" value */
    public String valueOf() {
        return type;
    }
}
