package com.netflix.mediaclient.service.deviceauth.e;

/** The device's DRM security levels, each a crypto context of its own name. */
public enum Request {
    WIDEVINE_L1,
    WIDEVINE_L3;

    /** @return the level of the given name, or null if there is none */
    public static Request NetworkError(String name) {
        for (Request level : values()) {
            if (level.name().equals(name)) {
                return level;
            }
        }
        return null;
    }
}
