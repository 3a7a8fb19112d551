package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks whether the app is in the foreground from its activities' lifecycle and tells the
 * registered listeners when it moves to the foreground or the background.
 */
public class values extends ServerError {
    /** Told when the app moves to the foreground or the background. */
    public interface JSONException {
        /** The app moved to the foreground. */
        void JSONException(values state);

        /** The app moved to the background. */
        void values(values state);
    }

    private final Set<JSONException> listeners = new CopyOnWriteArraySet<>();
    private int startedActivities;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public values(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /** Whether the app is in the foreground. */
    public synchronized boolean JSONException() {
        return startedActivities > 0;
    }

    /** The number of visible activities. */
    public synchronized int NetworkError() {
        return startedActivities;
    }

    /** Registers a foreground/background listener. */
    public void NetworkError(JSONException listener) {
        listeners.add(listener);
    }

    /**
     * Sets the game's current activity. An activity started before this tracker was registered
     * is counted as visible here.
     */
    public void values(Activity activity) {
        boolean movedToForeground;
        synchronized (this) {
            currentActivity = new WeakReference<>(activity);
            movedToForeground = startedActivities == 0 && !activity.isFinishing();
            if (movedToForeground) {
                startedActivities = 1;
            }
        }
        if (movedToForeground) {
            for (JSONException listener : listeners) {
                listener.JSONException(this);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean movedToForeground;
        synchronized (this) {
            if (currentActivity.get() == activity && startedActivities > 0) {
                return;
            }
            currentActivity = new WeakReference<>(activity);
            movedToForeground = startedActivities++ == 0;
        }
        if (movedToForeground) {
            for (JSONException listener : listeners) {
                listener.JSONException(this);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean movedToBackground;
        synchronized (this) {
            if (startedActivities == 0) {
                return;
            }
            movedToBackground = --startedActivities == 0;
        }
        if (movedToBackground) {
            for (JSONException listener : listeners) {
                listener.values(this);
            }
        }
    }
}
