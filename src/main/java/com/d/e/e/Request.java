package com.d.e.e;

/** Shared state of the inline table lookup in {@link TableCipher}; a plain holder, filled by nothing here. */
public final class Request {
    public static final class NetworkError {
        public static int[][] valueOf;
    }
}
