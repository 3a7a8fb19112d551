package com.netflix.msl.client;

import android.content.Context;

import com.netflix.mediaclient.util.eventAdded;
import com.netflix.msl.MslErrorException;
import com.netflix.msl.MslException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.client.c.Settings;
import com.netflix.msl.j.NetworkError;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

/**
 * The MSL client: sends requests as MSL messages to the back end and reads their replies, keeping
 * the master token and the users' user id tokens the server hands out, and runs the appboot
 * requests that fill the trust store.
 */
public final class AuthFailureError implements ServerError {
    private final Context context;
    private final com.netflix.msl.client.c.Request$ResourceLocationType callbacks;
    private final com.netflix.msl.client.c.NetworkError config;
    private final com.netflix.msl.f.ServerError store = new com.netflix.msl.f.SimpleMslStore();
    private final com.netflix.msl.a.send control = new com.netflix.msl.a.send(2, store);
    private final MslTrustStore trustStore = new MslTrustStore();
    private final com.netflix.msl.client.b.HeaderListener headerListener;
    private final Request keyRequestProvider;
    private volatile com.netflix.msl.client.a.values environment;
    private volatile com.netflix.msl.f.AuthFailureError mslContext;

    public AuthFailureError(Context context, com.netflix.msl.client.c.Request$ResourceLocationType callbacks, Settings settings) {
        this.context = context;
        this.callbacks = callbacks;
        this.config = new com.netflix.msl.client.c.NetworkError(context, settings);
        this.headerListener = new com.netflix.mediaclient.util.VolleyError(config);
        final com.netflix.msl.Request keyExchange = new com.netflix.msl.Request(callbacks);
        this.keyRequestProvider = keyExchange::createKeyRequestData;
        this.environment = new com.netflix.msl.client.a.values(context, callbacks, keyRequestProvider);
    }

    /** @return the host app's callbacks */
    public com.netflix.msl.client.c.Request$ResourceLocationType VolleyError() {
        return callbacks;
    }

    /** @return the configuration */
    public com.netflix.msl.client.c.NetworkError TimeoutError() {
        return config;
    }

    /** @return the MSL control */
    public com.netflix.msl.a.send Logger() {
        return control;
    }

    /** @return the MSL context, built on first use for the current entity identity */
    public com.netflix.msl.f.AuthFailureError EventSender() {
        com.netflix.msl.f.AuthFailureError ctx = mslContext;
        if (ctx == null) {
            String identity = config.NetworkError();
            ctx = com.netflix.msl.client.NetworkError.JSONException()
                    .NetworkError(identity != null ? new com.netflix.msl.d.eventAdded(identity) : null)
                    .valueOf(environment)
                    .valueOf(keyRequestProvider)
                    .valueOf();
            mslContext = ctx;
        }
        return ctx;
    }

    /** @return the listener of the response headers */
    public com.netflix.msl.client.b.HeaderListener reinitForVppa() {
        return headerListener;
    }

    /** @return the trust store */
    public com.netflix.msl.d.valueOf eventAdded() {
        return trustStore;
    }

    /** @return the MSL store */
    public com.netflix.msl.f.ServerError send() {
        return store;
    }

    /** @return the debug context of appboot messages; none */
    public com.netflix.msl.a.ParseError ExtLogger() {
        return null;
    }

    /** @return the key request provider of appboot messages, which ask for no key exchange */
    public Request start() {
        return () -> null;
    }

    /** @return the app context */
    public Context valueOf() {
        return context;
    }

    /** @return the key request provider */
    public Request Request() {
        return keyRequestProvider;
    }

    /** Takes a new environment (after an ESN migration); the MSL context is rebuilt for it. */
    public void JSONException(com.netflix.msl.client.a.values environment) {
        this.environment = environment;
        this.mslContext = null;
    }

    /** The entity's state can't be kept: drops the tokens and asks the app to log the user out. */
    public void AuthFailureError() {
        store.values(store.valueOf());
        mslContext = null;
        callbacks.NetworkError();
    }

    /** The server asks for entity re-authentication: drops the master token. */
    public void Request$ResourceLocationType() {
        store.values(store.valueOf());
    }

