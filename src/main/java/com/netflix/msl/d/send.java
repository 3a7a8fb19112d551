/*
 * Application ID entity authentication data, built in one of two ways. The public constructor
 * takes the fields and signs them: serialize() concatenates them into bytes and signatureBuilder
 * turns those bytes into appHmac. The package constructor instead reads every field, including the
 * stored appHmac, from a TimeoutError, and computes no signature. valueOf writes the same keys
 * back, so parsing and encoding mirror each other.
 */
package com.netflix.msl.d;

import com.netflix.msl.MslCryptoException;
import com.netflix.msl.MslEncodingException;
import com.netflix.msl.MslEntityAuthException;
import com.netflix.msl.MslInternalException;
import com.netflix.msl.io.MslEncoderException;
import com.netflix.msl.io.TimeoutError;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Objects;

/**
 * Application ID entity authentication data.
 */
public final class send extends AuthFailureError {
    /**
     * Create new authentication data with the specified identity and
     * application version.
     *
     * @param identity the entity identity.
     * @param deviceUniqueId the device unique ID, can be null
     * @param deviceToken   the device token, can be null
     * @param appAuth the application authentication details.
     * @param signatureBuilder the application signature builder.
     */
    public send(final String identity,
                String deviceUniqueId,
                final com.netflix.msl.i.AuthFailureError appAuth,
                final com.netflix.nfgsdk.internal.graphql.data.c.values signatureBuilder, byte[] deviceToken)
            throws MslEntityAuthException, MslCryptoException {
        // Registers under Request.ParseError, the same scheme the parsing constructor uses.
        super(Request.ParseError);
        this.identity = identity;
        this.deviceUniqueId = deviceUniqueId;
        this.appAuth = appAuth;
        this.deviceToken = deviceToken;

        try {
            // Must run after the four fields above are set, because serialize() reads them.
            appHmac = signatureBuilder.values(serialize()).NetworkError();
        } catch (MslCryptoException e) {
            // Signing failures are rethrown as a new MslCryptoException with code TestAllocations,
            // keeping the original as cause.
            throw new MslCryptoException(com.netflix.msl.values.TestAllocations, e);
        }
    }

    // Concatenates the fields covered by the application HMAC.
    private byte[] serialize() throws MslEntityAuthException {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            // Fields are appended in a fixed order with no separators, so changing the order
            // changes the signed bytes and hence appHmac. For example identity "ab", null
            // deviceUniqueId, appid "x", version 3 and null deviceToken give the four bytes
            // "abx3".
            os.write(identity.getBytes(StandardCharsets.UTF_8));
            if (deviceUniqueId != null) {
                os.write(deviceUniqueId.getBytes(StandardCharsets.UTF_8));
            }
            os.write(appAuth.values().getBytes(StandardCharsets.UTF_8));
            // The version is written as decimal text, so 12 adds the two bytes "12", not a binary
            // int.
            os.write(String.valueOf(appAuth.JSONException()).getBytes(StandardCharsets.UTF_8));
            if (deviceToken != null) {
                // The token is appended as raw bytes, unlike the strings, which are encoded as
                // UTF-8.
                os.write(deviceToken);
            }

            return os.toByteArray();
        } catch (IOException e) {
            throw new MslInternalException("Failed to serialize authdata for appid  hmac");
        }
    }

    /**
     * Create new authentication data from the provided MSL object.
     *
     * @param authdata the MSL object.
     * @throws MslEncodingException if there is an error parsing the data.
     *
     */
    send(final TimeoutError authdata) throws MslEncodingException {
        super(Request.ParseError);
        try {
            identity = authdata.Request$ResourceLocationType("identity");
            deviceUniqueId = authdata.NetworkError("devuniq", "");
            final String appid = authdata.Request$ResourceLocationType("appid");
            final int version = authdata.JSONException("appkeyversion");
            // The appid and key version are recombined into the same kind of app authentication
            // object the signing constructor takes.
            appAuth = new com.netflix.msl.i.AuthFailureError(appid, version);
            deviceToken = authdata.AuthFailureError("devicetoken", null);
            appHmac = authdata.valueOf("apphmac");
        } catch (final MslEncoderException e) {
            // Any encoder failure while reading a field aborts parsing, and the message includes
            // the whole authdata.
            throw new MslEncodingException(com.netflix.msl.JSONException.valueOf, "unauthenticated authdata " + authdata, e);
        }
    }

    @Override
    public String NetworkError() {
        return identity;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof send)) return false;
        final send that = (send)obj;
        // Arrays are compared by content and the optional fields with null-aware comparisons, so
        // two objects with null deviceToken or deviceUniqueId match on those fields.
        return super.equals(obj) &&
                this.identity.equals(that.identity) &&
                Objects.equals(this.deviceUniqueId, that.deviceUniqueId) &&
                Arrays.equals(this.deviceToken, that.deviceToken) &&
                Arrays.equals(this.appHmac, that.appHmac) &&
                this.appAuth.equals(that.appAuth);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null-tolerant Objects.hashCode and Arrays.hashCode
        // for the optional ones.
        return super.hashCode() ^ identity.hashCode() ^
                Objects.hashCode(deviceUniqueId) ^
                appAuth.hashCode() ^
                Arrays.hashCode(appHmac) ^ Arrays.hashCode(deviceToken);
    }

    @Override
    public TimeoutError valueOf(final com.netflix.msl.io.Request encoder, final com.netflix.msl.io.VolleyError format) {
        // Add identity argument.
        final TimeoutError authData = encoder.values();
        // Uses the same keys the parsing constructor reads.
        authData.AuthFailureError("identity", identity);
        authData.AuthFailureError("devuniq", deviceUniqueId);
        authData.AuthFailureError("appid", appAuth.values());
        authData.AuthFailureError("appkeyversion", appAuth.JSONException());
        authData.AuthFailureError("devicetoken", (Object) deviceToken);
        authData.AuthFailureError("apphmac", (Object) appHmac);
        return authData;
    }

    /** Entity identity. */
    private final String identity;
    /**
     * May be null; serialize() then leaves it out of the signed bytes.
     */
    private final String deviceUniqueId; // optional
    private final byte[] deviceToken;   // optional
    /** App's auth details. */
    private final com.netflix.msl.i.AuthFailureError appAuth;
    /** App's HMAC over the authentication data. */
    private final byte[] appHmac;
}
