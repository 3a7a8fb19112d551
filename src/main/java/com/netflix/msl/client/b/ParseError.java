/*
 * Sends a ping over MSL: it builds a GET descriptor with a fixed, already URL-encoded path,
 * serializes it with i.AuthFailureError.NetworkError, and posts the bytes labelled PING through
 * the inherited values method to the server URL from client configuration.
 */
package com.netflix.msl.client.b;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

public final class ParseError extends JSONException {
    public ParseError(com.netflix.msl.client.AuthFailureError build) {
        super(build);
    }

    public final void values(com.netflix.msl.f.AuthFailureError msl, String entityId, com.netflix.msl.j.NetworkError appId) throws IOException, com.netflix.msl.MslException, com.netflix.msl.MslErrorException {
        com.netflix.mediaclient.util.AuthFailureError err = new com.netflix.mediaclient.util.AuthFailureError(this.client.VolleyError().ServerError().valueOf(), "GET", null, "path%3D%5B%27ping%27%5D", null);
        String ping = com.netflix.msl.client.i.AuthFailureError.NetworkError(err.NetworkError_3, err.values, err.AuthFailureError, err.JSONException, err.valueOf);
        // The ping text is sent as UTF-8 bytes, and the reply passes through JSONException.values
        // before its bytes are read back as UTF-8.
        com.netflix.msl.client.valueOf d = JSONException.values(values(this.client.VolleyError().ServerError().NetworkError().toExternalForm(), ping.getBytes(StandardCharsets.UTF_8), msl, entityId, appId, Boolean.FALSE, "PING", Collections.emptyList()).JSONException);
        String data = new String(d.JSONException(), StandardCharsets.UTF_8);
    }
}
