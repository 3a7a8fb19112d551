/*
 * Game session agent whose init step loads the offline token and creates the heartbeat. start and
 * stop move that heartbeat to foreground and background, and profile changes are passed on to it.
 * isActive needs both the heartbeat and a valid offline token; the offline auth check in
 * ParseError reads it.
 */
package com.netflix.nfgsdk.internal.g;

import com.netflix.android.api.netflixsdk.NetflixSdkState;
import com.netflix.mediaclient.service.AuthFailureError;
import com.netflix.msl.io.GameplayTracker;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game session agent: runs the gameplay heartbeat while the app is in the foreground, keeps
 * the offline token and the game access listeners.
 */
public final class valueOf extends AuthFailureError implements GameSession {
    /**
     * The agent name returned by values().
     */
    private static final String NAME = "gameSession";

    private final OfflineTokenStore offlineTokenStore = new OfflineTokenStore();
    /**
     * Copy-on-write, so iterating the listeners walks a snapshot and adding one meanwhile throws
     * no ConcurrentModificationException.
     */
    private final List<GameAccessCallback> accessCallbacks = new CopyOnWriteArrayList<>();
    /**
     * Null until NoConnectionError runs; volatile so other threads see the instance once it is
     * assigned.
     */
    private volatile GameSessionHeartbeat heartbeat;

    public valueOf(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return NAME;
    }

    /**
     * Loads the offline token before the heartbeat is assigned, so once isActive finds a heartbeat
     * the token store has already been loaded.
     */
    @Override
    public void NoConnectionError() {
        offlineTokenStore.load(appContext);
        heartbeat = new GameSessionHeartbeat(services, new GameplayTracker());
        NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }

    @Override
    public void start() {
        // Reads the volatile field once so the null check and the call use the same instance;
        // before init this does nothing.
        GameSessionHeartbeat current = heartbeat;
        if (current != null) {
            current.onForeground();
        }
    }

    @Override
    public void stop() {
        // Same single read as start; a no-op before init.
        GameSessionHeartbeat current = heartbeat;
        if (current != null) {
            current.onBackground();
        }
    }

    @Override
    public boolean isReady() {
        return Request$ResourceLocationType();
    }

    @Override
    public boolean isActive() {
        // False before init, or whenever the token store reports no valid token, even with a
        // running heartbeat.
        return heartbeat != null && offlineTokenStore.isValid();
    }

    /** Called on logout: the offline token of the signed-out user is dropped. */
    @Override
    public void eventAdded() {
        offlineTokenStore.clear(appContext);
    }

    @Override
    public void addListener(GameAccessCallback callback) {
        // Each callback is wrapped together with this session before it is stored.
        accessCallbacks.add(new ReflectiveGameAccessCallback(callback, this));
    }

    @Override
    public String getSessionId() {
        GameSessionHeartbeat current = heartbeat;
        // Null before init.
        return current != null ? current.getSessionName() : null;
    }

    /**
     * UI visibility changes need no work here; the heartbeat's foreground state comes only through
     * start and stop.
     */
    @Override
    public void onNetflixUiHidden() {
    }

    @Override
    public void onNetflixUiVisible() {
    }

    @Override
    public void onUserStateChange(NetflixSdkState state) {
        // The new state itself is not passed on; the heartbeat is only told that the profile
        // changed, and nothing happens before init.
        GameSessionHeartbeat current = heartbeat;
        if (current != null) {
            current.onProfileChanged();
        }
    }
}