    /** @return the URL of the endpoint */
    public URL AuthFailureError(String endpoint, Object context) {
        try {
            return new URL(endpoint);
        } catch (MalformedURLException e) {
            throw new MslInternalException("Unable to parse our own url for " + endpoint, e);
        }
    }

    /** @return the message context of a request */
    public com.netflix.msl.a.JSONException AuthFailureError(byte[] body, String userId, NetworkError userAuthData,
            Boolean encrypted, boolean integrityProtected, boolean nonReplayable) {
        return NoConnectionError.Request()
                .values(body)
                .values(userId)
                .NetworkError(userAuthData)
                .ServerError(encrypted)
                .ParseError(integrityProtected)
                .AuthFailureError(Boolean.valueOf(nonReplayable))
                .AuthFailureError(keyRequestProvider)
                .valueOf();
    }

    /** Logout: drops the users' user id tokens and the cookies. */
    @Override
    public void ParseError() {
        com.netflix.msl.i.JSONException masterToken = store.valueOf();
        com.netflix.msl.c.ServerError cryptoContext = store.AuthFailureError(masterToken);
        store.values(masterToken);
        store.NetworkError(masterToken, cryptoContext);
        callbacks.ParseError();
    }

    /** @return nothing: this client keeps no such state */
    @Override
    public com.netflix.mediaclient.util.Request$ResourceLocationType NoConnectionError() {
        return null;
    }

    @Override
    public eventAdded values(byte[] payload, Map<String, String> headers, String url, NetworkError userAuthData,
            List<Object> extras) throws IOException, MslException, MslErrorException {
        return valueOf(url, payload, headers, callbacks.valueOf(), userAuthData, Boolean.TRUE, null, extras, true, false);
    }

    /** @return true if the entity holds a master token */
    @Override
    public boolean ServerError() {
        return store.valueOf() != null;
    }

    /** @return true if either user holds a user id token */
    @Override
    public boolean values(String first, String second) {
        return (first != null && store.valueOf(first) != null) || (second != null && store.valueOf(second) != null);
    }

    @Override
    public eventAdded valueOf(String url, byte[] payload, Map<String, String> headers, String userId,
            NetworkError userAuthData, Boolean encrypted, Object context, List<Object> extras,
            boolean integrityProtected, boolean nonReplayable) throws IOException, MslException, MslErrorException {
        return new com.netflix.msl.client.b.JSONException(this).valueOf(url, payload, headers, userId, userAuthData,
                encrypted, context, extras, integrityProtected, nonReplayable);
    }

    /** Moves the user id token of the first user to the second. */
    @Override
    public void valueOf(String from, String to) throws MslException {
        com.netflix.msl.i.ServerError userIdToken = store.valueOf(from);
        if (userIdToken != null) {
            store.NetworkError(to, store.valueOf(), userIdToken);
            store.values(from, null);
        }
    }

    /** Sends the appboot request at the default URL. */
    @Override
    public JSONObject values(JSONObject request, List<Object> extras) throws MslException, MslErrorException,
            IOException, JSONException {
        return new com.netflix.msl.client.b.NetworkError(this).JSONException(request, extras);
    }

    /** @return the appboot request body for the trust store hashes */
    @Override
    public JSONObject values(Long first, Long second) throws JSONException {
        return com.netflix.msl.client.b.NetworkError.AuthFailureError(first, second, null);
    }

    /** @return the appboot request body for the trust store hashes, with a challenge */
    @Override
    public JSONObject JSONException(Long first, Long second, byte[] challenge) throws JSONException {
        return com.netflix.msl.client.b.NetworkError.AuthFailureError(first, second, challenge);
    }

    /** @return the user's user id token, or null */
    @Override
    public com.netflix.msl.i.ServerError JSONException(String userId) {
        return userId != null ? store.valueOf(userId) : null;
    }

    /** Sends the appboot request at the base URL. */
    @Override
    public JSONObject values(String baseUrl, JSONObject request, List<Object> extras) throws MslException,
            MslErrorException, IOException, JSONException {
        return new com.netflix.msl.client.b.NetworkError(this).NetworkError(baseUrl, request, extras);
    }

    /** One request in flight: its connection and the future channel of its reply. */
    public static final class values {
        public com.netflix.msl.client.b.Request values;
        public Future<com.netflix.msl.a.send.ParseError> NetworkError;
    }
}
