package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.events.NetflixSdkEventHandler;
import com.netflix.mediaclient.service.Agent;

/**
 * Interface to the Netflix Games session.
 */
public interface GameSession extends NetflixSdkEventHandler, Agent {
    /**
     * Start the gaming session.
     */
    void start();

    /**
     * Stop the gaming session.
     */
    void stop();

    /**
     * @return Whether this session is considered ready.
     */
    boolean isReady();

    /**
     * Returns whether the session is active.
     */
    boolean isActive();

    /**
     * Indicates that an event has been added to the session.
     */
    void eventAdded();

    /**
     * Add a listener for the result of the user's game access check.
     *
     * @param callback Called when the game access check either succeeds or fails.
     */
    void addListener(GameAccessCallback callback);

    /**
     * Returns the session id associated with the session.
     */
    String getSessionId();
}
