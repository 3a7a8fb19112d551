/*
 * Names the two encoder formats; the private constructor keeps these two constants the only
 * instances, so Request compares them by reference.
 */
package com.netflix.msl.io;

/** An MSL encoder format. */
public final class VolleyError {
    /** JSON. */
    public static final VolleyError NetworkError = new VolleyError("JSON");
    /** CBOR. */
    public static final VolleyError CBOR = new VolleyError("CBOR");

    private final String name;

    private VolleyError(String name) {
        this.name = name;
    }

    public String name() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
