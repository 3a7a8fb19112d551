/*
 * Defines the client's own error codes, kept apart from the base error set in JSONException.
 */
package com.netflix.msl;

/** The client's own MSL errors. */
public final class values extends JSONException {
    public static final values valueOf = new values(100001, 1, "Appboot failed.");
    public static final values TestAllocations = new values(100002, 1, "Crypto operation failed.");

    /**
     * The constructor is private, so these two constants are the only instances, both with
     * response code 1.
     */
    private values(int internalCode, int responseCode, String message) {
        super(internalCode, responseCode, message);
    }
}
