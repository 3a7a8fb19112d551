package com.netflix.msl.d;

/** An entity authentication scheme. */
public class ServerError {
    /** Identity only. */
    public static final ServerError AuthFailureError = new ServerError("NONE", false, false);
    /** RSA. */
    public static final ServerError NetworkError = new ServerError("RSA", false, true);

    private final String name;
    private final boolean encrypts;
    private final boolean protectsIntegrity;

    protected ServerError(final String name, final boolean encrypts, final boolean protectsIntegrity) {
        this.name = name;
        this.encrypts = encrypts;
        this.protectsIntegrity = protectsIntegrity;
    }

    /** @return the scheme name */
    public final String JSONException() {
        return name;
    }

    /** @return true if the scheme encrypts */
    public final boolean encrypts() {
        return encrypts;
    }

    /** @return true if the scheme protects integrity */
    public final boolean protectsIntegrity() {
        return protectsIntegrity;
    }

    @Override
    public String toString() {
        return name;
    }
}
