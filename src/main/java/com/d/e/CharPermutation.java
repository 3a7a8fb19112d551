/*
 * Reorders a char array by testing one bit of a long for each position.
 */
package com.d.e;

/**
 * Contains methods for character permutation.
 */
public final class CharPermutation {
    public static final Object LOCK = new Object();
    public static int index = 0;
    public static int counter = 0;

    public static char[] permute(final long b, final char[] c,
            final int off) {
        int i = 0;
        int j = 4;
        final char[] g = new char[c.length];
        for (int h = 0; h < c.length; h++) {
            // A char whose bit matches off fills the first four slots; the rest fill from slot 4
            // on. When the tail is full, chars go to the front. For c = "abcdef", b = 0b101 and
            // off = 1, the result is "acefbd".
            if ((b >>> h & 1L) == off && i < 4 || j >= g.length) {
                g[i] = c[h];
                i++;
                continue;
            }
            g[j] = c[h];
            j++;
        }
        return g;
    }
}
