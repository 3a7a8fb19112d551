package com.netflix.msl.io;

/** An MSL object could not be encoded or decoded, or a value is missing or of the wrong type. */
public class MslEncoderException extends Exception {
    public MslEncoderException(String message) {
        super(message);
    }

    public MslEncoderException(String message, Throwable cause) {
        super(message, cause);
    }
}
