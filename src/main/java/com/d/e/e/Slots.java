/*
 * Holds one static counter and a lock for guarding it.
 */
package com.d.e.e;

public final class Slots {
    public static int counter;

    public static final Object lock = new Object();
}
