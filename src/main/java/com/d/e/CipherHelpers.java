/*
 * Keeps helper routines for a four-table round function and for reversing a key array in place. It
 * also keeps static int fields and a lock, which nothing here touches.
 */
package com.d.e;

/**
 * Contains cipher helper methods.
 */
public final class CipherHelpers {
    public static final Object LOCK = new Object();

    public static int rounds3 = 0;
    public static int mask = 0;
    public static int shift = 0;

    /**
     * Since + binds tighter than ^, this computes ((t0 + t1) ^ t2) + t3, with each table chosen by
     * one byte of y.
     */
    public static int roundFunction(final int y) {
        return (JSONException.values.NetworkError_3[0][y >>> 24]
                + JSONException.values.NetworkError_3[1][(y >>> 16) & 0xFF]
                ^ JSONException.values.NetworkError_3[2][(y >>> 8) & 0xFF])
                + JSONException.values.NetworkError_3[3][y & 0xFF];
    }

    public static void reverse(final int[] key) {
        for (int i = 0; i < key.length / 2; i++) {
            final int temp = key[i];
            key[i] = key[key.length - i - 1];
            key[key.length - i - 1] = temp;
        }
    }
}
