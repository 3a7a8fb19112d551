package com.netflix.msl.e;

/** A key exchange scheme. */
public final class JSONException {
    /** The device DRM key exchange. */
    public static final JSONException values = new JSONException("WIDEVINE");

    private final String name;

    private JSONException(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
