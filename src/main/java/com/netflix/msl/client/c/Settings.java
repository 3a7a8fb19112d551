/*
 * Read and write access to host and port, plus connections, key data, user name, version, store
 * and the Android Context.
 */
package com.netflix.msl.client.c;

import android.content.Context;

public interface Settings {
    ConnectionPair getConnections();

    void setHost(String host);

    String getHost();

    void setPort(String port);

    boolean isEnabled();

    String getPort();

    byte[] getKeyData();

    String getUserName();

    com.netflix.msl.b.NetworkError getStore();

    String getVersion();

    Context getContext();
}
