package com.netflix.mediaclient.service.c;

import android.content.Context;

import com.netflix.msl.client.c.ConnectionPair;
import com.netflix.msl.client.c.Settings;

/**
 * The process's back-end address: host and port, settable so that the app (or a test) points
 * the SDK at its server. Read on every request, so a change applies at once.
 */
public final class EndpointSettings implements Settings {
    private static EndpointSettings instance;

    private final Context context;
    private volatile String host;
    private volatile String port;

    private EndpointSettings(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized EndpointSettings getInstance(Context context) {
        if (instance == null) {
            instance = new EndpointSettings(context);
        }
        return instance;
    }

    @Override
    public void setHost(String host) {
        this.host = host;
    }

    @Override
    public String getHost() {
        return host;
    }

    @Override
    public void setPort(String port) {
        this.port = port;
    }

    @Override
    public String getPort() {
        return port;
    }

    /** @return true once a host is set */
    @Override
    public boolean isEnabled() {
        return host != null && !host.isEmpty();
    }

    /** The appboot key configurations are the MSL client's, not the endpoint's: none here. */
    @Override
    public ConnectionPair getConnections() {
        return null;
    }

    @Override
    public byte[] getKeyData() {
        return null;
    }

    @Override
    public String getUserName() {
        return null;
    }

    @Override
    public com.netflix.msl.b.NetworkError getStore() {
        return null;
    }

    @Override
    public String getVersion() {
        return "/android/7.64/api";
    }

    @Override
    public Context getContext() {
        return context;
    }
}
