/*
 * One public static counter, paired with its own lock object.
 */
package com.d.e.e;

public final class Gate {
    public static int count;

    public static final Object lock = new Object();
}
