/*
 * Holds a static index and an int next to a lock object.
 */
package com.d.e;

public final class SendState {
    public static final Object LOCK = new Object();
    public static int index = 0;
    public static int intA = 0;
}
