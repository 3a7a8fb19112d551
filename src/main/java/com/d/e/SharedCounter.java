/*
 * Holds a static counter and index next to a lock object.
 */
package com.d.e;

public final class SharedCounter {
    public static final Object LOCK = new Object();
    public static int counter = 0;
    public static int index = 0;
}
