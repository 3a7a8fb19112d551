/*
 * Describes one appboot request for the MSL message layer. A builder gathers nullable Boolean
 * flags, the client, the raw body, a debug context, a key request provider and a timeout, and the
 * private constructor fixes them into final fields. The message layer reads the flags through the
 * overridden accessors, asks for key request data, has the body streamed out, and has the timeout
 * applied to the connection. Several interface hooks answer with fixed values: an empty map, null,
 * false, or no action.
 */
package com.netflix.msl.client.d;

import com.netflix.msl.MslException;
import com.netflix.msl.MslKeyExchangeException;
import com.netflix.msl.a.ParseError;
import com.netflix.msl.a.eventAdded;
import com.netflix.msl.io.removeExclusiveContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

/** Message context of an appboot request: the request body sent by the client, with its flags. */
public final class AuthFailureError implements com.netflix.msl.a.JSONException {
    private final boolean encrypted;
    private final boolean integrityProtected;
    private final boolean sendEntityAuthDataWithMasterToken;
    private final boolean nonReplayable;
    private final com.netflix.msl.client.AuthFailureError client;
    private final byte[] payload;
    private final ParseError debugContext;
    private final com.netflix.msl.client.Request keyRequestProvider;
    private final int timeout;

    private AuthFailureError(JSONException builder) {
        // A flag left unset (null) becomes false, and only an explicit TRUE turns it on. For
        // example, a builder given encrypted TRUE and nothing else yields ServerError() true and
        // ParseError() false.
        this.encrypted = builder.encrypted != null && builder.encrypted;
        this.integrityProtected = builder.integrityProtected != null && builder.integrityProtected;
        this.sendEntityAuthDataWithMasterToken = builder.sendEntityAuthDataWithMasterToken != null
                && builder.sendEntityAuthDataWithMasterToken;
        this.nonReplayable = builder.nonReplayable != null && builder.nonReplayable;
        // The client must be set before TimeoutError() is called, since that method reads through
        // it.
        this.client = builder.client;
        this.payload = builder.payload;
        this.debugContext = builder.debugContext;
        this.keyRequestProvider = builder.keyRequestProvider;
        // The timeout is an int, so a builder that never set it passes 0.
        this.timeout = builder.timeout;
    }

    /** @return a new builder */
    public static JSONException Request() {
        return new JSONException();
    }

    @Override
    public Map<String, com.netflix.msl.c.ServerError> AuthFailureError() {
        return Collections.emptyMap();
    }

    @Override
    public ParseError EventSender() {
        return debugContext;
    }

    @Override
    public com.netflix.msl.valueOf JSONException() {
        return null;
    }

    @Override
    public void valueOf(eventAdded builder, boolean handshake) throws MslException {
    }

    @Override
    public void JSONException(com.netflix.msl.a.Request output) throws IOException {
        // With no body nothing is written, but the stream is still closed either way.
        if (payload != null) {
            output.write(payload);
        }
        output.close();
    }

    @Override
    public com.netflix.msl.j.NetworkError NetworkError(com.netflix.msl.a.JSONException.valueOf reauthCode, boolean renewable,
            boolean required) {
        return null;
    }

    @Override
    public Set<com.netflix.msl.e.AuthFailureError> NetworkError() throws MslKeyExchangeException {
        // The provider is asked again on each call. No provider, or a provider that returns null,
        // gives an empty set; otherwise the set holds one element. An MslKeyExchangeException from
        // the provider passes straight to the caller.
        com.netflix.msl.e.AuthFailureError requestData = keyRequestProvider != null ? keyRequestProvider.canSendEvent() : null;
        return requestData != null ? Collections.singleton(requestData) : Collections.emptySet();
    }

    @Override
    public void NetworkError(removeExclusiveContext connection, InputStream in) {
        // Only the timeout is applied here; the input stream is not read.
        connection.NetworkError(timeout);
    }

    @Override
    public boolean valueOf() {
        return false;
    }

    @Override
    public String values() {
        return null;
    }

    @Override
    public boolean NoConnectionError() {
        return false;
    }

    @Override
    public boolean ParseError() {
        return integrityProtected;
    }

    @Override
    public boolean Request$ResourceLocationType() {
        return sendEntityAuthDataWithMasterToken;
    }

    @Override
    public boolean ServerError() {
        return encrypted;
    }

    @Override
    public String TimeoutError() {
        // A context built without a client fails here with a NullPointerException.
        return client.TimeoutError().NetworkError();
    }

    @Override
    public boolean eventAdded() {
        return nonReplayable;
    }

    /** Builder of the appboot context. */
    public static final class JSONException {
        /**
         * Boxed so that an unset flag can be told apart from false until build time.
         */
        private Boolean encrypted;
        private Boolean integrityProtected;
        private Boolean sendEntityAuthDataWithMasterToken;
        private Boolean nonReplayable;
        private com.netflix.msl.client.AuthFailureError client;
        private byte[] payload;
        private ParseError debugContext;
        private com.netflix.msl.client.Request keyRequestProvider;
        private int timeout;

        JSONException() {
        }

        /** Sets whether the message is encrypted. */
        public JSONException valueOf(Boolean encrypted) {
            // valueOf is overloaded for Boolean, client and byte[], so a bare null argument will
            // not compile without a cast.
            this.encrypted = encrypted;
            return this;
        }

        /** Sets the client. */
        public JSONException valueOf(com.netflix.msl.client.AuthFailureError client) {
            this.client = client;
            return this;
        }

        /** Sets the request body. */
        public JSONException valueOf(byte[] payload) {
            // The array is kept by reference, so edits made to it before sending change the body
            // that is written.
            this.payload = payload;
            return this;
        }

        /** Sets the debug context. */
        public JSONException AuthFailureError(ParseError debugContext) {
            this.debugContext = debugContext;
            return this;
        }

        /** Sets the key request provider. */
        public JSONException AuthFailureError(com.netflix.msl.client.Request keyRequestProvider) {
            this.keyRequestProvider = keyRequestProvider;
            return this;
        }

        /** Sets whether the message is integrity protected. */
        public JSONException JSONException(Boolean integrityProtected) {
            this.integrityProtected = integrityProtected;
            return this;
        }

        /** Sets the timeout in milliseconds. */
        public JSONException JSONException(int timeout) {
            // Shares its name with the Boolean integrity setter: an int argument picks the
            // timeout, a boolean or Boolean the integrity flag.
            this.timeout = timeout;
            return this;
        }

        /** Sets whether entity auth data goes with the master token. */
        public JSONException Request$ResourceLocationType(Boolean send) {
            this.sendEntityAuthDataWithMasterToken = send;
            return this;
        }

        /** Sets whether the message is non-replayable. */
        public JSONException NoConnectionError(Boolean nonReplayable) {
            this.nonReplayable = nonReplayable;
            return this;
        }

        /** @return the context */
        public AuthFailureError JSONException() {
            // Each call makes a new context from the current builder fields, so the builder can be
            // reused.
            return new AuthFailureError(this);
        }
    }
}
