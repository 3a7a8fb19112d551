/*
 * Holds mutable static byte, int and char fields next to a lock object.
 */
package com.d.e;

public final class ByteCharState {
    public static final Object LOCK = new Object();
    public static byte byteValue = 0;
    public static int intA = 0;
    public static char charA = '\0';
    public static char charB = '\0';
    public static int intB = 0;
}
