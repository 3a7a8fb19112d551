/*
 * Wraps one framework MediaDrm, created for the given scheme UUID, and forwards each provider call
 * to it. These calls open sessions, build offline key requests, store key responses, restore or
 * remove keys, and close sessions. Releasing the MediaDrm is left to subclasses through
 * NetworkError(). Key requests and crypto sessions come back as small adapters that call the
 * framework objects only when used.
 */
package com.netflix.mediaclient.d;

import android.media.MediaDrm;
import android.media.UnsupportedSchemeException;

import java.util.HashMap;
import java.util.UUID;

/** A DRM provider on the framework MediaDrm. */
public abstract class NetworkError implements com.netflix.mediaclient.d.c.valueOf {
    /**
     * Protected so subclasses can free it; each provider wraps exactly one MediaDrm for its whole
     * life.
     */
    protected final MediaDrm drm;

    protected NetworkError(UUID scheme) throws UnsupportedSchemeException {
        drm = new MediaDrm(scheme);
    }

    @Override
    public void AuthFailureError(com.netflix.mediaclient.d.c.valueOf.JSONException listener) {
        // The lambda drops the MediaDrm argument and passes this provider instead, so listeners
        // see the provider rather than the framework object. A null listener is passed through as
        // null.
        drm.setOnEventListener(listener == null ? null
                : (md, sessionId, event, extra, data) -> listener.values(this, sessionId, event, extra, data));
    }

    @Override
    public String AuthFailureError(String property) {
        return drm.getPropertyString(property);
    }

    @Override
    public byte[] values(String property) {
        return drm.getPropertyByteArray(property);
    }

    @Override
    public byte[] values() throws android.media.NotProvisionedException, android.media.ResourceBusyException {
        return drm.openSession();
    }

    @Override
    public com.netflix.mediaclient.d.c.valueOf.NetworkError JSONException(byte[] sessionId, byte[] initData, String mimeType, HashMap<String, String> optional) throws Exception {
        // Always asks for KEY_TYPE_OFFLINE keys. The keySetId that valueOf(sessionId, response)
        // returns for such keys is what AuthFailureError(sessionId, keySetId) later restores and
        // JSONException(keySetId) removes.
        MediaDrm.KeyRequest request = drm.getKeyRequest(sessionId, initData, mimeType, MediaDrm.KEY_TYPE_OFFLINE, optional);
        // The returned key request calls getData on the framework request each time its
        // AuthFailureError() is called.
        return request::getData;
    }

    @Override
    public byte[] valueOf(byte[] sessionId, byte[] response) throws Exception {
        return drm.provideKeyResponse(sessionId, response);
    }

    @Override
    public void AuthFailureError(byte[] sessionId, byte[] keySetId) {
        drm.restoreKeys(sessionId, keySetId);
    }

    @Override
    public void NetworkError(byte[] sessionId) {
        drm.closeSession(sessionId);
    }

    @Override
    public void JSONException(byte[] keySetId) {
        drm.removeKeys(keySetId);
    }

    @Override
    public com.netflix.mediaclient.d.c.valueOf.valueOf_2 NetworkError(byte[] sessionId, String cipherAlgorithm, String macAlgorithm) {
        MediaDrm.CryptoSession session = drm.getCryptoSession(sessionId, cipherAlgorithm, macAlgorithm);
        // Each method forwards straight to the framework CryptoSession opened for this session id
        // and these algorithms.
        return new com.netflix.mediaclient.d.c.valueOf.valueOf_2() {
            @Override
            public byte[] valueOf(byte[] keyId, byte[] message) {
                return session.sign(keyId, message);
            }

            @Override
            public byte[] values(byte[] keyId, byte[] input, byte[] iv) {
                return session.decrypt(keyId, input, iv);
            }

            @Override
            public byte[] JSONException(byte[] keyId, byte[] input, byte[] iv) {
                return session.encrypt(keyId, input, iv);
            }

            @Override
            public boolean AuthFailureError(byte[] keyId, byte[] message, byte[] signature) {
                return session.verify(keyId, message, signature);
            }
        };
    }
}
