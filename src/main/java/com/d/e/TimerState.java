/*
 * Holds static ints, two chars and a counter, all grouped next to one lock object.
 */
package com.d.e;

public final class TimerState {
    public static final Object LOCK = new Object();
    public static int index = 0;
    public static int intA = 0;
    public static char charA = '\0';
    public static char charB = '\0';
    public static int intB = 0;
    public static int intC = 0;
    public static int counter = 0;
}
