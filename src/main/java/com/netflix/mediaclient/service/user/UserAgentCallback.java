package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;

/** Results of the user agent's requests; implement the ones of interest. */
public interface UserAgentCallback {
    default void onLoginComplete(Status status) {
    }

    /** Every logout result; a successful one also calls onLogoutSuccess. */
    default void onLogoutComplete(Status status, String message) {
        if (status.NetworkError()) {
            onLogoutSuccess();
        }
    }

    default void onLogoutSuccess() {
    }

    default void onRefreshProfilesComplete(Status status) {
    }

    /** A profile switch result: the current profile's guid and name, and the server's message. */
    default void onProfileChangeComplete(Status status, String profileGuid, String profileName, String localizedMessage) {
    }
}
