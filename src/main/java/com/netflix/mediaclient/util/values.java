/*
 * Encodes bytes as single-line Base64 text; NO_WRAP keeps out line breaks.
 */
package com.netflix.mediaclient.util;

import android.util.Base64;

/** Base64 text of bytes. */
public final class values {
    private values() {
    }

    public static String NetworkError(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
