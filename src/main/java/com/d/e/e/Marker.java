/*
 * A single mutable static count with a companion lock object.
 */
package com.d.e.e;

public final class Marker {
    public static int count;

    public static final Object lock = new Object();
}
