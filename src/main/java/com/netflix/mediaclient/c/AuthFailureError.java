/*
 * Keeps one shared list of activities behind the static valueOf instance, with both methods
 * synchronized on it.
 */
package com.netflix.mediaclient.c;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Registry of the live activities. */
public final class AuthFailureError {
    public static final AuthFailureError valueOf = new AuthFailureError();

    private final List<Activity> activities = new ArrayList<>();

    private AuthFailureError() {
    }

    /** Registers an activity. */
    public synchronized void NetworkError(Activity activity) {
        // Skips duplicates, so an activity registered twice is held once and a single unregister
        // removes it.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Unregisters an activity. */
    public synchronized void AuthFailureError(Activity activity) {
        activities.remove(activity);
    }
}
