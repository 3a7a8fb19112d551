package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps a session context per user id; also tells the user
 * status listeners of sign-in, sign-out and profile changes on the agent's handler.
 */
public final class removeContext implements com.netflix.mediaclient.servicemgr.valueOf {
    private final Context context;
    private final Object device;
    private final Map<String, removeIfExclusiveContext> contexts = new ConcurrentHashMap<>();

    /** @param device the device identity the sessions belong to */
    public removeContext(Context context, Object device) {
        this.context = context;
        this.device = device;
    }

    /** Starts with no session. */
    public void values() {
        if (device == null) {
            throw new IllegalStateException("no device identity for the user sessions");
        }
        contexts.clear();
    }

    /** Drops every session, and with it the cookies it held. */
    public void NetworkError() {
        contexts.clear();
    }

    /** The session context of the user id; one is made for a user id met the first time. */
    @Override
    public removeIfExclusiveContext values(String userId) {
        if (userId == null || userId.isEmpty()) {
            return null;
        }
        return contexts.computeIfAbsent(userId, removeIfExclusiveContext::new);
    }

    public static void JSONException(Handler handler, Set<UserStatusListener> listeners) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onLogin();
            }
        });
    }

    public static void valueOf(Handler handler, Set<UserStatusListener> listeners, UserAgent.LogoutReason reason) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onLogout(reason);
            }
        });
    }

    public static void valueOf(Handler handler, Set<UserStatusListener> listeners, Status status) {
        handler.post(() -> {
            for (UserStatusListener listener : listeners) {
                listener.onProfileChange(status.NetworkError());
            }
        });
    }
}
