package com.netflix.mediaclient.service.user;

/** Switches to a profile of the account. */
interface VolleyError {
    void AuthFailureError(String profileGuid, String pin, UserAgentCallback callback);
}
