package com.netflix.mediaclient.service.user;

import android.content.Context;
import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.User;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.storage.NgpStoreApi;

/**
 * The session context kept for one user id, and the
 * helpers that answer user agent callbacks on the agent's handler.
 */
public final class removeIfExclusiveContext {
    private final String userId;

    public removeIfExclusiveContext(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    /** Reports a sign-in result. */
    public static void AuthFailureError(Handler handler, Status status, User user, UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onLoginComplete(status));
        }
    }

    /** Reports a profile selection result with the current profile and the server's message. */
    public static void NetworkError(Handler handler, Status status, String message, UserProfile profile, UserAgentCallback callback) {
        if (callback != null) {
            handler.post(() -> callback.onProfileChangeComplete(status,
                    profile == null ? null : profile.getProfileGuid(), profile == null ? null : profile.getProfileName(), message));
        }
    }

    /**
     * True when the shared logout store holds a logout newer than the last sign-in of this app;
     * that logout counts as serviced from now on.
     */
    public static boolean values(Context context, NgpStoreApi.LogoutStoreBlob logoutStore) {
        if (logoutStore == null) {
            return false;
        }
        long serviced = com.netflix.mediaclient.util.ExtLogger.AuthFailureError(context, "pref_ngp_logout_serviced_time", 0L);
        if (logoutStore.timestamp <= serviced) {
            return false;
        }
        com.netflix.mediaclient.util.ExtLogger.valueOf(context, "pref_ngp_logout_serviced_time", logoutStore.timestamp);
        return true;
    }

    /** Reports the result of a shared logout check. */
    public static void values(Handler handler, boolean logout, UserAgent.SharedLogoutCheckCallback callback) {
        handler.post(() -> callback.onSharedLogoutCheckDone(logout));
    }
}
