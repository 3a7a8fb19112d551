package com.netflix.msl.client.c;

/** An appboot key configuration: the type of the trust-store key the appboot request uses. */
public final class valueOf {
    private final values type;

    public valueOf(values type) {
        this.type = type;
    }

    /** @return the key type */
    public values NetworkError() {
        return type;
    }

    /** Key types. */
    public enum values {
        RSA,
        ECC
    }
}
