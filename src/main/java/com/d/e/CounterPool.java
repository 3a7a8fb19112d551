/*
 * Holds three static counts that share one lock object.
 */
package com.d.e;

public final class CounterPool {
    public static final Object LOCK = new Object();
    public static int countA = 0;
    public static int countB = 0;
    public static int countC = 0;
}
