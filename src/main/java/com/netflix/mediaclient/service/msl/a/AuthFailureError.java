package com.netflix.mediaclient.service.msl.a;

import android.os.Handler;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError;
import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the requests sent over MSL: the body goes out through the MSL client, the reply is
 * parsed by the subclass, and the outcome reaches valueOf(result) or AuthFailureError(status) on
 * the agent's handler.
 */
public abstract class AuthFailureError<T> implements NetworkError<T> {
    private MSLUserCredentialRegistry credentials;
    private volatile boolean cancelled;
    private com.netflix.msl.client.ServerError client;

    @Override
    public void values(MSLUserCredentialRegistry credentials) {
        this.credentials = credentials;
    }

    /** @return the GraphQL query */
    protected abstract String dumpEvent();

    /** @return the request's name, for the logs */
    public String reportOnDiscreteEvent() {
        return getClass().getSimpleName();
    }

    /** @return the request body; by default the query as a GraphQL body */
    public String getSession() {
        return ServerError.AuthFailureError(dumpEvent());
    }

    /** @return the request type, handed to the MSL client as the message context */
    public Object NoConnectionError() {
        return null;
    }

    /** @return true if the message must not be replayed (sign-in and profile switch) */
    public boolean logEvent() {
        return false;
    }

    /** Adds the request's own headers. */
    public void NetworkError(Map<String, String> headers) {
    }

    /** Cancels the request: its outcome is no longer reported. */
    public void ParseError() {
        cancelled = true;
    }

    /** @return the result parsed from the reply body */
    protected abstract T NetworkError(String body) throws VolleyError;

    /** Called with the result on success. */
    public abstract void valueOf(T result);

    /** Called with the status on failure. */
    public abstract void AuthFailureError(Status status);

    /** @return the result of an MSL reply; a non-2xx status is a failure */
    public T values(com.netflix.msl.client.valueOf response) throws VolleyError {
        int status = response.valueOf();
        if (status < 200 || status > 299) {
            throw new StatusCodeError(StatusCode.SERVER_ERROR, "HTTP status " + status);
        }
        return NetworkError(response.AuthFailureError());
    }

    /** @return the MSL client the request is sent through */
    protected final com.netflix.msl.client.ServerError reportOnStartSession() {
        return client;
    }

    /** @return the filters handed to the MSL client; none by default */
    protected final List<Object> removeIfExclusiveContext() {
        return new ArrayList<>();
    }

    /** Sends the body through the MSL client. */
    protected eventAdded JSONException(byte[] body, Map<String, String> headers, String url,
            com.netflix.msl.j.NetworkError userAuth) throws IOException, MslException, MslErrorException {
        String userId = credentials != null ? credentials.NetworkError() : null;
        return reportOnStartSession().valueOf(url, body, headers, userId, userAuth, Boolean.TRUE, NoConnectionError(),
                removeIfExclusiveContext(), true, logEvent());
    }

    /**
     * Sends the request to the given MSL URL on the calling thread and reports its outcome on
     * the handler.
     */
    public final void send(com.netflix.msl.client.ServerError mslClient, String url, Handler handler) {
        client = mslClient;
        T result = null;
        Status failure = null;
        try {
            Map<String, String> headers = new HashMap<>();
            NetworkError(headers);
            String body = getSession();
            eventAdded reply = JSONException(body.getBytes(StandardCharsets.UTF_8), headers, url, null);
            result = values(com.netflix.msl.client.b.JSONException.values(reply.JSONException));
        } catch (VolleyError e) {
            failure = com.netflix.mediaclient.d.valueOf.values(e, StatusCode.MSL_GENERIC_NETWORK_ERROR);
        } catch (Exception e) {
            failure = com.netflix.mediaclient.d.valueOf.values(new VolleyError(e), StatusCode.MSL_GENERIC_NETWORK_ERROR);
        }
        final T done = result;
        final Status failed = failure;
        handler.post(() -> {
            if (cancelled) {
                return;
            }
            if (failed == null) {
                valueOf(done);
            } else {
                AuthFailureError(failed);
            }
        });
    }
}
