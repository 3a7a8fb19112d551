/*
 * Static scratch fields; callers hold lock while pair-decoding characters.
 */
package com.d.e.e;

public final class DecodeState {
    public static final Object lock = new Object();
    public static char char1, char2;
    public static int row1, col1, row2, col2;
    public static int index;
}
