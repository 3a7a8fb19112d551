/*
 * Main-thread helpers built on Looper: a Handler bound to the main looper for posting work there,
 * a plain check, and two assertions that either return true or throw IllegalStateException.
 */
package com.netflix.mediaclient.util;

import android.os.Handler;
import android.os.Looper;

public final class removeContext {
    public static final Handler JSONException = new Handler(Looper.getMainLooper());

    public static boolean AuthFailureError() {
        // A thread without a looper gets null here, so it counts as off the main thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static boolean NetworkError() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return true;
        }
        throw new IllegalStateException("Not on main thread when we should be there!");
    }

    public static boolean values() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            return true;
        }
        throw new IllegalStateException("On main thread when we should NOT be theres!");
    }
}
