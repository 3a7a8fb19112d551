/*
 * Mutable static state, starting at zero, beside one final Object instance.
 */
package com.d.e;

public final class NoConnectionError {
    public static final Object AuthFailureError = new Object();
    public static int values = 0;
    public static char JSONException = '\0';
    public static int NetworkError = 0;
}
