package com.netflix.msl;

/** Thrown when the remote entity answered with an error header. */
public class MslErrorException extends Exception {
    private final com.netflix.msl.a.NetworkError errorHeader;

    public MslErrorException(com.netflix.msl.a.NetworkError errorHeader) {
        super("MSL error " + errorHeader.values() + ": " + errorHeader.ParseError());
        this.errorHeader = errorHeader;
    }

    public final com.netflix.msl.a.NetworkError getErrorHeader() {
        return errorHeader;
    }
}
