/*
 * Defines MSL error values, each pairing an internal code with the response code sent to the
 * remote entity and a message. The MSL exceptions carry one of these, and toString joins all three
 * parts. No equals is defined, so two errors are equal only when they are the same instance.
 */
package com.netflix.msl;

/**
 * An MSL error: its internal code, the response code sent to the remote entity and a message.
 */
public class JSONException {
    /**
     * The second argument is the response code; its numbers match ResponseCode, so 1 is FAIL and
     * 3, used by the entity authentication errors below, is ENTITY_REAUTH.
     */
    public static final JSONException dumpEvent = new JSONException(6000, 1, "Key request failed.");
    public static final JSONException resetState = new JSONException(5004, 1, "Master token required for user ID token check.");
    public static final JSONException cancelSession = new JSONException(5005, 1, "User ID token master token serial number mismatch.");
    public static final JSONException debug = new JSONException(4001, 3, "Entity authentication data is missing.");
    public static final JSONException Platform$LocalLogger = new JSONException(4002, 3, "Unsupported entity authentication scheme.");
    public static final JSONException valueOf = new JSONException(1000, 1, "Error parsing MSL encodable.");

    private final int internalCode;
    private final int responseCode;
    private final String message;

    /**
     * Protected, so new errors come only from subclasses or this package; the constants above are
     * the shared instances.
     */
    protected JSONException(int internalCode, int responseCode, String message) {
        this.internalCode = internalCode;
        this.responseCode = responseCode;
        this.message = message;
    }

    public final int getInternalCode() {
        return internalCode;
    }

    public final int getResponseCode() {
        return responseCode;
    }

    public final String getMessage() {
        return message;
    }

    @Override
    public final String toString() {
        // Example: the first constant prints as MslError{6000,1,Key request failed.}.
        return "MslError{" + internalCode + "," + responseCode + "," + message + "}";
    }
}
