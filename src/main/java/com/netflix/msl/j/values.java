/*
 * User authentication data built from a master token, a user id token bound to it and the user id,
 * written under the user id token scheme.
 */
package com.netflix.msl.j;

import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;

/** User authentication by a user id token and the master token it is bound to. */
public final class values extends NetworkError {
    private final com.netflix.msl.i.JSONException masterToken;
    private final com.netflix.msl.i.ServerError userIdToken;
    private final String userId;

    public values(com.netflix.msl.f.AuthFailureError ctx, com.netflix.msl.i.JSONException masterToken,
            com.netflix.msl.i.ServerError userIdToken, String userId, com.netflix.msl.c.ServerError cryptoContext) {
        super(UserAuthenticationScheme.USER_ID_TOKEN);
        this.masterToken = masterToken;
        this.userIdToken = userIdToken;
        this.userId = userId;
    }

    @Override
    public TimeoutError getAuthData(com.netflix.msl.io.Request encoder, com.netflix.msl.io.VolleyError format)
            throws MslEncoderException {
        TimeoutError authData = encoder.values();
        // The tokens are stored as objects and expanded by Request.write through their own MSL
        // form; a null value would drop the key, because put removes on null.
        authData.AuthFailureError("mastertoken", masterToken);
        authData.AuthFailureError("useridtoken", userIdToken);
        authData.AuthFailureError("userid", userId);
        return authData;
    }
}
