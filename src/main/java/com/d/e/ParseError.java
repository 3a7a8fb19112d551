/*
 * Static state with no logic: one final Object, three int fields and two char fields, the int and
 * char fields starting at zero.
 */
package com.d.e;

public final class ParseError {
    public static final Object Request$ResourceLocationType = new Object();
    public static int AuthFailureError = 0;
    public static int JSONException = 0;
    public static char NetworkError = '\0';
    public static char values = '\0';
    public static int valueOf = 0;
}
