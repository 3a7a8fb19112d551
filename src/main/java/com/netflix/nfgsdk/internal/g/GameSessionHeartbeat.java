/*
 * Drives a gameplay session's start, stop and periodic heartbeat from three inputs: whether the
 * current profile is activated, whether the app is in the foreground, and stop/start callbacks
 * from a listener it registers. The constructor wires the listener, reads the initial state, may
 * start the session and posts the first heartbeat on a handler bound to the provider's looper.
 * Every onStart and onStop call is guarded by heartbeatActive, so the listener, onProfileChanged,
 * onBackground and onForeground never call either twice in a row. shouldResume decides whether
 * returning to the foreground may restart the session.
 */
package com.netflix.nfgsdk.internal.g;

import android.os.Handler;

import com.netflix.cl.Logger;
import com.netflix.cl.model.context.game.EngagementState;
import com.netflix.cl.model.event.discrete.AppHeartbeat;
import com.netflix.cl.model.event.discrete.game.AppStateChanged;
import com.netflix.cl.model.game.AppStateType;
import com.netflix.cl.model.game.EngagementType;
import com.netflix.mediaclient.android.app.values;
import com.netflix.mediaclient.service.user.UserAgent;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Manages the application's heartbeat based on the current profile's activation and the foreground state.
 */
public final class GameSessionHeartbeat {

    /**
     * Time period between 'heartbeats' when the app is in the foreground.
     */
    private static long heartbeatIntervalMs = TimeUnit.SECONDS.toMillis(60);

    /**
     * Receives onStart, onStop and onHeartbeat; its session id tags every AppStateChanged event
     * logged here.
     */
    private final com.netflix.msl.io.GameplayTracker session;

    private values appState;

    private UserAgent userAgent;

    /**
     * The listener is registered here once, in the constructor.
     */
    private com.netflix.nfgsdk.a.valueOf listenerRegistry;

    private com.netflix.nfgsdk.a.Dispatcher.Callback listener;

    /**
     * Cached copy of userAgent's answer, refreshed at the top of each callback; onProfileChanged
     * compares the old cached value with the new one to detect a transition.
     */
    private boolean profileActivated;

    private boolean foreground;

    // Set by the listener's stop callback and cleared by its start callback.
    private boolean callbackPending;

    /**
     * Whether onForeground may restart the session: set when the constructor starts it, cleared by
     * the listener's stop callback, set again by its start callback.
     */
    private AtomicBoolean shouldResume = new AtomicBoolean(false);

    /**
     * True between session.onStart() and session.onStop(), so neither is called twice in
     * a row.
     */
    private AtomicBoolean heartbeatActive = new AtomicBoolean(false);

    private final Runnable heartbeatRunnable = this::onHeartbeat;

    private final Handler handler;

