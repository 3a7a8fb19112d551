/*
 * Central context that exposes crypto contexts by name or by default, credentials, the connection
 * factory, version and label, along with init, clear and close calls.
 */
package com.netflix.msl.client.c;

import com.netflix.msl.client.error.KeyRequestFailedException;
import com.netflix.msl.e.NoConnectionError;

public interface MslContext {
    void clear();

    CryptoContext getCryptoContext(String name);

    String getEndpoint();

    void init();

    void setName(String name);

    /**
     * Its result type is what CryptoContext.provideKeyResponse takes as a key request.
     */
    NoConnectionError getPrivateKey() throws KeyRequestFailedException;

    void close();

    CryptoContext getDefaultCryptoContext();

    Credentials getCredentials();

    ConnectionFactory getConnectionFactory();

    String getVersion();

    void setVersion(String version);

    String getLabel();

    String resolveLabel(String label);
}
