package com.netflix.msl.f;

import java.util.Base64;

/** Base64 (standard alphabet, padded). */
public final class NetworkError {
    private NetworkError() {
    }

    /** @return the decoded bytes; IllegalArgumentException if the text is not Base64 */
    public static byte[] values(String b64) {
        return Base64.getDecoder().decode(b64);
    }

    /** @return the Base64 text of the bytes */
    public static String NetworkError(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }
}
