/*
 * Three public static int counters plus a shared lock object.
 */
package com.d.e.e;

public final class Counters {
    public static int counterA;
    public static int counterB;
    public static int counterC;

    public static final Object lock = new Object();
}
