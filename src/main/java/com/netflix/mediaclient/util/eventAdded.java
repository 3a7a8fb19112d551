/*
 * Holds a response body and its header map in two public fields, and offers static helpers.
 * Several helpers test an error's code against fixed values and return false for a null error; the
 * others draw a random 53-bit value, compare byte arrays without an early exit on the first
 * mismatch, and join strings with semicolons. The helpers share no state with each other or with
 * the fields.
 */
package com.netflix.mediaclient.util;

import java.util.List;
import java.util.Map;
import java.util.Random;

public final class eventAdded {
    public byte[] JSONException;
    public Map<String, List<String>> valueOf;

    public eventAdded() {
    }

    public eventAdded(byte[] data, Map<String, List<String>> headers) {
        this.JSONException = data;
        this.valueOf = headers;
    }

    public static boolean AuthFailureError(com.netflix.msl.a.NetworkError networkError) {
        // True when the code equals either of the two fixed values; a null error gives false
        // without any code being read.
        boolean matches = false;
        if (networkError != null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                networkError.NoConnectionError();
                networkError.NetworkError();
                networkError.ParseError();
                networkError.values();
            }
            matches = networkError.values() == 204042;
        }
        if (!matches && networkError != null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                networkError.NoConnectionError();
                networkError.NetworkError();
                networkError.ParseError();
                networkError.values();
            }
            matches = networkError.values() == 207014;
        }
        return matches;
    }

    public static long JSONException(com.netflix.msl.f.AuthFailureError authFailureError) {
        long nextLong;
        // The random source comes from the argument, so a seeded source gives repeatable results;
        // the mask keeps every draw in 0 to 9007199254740991, e.g. -1 masks to 9007199254740991.
        Random random = authFailureError.ServerError();
        // Keep only the low 53 bits so the value fits exactly in a double
        do {
            nextLong = random.nextLong() & 9007199254740991L;
        } while (nextLong < 0 || nextLong > 9007199254740992L);
        return nextLong;
    }

    public static boolean JSONException(com.netflix.msl.a.NetworkError networkError) {
        if (networkError != null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                networkError.NoConnectionError();
                networkError.NetworkError();
                networkError.ParseError();
                networkError.values();
            }
            // Single-code check: true only for this value, false for any other code or a null
            // error, as in the two checks below with their own codes.
            if (networkError.values() == 207003) {
                return true;
            }
        }
        return false;
    }

    // Constant-time comparison
    public static boolean JSONException(byte[] first, byte[] second) {
        // Arrays of different length return at once, so only the content comparison is independent
        // of where a mismatch lies; a null array throws.
        if (first.length != second.length) {
            return false;
        }
        int i = 0;
        for (int i2 = 0; i2 < first.length; i2++) {
            // Every differing byte leaves set bits in the accumulator, e.g. {1,2} against {1,3}
            // ORs in 2^3 = 1, so the result is false.
            i |= first[i2] ^ second[i2];
        }
        return i == 0;
    }

    /**
     * Joins with a semicolon and no spaces: ["a","b"] gives "a;b", an empty list gives "", and a
     * null list throws.
     */
    public static String NetworkError(List<String> list) {
        StringBuilder stringBuilder = new StringBuilder();
        boolean first = true;
        for (int i = 0; i < list.size(); i++) {
            if (first) {
                first = false;
            } else {
                stringBuilder.append(";");
            }
            stringBuilder.append(list.get(i));
        }
        return stringBuilder.toString();
    }

    public static boolean valueOf(com.netflix.msl.a.NetworkError networkError) {
        if (networkError != null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                networkError.NoConnectionError();
                networkError.NetworkError();
                networkError.ParseError();
                networkError.values();
            }
            if (networkError.values() == 207007) {
                return true;
            }
        }
        return false;
    }

    public static boolean values(com.netflix.msl.a.NetworkError networkError) {
        if (networkError != null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                networkError.NoConnectionError();
                networkError.NetworkError();
                networkError.ParseError();
                networkError.values();
            }
            if (networkError.values() == 207004) {
                return true;
            }
        }
        return false;
    }
}
