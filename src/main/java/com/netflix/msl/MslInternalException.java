package com.netflix.msl;

/** An internal failure that is not an MSL protocol error. */
public class MslInternalException extends RuntimeException {
    public MslInternalException(String message) {
        super(message);
    }

    public MslInternalException(String message, Throwable cause) {
        super(message, cause);
    }
}
