package com.netflix.mediaclient.android.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks whether the app is in the foreground, by counting its started activities, and tells the
 * registered callbacks when it moves to the foreground or the background.
 */
public final class values implements Application.ActivityLifecycleCallbacks {
    private final Set<JSONException> callbacks = new CopyOnWriteArraySet<>();
    private final Set<Activity> startedActivities = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    public values(Context context) {
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    /**
     * Reports the game's current activity; one that started before this tracker existed is
     * counted as visible.
     */
    public void values(Activity activity) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            onActivityStarted(activity);
        }
    }

    public void NetworkError(JSONException callback) {
        callbacks.add(callback);
    }

    /** @return true while the app has a started activity */
    public synchronized boolean JSONException() {
        return !startedActivities.isEmpty();
    }

    /** @return the number of started activities */
    public synchronized int NetworkError() {
        return startedActivities.size();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        boolean toForeground;
        synchronized (this) {
            toForeground = startedActivities.isEmpty() && startedActivities.add(activity);
            if (!toForeground) {
                startedActivities.add(activity);
            }
        }
        if (toForeground) {
            for (JSONException callback : callbacks) {
                callback.JSONException(this);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        boolean toBackground;
        synchronized (this) {
            toBackground = startedActivities.remove(activity) && startedActivities.isEmpty();
        }
        if (toBackground) {
            for (JSONException callback : callbacks) {
                callback.values(this);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        onActivityStopped(activity);
    }

    /** Told when the app moves to the foreground or the background. */
    public interface JSONException {
        void JSONException(values how);

        void values(values how);
    }
}
