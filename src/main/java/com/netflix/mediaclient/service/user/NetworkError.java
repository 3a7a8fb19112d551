package com.netflix.mediaclient.service.user;

/** Avatar image size asked for with the profiles. */
public enum NetworkError {
    SIZE_320("AVATAR_SIZE_320");

    private final String dimension;

    NetworkError(String dimension) {
        this.dimension = dimension;
    }

    public String NetworkError() {
        return dimension;
    }
}
