package com.netflix.msl.client.c;

import android.content.Context;

/**
 * The MSL client's configuration: the entity identity (the ESN), the app key of the app-id
 * authentication, the appboot key configurations and resource type, and the tokens the server
 * hands back in response headers.
 */
public final class NetworkError {
    private static final String RESOURCE_LOCATION_TYPE = "android";

    private final Context context;
    private final Settings settings;
    private final ConnectionPair keyConfigs;
    private volatile String deviceIdToken;
    private volatile String ssoToken;

    public NetworkError(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
        ConnectionPair configured = settings.getConnections();
        this.keyConfigs = configured != null ? configured
                : new ConnectionPair(new valueOf(valueOf.values.RSA), null);
    }

    /** @return the appboot key configurations; the primary is never null */
    public ConnectionPair AuthFailureError() {
        return keyConfigs;
    }

    /** @return the appboot resource type */
    public String Request$ResourceLocationType() {
        return RESOURCE_LOCATION_TYPE;
    }

    /** @return the entity identity: the ESN, or the settings' user name before provisioning */
    public String NetworkError() {
        String esn = com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError();
        return esn != null ? esn : settings.getUserName();
    }

    /** @return the app key of the app-id authentication */
    public AppKey ServerError() {
        return new AppKey(context.getPackageName(), 1, settings.getKeyData());
    }

    /** @return the device's unique id */
    public byte[] Request() {
        String androidId = android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return (androidId != null ? androidId : "").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** @return the device id token (Base64) the server handed back, or null */
    public String ParseError() {
        return deviceIdToken;
    }

    /** Keeps the device id token of a response header. */
    public void JSONException(String token) {
        this.deviceIdToken = token;
    }

    /** Keeps the SSO token of a response header. */
    public void NetworkError(String token) {
        this.ssoToken = token;
    }

    /** The app's key for the app-id authentication. */
    public static final class AppKey {
        private final String appId;
        private final int version;
        private final byte[] key;

        AppKey(String appId, int version, byte[] key) {
            this.appId = appId;
            this.version = version;
            this.key = key;
        }

        /** @return the app id */
        public String JSONException() {
            return appId;
        }

        /** @return the key version */
        public int values() {
            return version;
        }

        /** @return the key */
        public byte[] NetworkError() {
            return key;
        }
    }
}
