/*
 * Runs a profile selection. AuthFailureError checks that the profile exists and that a device
 * token is present. It then builds a request that carries the guid and pin and hands it to the MSL
 * agent. The callback given to that request sends its result to handleProfileResult. On success it
 * copies the returned gamer fields into the profile; on failure it picks a status and may start a
 * logout. Every outcome ends in notifyStatus, which reports to the caller's callback and to the
 * user agent's listeners.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.init;

public final class ProfileSelectHandler extends valueOf implements VolleyError {
    /**
     * Supplied by UserAgentImpl.selectProfile from the services registry; its Request() is called
     * before each profile request is built.
     */
    private final com.netflix.mediaclient.service.d.values deviceStore;

    public ProfileSelectHandler(final Handler handler, final UserAgentImpl userAgent, final com.netflix.mediaclient.service.msl.values values, final com.netflix.mediaclient.service.d.values deviceStore) {
        super(handler, userAgent, values);
        this.deviceStore = deviceStore;
    }

    @Override
    public final void AuthFailureError(final String profileGuid, final String pin, final UserAgentCallback userAgentCallback) {
        // Each early return below reports the same getSession status with no log blob, so the
        // callback cannot tell which check failed.
        final UserProfile profile = NetworkError_3.NetworkError(profileGuid);
        if (profile == null) {
            notifyStatus(com.netflix.mediaclient.android.app.NetworkError.getSession, userAgentCallback, null);
            return;
        }
        if (profileGuid == null) {
            notifyStatus(com.netflix.mediaclient.android.app.NetworkError.getSession, userAgentCallback, null);
            return;
        }
        final String deviceToken = NetworkError_3.valueOf().NetworkError();
        // When init.NetworkError rejects the device token, no request is built or sent.
        if (init.NetworkError(deviceToken)) {
            notifyStatus(com.netflix.mediaclient.android.app.NetworkError.getSession, userAgentCallback, null);
            return;
        }
        this.deviceStore.Request();
        // Captures the profile object looked up above, so the result updates that same instance
        // rather than a fresh lookup.
        final com.netflix.mediaclient.service.user.a.Request.NetworkError resultCallback = (status, data, logBlob) ->
                handleProfileResult(profile, profileGuid, pin, userAgentCallback, status, data, logBlob);
        JSONException.JSONException(deviceToken, profileGuid);
        // Supplies the selected guid to the ProfileAuthRequest built next, tying the request's
        // credentials to that profile.
        final ExtLogger extLogger = new ExtLogger() {
            @Override
            public String NetworkError() {
                return profileGuid;
            }
        };
        final ProfileAuthRequest termText = new ProfileAuthRequest(profileGuid, null, extLogger);
        final com.netflix.mediaclient.service.msl.values mslAgent = JSONException;
        AuthFailureError.getParseErrorCallback();
        final com.netflix.mediaclient.service.msl.a.NetworkError<Object> request =
                new com.netflix.mediaclient.service.user.a.Request(profileGuid, pin, resultCallback);
        // The auth request is attached before mslAgent.valueOf hands the request off, so it
        // travels with the request from the first send.
        request.values(termText);
        mslAgent.valueOf(request);
    }

    private void handleProfileResult(UserProfile userProfile,
                                 String guid, String pin, UserAgentCallback callback,
                                 Status status, com.netflix.mediaclient.service.user.a.Request.ProfileInfo data, String logBlob) {
        // Success needs both a success status and non-null data; a success status with null data
        // falls into the failure branch.
        if (status.NetworkError() && data != null) {
            data.toString();
            userProfile.setGamerProfileId(data.getGamerProfileId());
            userProfile.setLoggingId(data.getLoggingId());
            userProfile.setGamerAccessToken(data.getAccessToken());
            userProfile.setUcid(data.getUcid());

            // The pin is stored before the updated profile, both under the same guid.
            NetworkError_3.valueOf(guid, pin);
            NetworkError_3.valueOf(guid, userProfile);
            notifyStatus(status, callback, null);
        } else {
            Status fallbackStatus = com.netflix.mediaclient.android.app.NetworkError.shouldSample;
            // Profile-list refresh and customer-not-found pass the original status through after
            // values(null). A switch authentication error also keeps it and requests an MSL
            // logout. Any other failure logs out and swaps in the shouldSample status only when
            // NetworkError_3.NetworkError() is false.
            if (status.JSONException() == StatusCode.MSL_REFRESH_PROFILE_LIST || status.JSONException() == StatusCode.CUSTOMER_NOT_FOUND) {
                status.JSONException();
                values(null);
            } else if (status.JSONException() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                AuthFailureError.requestMslLogout();
            } else if (!NetworkError_3.NetworkError()) {
                status = fallbackStatus;
                AuthFailureError.requestMslLogout();
            }
            // Only failures forward the log blob; the success path passes null.
            notifyStatus(status, callback, logBlob);
        }
    }

    /**
     * Reports first to the single caller through removeIfExclusiveContext, then to every listener
     * registered on the user agent through removeContext.
     */
    private void notifyStatus(final Status status, final UserAgentCallback userAgentCallback, final String s) {
        removeIfExclusiveContext.NetworkError(valueOf_3, status, s, NetworkError_3.AuthFailureError(), userAgentCallback);
        removeContext.valueOf(valueOf_3, AuthFailureError.getListeners(), status);
    }
}
