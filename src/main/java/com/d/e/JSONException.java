package com.d.e;

/** Shared state of the inline round function in {@link CipherHelpers}; a plain holder, filled by nothing here. */
public final class JSONException {
    public static final class values {
        public static int[][] NetworkError_3;
    }
}
