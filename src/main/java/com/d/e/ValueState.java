/*
 * Holds a single static index next to a lock object.
 */
package com.d.e;

public final class ValueState {
    public static final Object LOCK = new Object();
    public static int index = 0;
}
