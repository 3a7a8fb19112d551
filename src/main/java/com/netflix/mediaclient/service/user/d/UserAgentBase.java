/*
 * Base for user-agent handlers that run against a service manager. The constructor captures the
 * services and the current profile ID. NetworkError stores the listener and then runs the
 * subclass's doInit. refreshProfileList submits a ServerError request through the MSL agent, and
 * its callback updates the user manager and notifies the listener. The listener therefore has to
 * be set before that callback fires.
 */
package com.netflix.mediaclient.service.user.d;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.deviceauth.e.send;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.mediaclient.service.user.a.ServerError;
import com.netflix.mediaclient.service.user.LoginEvent;
import com.netflix.mediaclient.util.init;

/* Default */ abstract class UserAgentBase implements values {
    /**
     * This is assigned only in NetworkError and is null before that call.
     */
    protected NetworkError listener;
    private String profileId;
    private com.netflix.mediaclient.service.valueOf serviceManager;

    protected abstract void doInit();

    UserAgentBase(com.netflix.mediaclient.service.valueOf services) {
        this.serviceManager = services;
        // The profile ID is read once at construction and not refreshed later.
        this.profileId = ((LoginEvent) services.AuthFailureError(UserAgent.class)).getUserManager().NoConnectionError();
        init.JSONException(this.profileId);
    }

    protected final LoginEvent getUserAgent() {
        return (LoginEvent) this.serviceManager.AuthFailureError(UserAgent.class);
    }

    protected final com.netflix.mediaclient.service.msl.AuthFailureError getMslAgent() {
        return (com.netflix.mediaclient.service.msl.AuthFailureError) this.serviceManager.AuthFailureError(com.netflix.mediaclient.service.msl.values.class);
    }

    protected final com.netflix.mediaclient.service.e.JSONException getProfileService() {
        return this.serviceManager.AuthFailureError(com.netflix.mediaclient.service.e.JSONException.class);
    }

    @Override // com.netflix.mediaclient.service.user.d.values
    public final void NetworkError(NetworkError networkError) {
        // The listener is assigned before doInit so that subclass initialisation can already
        // report through it.
        this.listener = networkError;
        doInit();
    }

    // Fetches account data over MSL and refreshes the profile list with it.
    public final void refreshProfileList() {
        ServerError.JSONException callback = new ServerError.JSONException() {
            @Override
            public void JSONException(send accountData, Status status) {
                if (status.NetworkError()) {
                    if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                        com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent_init", "Account data fetched for profile list refresh: " + accountData);
                    }
                    // On success, the account data's NetworkError() value is handed to the user
                    // manager's NetworkError with true.
                    UserAgentBase.this.getUserAgent().getUserManager().NetworkError(accountData.NetworkError(), true);
                    com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent_init", "Profile list refreshed...");
                } else {
                    com.netflix.mediaclient.NetworkError.values("nf_userAgent_init", "Profile list refreshed failed...");
                }
                // The steps from here run after both the success and the failure branch, so the
                // listener always receives the AuthFailureError status.
                com.netflix.mediaclient.NetworkError.values("nf_userAgent_init", "Profile list refreshed failed, verify if pin is locked...");
                UserAgentBase.this.getUserAgent().getUserManager().AuthFailureError(true);
                com.netflix.mediaclient.NetworkError.valueOf("nf_userAgent_init", "UserAgent initialized...");
                UserAgentBase.this.listener.valueOf(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
            }
        };
        com.netflix.mediaclient.service.msl.AuthFailureError mslAgent = this.getMslAgent();
        this.getUserAgent().getParseErrorCallback();
        // The current user profile from the user manager is attached to the request through values
        // before valueOf hands it to the MSL agent.
        com.netflix.mediaclient.service.user.ParseError userProfile = this.getUserAgent().getUserManager().valueOf();
        com.netflix.mediaclient.service.msl.a.NetworkError<send> request = new ServerError(callback);
        request.values(userProfile);
        mslAgent.valueOf(request);
    }
}