    public GameSessionHeartbeat(com.netflix.mediaclient.service.valueOf serviceProvider,
                                com.netflix.msl.io.GameplayTracker session) {
        listener = new com.netflix.nfgsdk.a.Dispatcher.Callback() {
            @Override
            public void onFailure() {
                // Stops only a running session for an activated profile, but marks callbackPending
                // either way so the next onSuccess knows a stop came first.
                profileActivated = userAgent.isCurrentProfileActivated();
                if (heartbeatActive.get() && profileActivated) {
                    // Stop pending resumption.
                    shouldResume.set(false);
                    session.onStop();
                    heartbeatActive.set(false);
                }
                callbackPending = true;
            }

            @Override
            public void onSuccess() {
                profileActivated = userAgent.isCurrentProfileActivated();

                if (callbackPending) {
                    // getAndSet(true) sets shouldResume even when the start is skipped. Example:
                    // onFailure cleared it, so onSuccess with an activated profile restarts; a
                    // second onSuccess with no onFailure between does nothing, because
                    // callbackPending is false.
                    if (!shouldResume.getAndSet(true) && profileActivated && !heartbeatActive.get()) {
                        session.onStart();
                        heartbeatActive.set(true);
                    }
                }
                callbackPending = false;
            }
        };

        this.session = session;
        // The heartbeat runnable runs on the provider's looper thread, not the caller's.
        handler = new Handler(serviceProvider.NetworkError().getLooper());
        appState = serviceProvider.JSONException();

        listenerRegistry = serviceProvider.valueOf();
        listenerRegistry.register(listener);

        userAgent = serviceProvider.AuthFailureError(UserAgent.class);
        profileActivated = userAgent.isCurrentProfileActivated();
        foreground = appState.JSONException();
        // The session starts at construction only when the profile is activated, appState reports
        // foreground, and appState.NetworkError() is above zero.
        boolean hasVisibleActivities = appState.NetworkError() > 0;

        if (profileActivated && foreground && hasVisibleActivities) {
            // Lets a later onForeground restart the session after a background stop.
            shouldResume.set(true);
            this.session.onStart();
            heartbeatActive.set(true);
        }

        // Posted without delay, so the first heartbeat runs as soon as the looper reaches it, and
        // logs only if in the foreground.
        handler.post(heartbeatRunnable);

        AppStateType appStateType = appState.JSONException() ?
                AppStateType.foregrounded :
                AppStateType.backgrounded;
        Logger.INSTANCE.logEvent(new AppStateChanged(session.getSessionId(), appStateType, AppStateType.none));
    }

    private void onHeartbeat() {
        // Dropping pending copies first means that when onForeground's post and the
        // self-reschedule overlap, only one chain continues.
        handler.removeCallbacks(heartbeatRunnable);
        // In the background the chain ends here; onForeground starts it again after one full
        // interval (60 s).
        if (appState.JSONException()) {
            Logger.INSTANCE.logEvent(new AppHeartbeat());
            session.onHeartbeat();
            handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);
        }
    }

    /**
     * Only a change acts: activated to not activated stops a running session, not activated to
     * activated starts one if none runs; no change does nothing.
     */
    public final void onProfileChanged() {
        final boolean wasActivated = profileActivated;
        profileActivated = userAgent.isCurrentProfileActivated();

        if (wasActivated && !profileActivated) {
            if (heartbeatActive.get()) {
                session.onStop();
                heartbeatActive.set(false);
            }
        } else if (!wasActivated && profileActivated && !heartbeatActive.get()) {
            session.onStart();
            heartbeatActive.set(true);
        }
    }

    public final String getSessionName() {
        return session.getSessionId();
    }

    /**
     * The session stops only when the profile is activated and it is running; the inactive context
     * and the event are logged in every case.
     */
    public final void onBackground() {
        profileActivated = userAgent.isCurrentProfileActivated();
        foreground = false;
        if (profileActivated && heartbeatActive.get()) {
            session.onStop();
            heartbeatActive.set(false);
        }

        Logger.INSTANCE.addContext(new EngagementState(EngagementType.inactive));
        Logger.INSTANCE.logEvent(new AppStateChanged(
                session.getSessionId(),
                AppStateType.backgrounded,
                AppStateType.foregrounded));
    }

    public final void onForeground() {
        profileActivated = userAgent.isCurrentProfileActivated();
        foreground = true;

        Logger.INSTANCE.addContext(new EngagementState(EngagementType.active));
        Logger.INSTANCE.logEvent(new AppStateChanged(
                session.getSessionId(),
                AppStateType.foregrounded,
                AppStateType.backgrounded));
        // The heartbeat resumes after a full interval, not at once.
        handler.postDelayed(heartbeatRunnable, heartbeatIntervalMs);

        // All three must hold: resumption allowed, profile activated, and no session already
        // running.
        if (shouldResume.get() && profileActivated && !heartbeatActive.get()) {
            session.onStart();
            heartbeatActive.set(true);
        }
    }
}
