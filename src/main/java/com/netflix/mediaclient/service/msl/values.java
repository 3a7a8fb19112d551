package com.netflix.mediaclient.service.msl;

import com.netflix.mediaclient.service.c.EndpointSettings;
import com.netflix.mediaclient.service.user.UserAgent;
import com.netflix.msl.MslException;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The MSL agent ("msl"): holds the MSL client and sends the requests submitted to it, one at a
 * time off the main thread, to the back end's "/msl" endpoint.
 */
public final class values extends com.netflix.mediaclient.service.AuthFailureError
        implements com.netflix.mediaclient.service.c.NetworkError, AuthFailureError {
    private static final String TAG = "nf_msl_agent";

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private com.netflix.mediaclient.service.c.JSONException endpoints;
    private com.netflix.msl.client.ServerError client;

    public values(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "msl";
    }

    @Override
    public void NoConnectionError() {
        EndpointSettings settings = EndpointSettings.getInstance(appContext);
        endpoints = new com.netflix.mediaclient.service.c.JSONException(settings);
        MslClientCallbacks callbacks = new MslClientCallbacks(appContext, services.AuthFailureError(UserAgent.class),
                endpoints, new com.netflix.mediaclient.service.deviceauth.e.values(), services.JSONException());
        client = new com.netflix.msl.client.AuthFailureError(appContext, callbacks, settings);
        NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
    }

    /** Submits a request; its outcome reaches its callbacks on the platform's handler. */
    @Override
    public void valueOf(final com.netflix.mediaclient.service.msl.a.NetworkError<?> request) {
        final android.os.Handler handler = a_();
        executor.execute(() -> {
            final String url;
            try {
                url = endpoints.ServerError().AuthFailureError("/msl");
            } catch (IllegalStateException e) {
                handler.post(() -> request.AuthFailureError(com.netflix.mediaclient.d.valueOf.values(
                        new com.android.volley.VolleyError(e), com.netflix.mediaclient.StatusCode.NETWORK_ERROR)));
                return;
            }
            request.send(client, url, handler);
        });
    }

    /** Data requests (GraphQL operations) go out as MSL requests. */
    @Override
    public void values(com.netflix.mediaclient.service.msl.a.NetworkError<?> request) {
        valueOf(request);
    }

    /** @return true if MSL holds a user id token for the user */
    public boolean AuthFailureError(String userId) {
        return userId != null && client != null && client.JSONException(userId) != null;
    }

    /** Drops the MSL user state (logout). */
    public void ParseError() {
        if (client != null) {
            client.ParseError();
        }
    }

    /** Moves the device's user tokens to the profile about to be selected. */
    public void JSONException(String deviceToken, String profileGuid) {
        try {
            client.valueOf(deviceToken, profileGuid);
        } catch (MslException e) {
            com.netflix.mediaclient.NetworkError.AuthFailureError(TAG, "Failed to move MSL tokens to the profile", e);
        }
    }
}
