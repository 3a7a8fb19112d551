/*
 * Builds one ServerError request carrying the user manager's valueOf() result and hands it to the
 * MSL agent. When the answer's status.NetworkError() is true and account data came back, the
 * data's NetworkError() value goes to the manager, followed by AuthFailureError(true). The
 * callback then gets the status, posted on the handler.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.android.app.Status;

/** Fetches the account again and replaces the profile list with it. */
final class send {
    private final Handler handler;
    private final UserAgentImpl agent;
    private final com.netflix.mediaclient.service.msl.values mslAgent;

    send(Handler handler, UserAgentImpl agent, com.netflix.mediaclient.service.msl.values mslAgent) {
        this.handler = handler;
        this.agent = agent;
        this.mslAgent = mslAgent;
    }

    void values(final UserAgentCallback callback) {
        final Logger manager = agent.getUserManager();
        com.netflix.mediaclient.service.user.a.ServerError request = new com.netflix.mediaclient.service.user.a.ServerError(
                new com.netflix.mediaclient.service.user.a.ServerError.JSONException() {
                    @Override
                    public void JSONException(com.netflix.mediaclient.service.deviceauth.e.send accountData, Status status) {
                        // A false status or null data skips the manager update, but the callback
                        // still hears the status.
                        if (status.NetworkError() && accountData != null) {
                            manager.NetworkError(accountData.NetworkError(), true);
                            manager.AuthFailureError(true);
                        }
                        if (callback != null) {
                            handler.post(() -> callback.onRefreshProfilesComplete(status));
                        }
                    }
                });
        request.values(manager.valueOf());
        mslAgent.valueOf(request);
    }
}
