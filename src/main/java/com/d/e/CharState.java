/*
 * Holds a static index and a char value next to a lock object.
 */
package com.d.e;

public final class CharState {
    public static final Object LOCK = new Object();
    public static int index = 0;
    public static char value = '\0';
}
