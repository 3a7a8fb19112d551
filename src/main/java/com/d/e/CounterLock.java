/*
 * Holds one static count next to a lock object that goes with it.
 */
package com.d.e;

public final class CounterLock {
    public static final Object LOCK = new Object();
    public static int count = 0;
}
