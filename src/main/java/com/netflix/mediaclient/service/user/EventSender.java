/*
 * Switches to a profile locally, with no server call, only when the lookup finds it, it has no PIN
 * lock and it already holds a gamer access token. Any other request sends a failure status to the
 * callback. On success, the device store call and the token move run first, then the selection is
 * stored, and only after that are the callback and the listeners told.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;

/**
 * Switches profiles without asking the server: only to a profile that was activated before (it
 * holds a gamer access token) and has no PIN; any other switch is refused.
 */
final class EventSender extends valueOf implements VolleyError {
    private final com.netflix.mediaclient.service.d.values deviceStore;

    EventSender(Handler handler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.values mslAgent,
                com.netflix.mediaclient.service.d.values deviceStore) {
        super(handler, agent, mslAgent);
        this.deviceStore = deviceStore;
    }

    @Override
    public void AuthFailureError(String profileGuid, String pin, UserAgentCallback callback) {
        UserProfile profile = NetworkError_3.NetworkError(profileGuid);
        // A null or unknown guid also ends here as a null lookup, and the method returns before
        // any state is changed.
        if (profile == null || profile.isProfilePinLocked() || profile.getGamerAccessToken() == null) {
            removeIfExclusiveContext.NetworkError(valueOf_3, com.netflix.mediaclient.android.app.NetworkError.getSession, null,
                    NetworkError_3.AuthFailureError(), callback);
            return;
        }
        deviceStore.Request();
        // Runs before the selection on the next line, so the id passed here is read before storing
        // the new profile can change it.
        JSONException.JSONException(NetworkError_3.valueOf().NetworkError(), profileGuid);
        NetworkError_3.valueOf(profileGuid, profile);
        removeIfExclusiveContext.NetworkError(valueOf_3, com.netflix.mediaclient.android.app.NetworkError.AuthFailureError, null,
                profile, callback);
        removeContext.valueOf(valueOf_3, AuthFailureError.getListeners(), com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }
}
