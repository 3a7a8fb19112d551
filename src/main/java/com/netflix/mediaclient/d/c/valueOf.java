/*
 * Declares the DRM provider contract that d.NetworkError implements over MediaDrm, together with
 * its nested event listener, key type, key request, crypto session and provisioning types. A
 * session id from values() is the handle passed to the key, crypto and close calls. In the shown
 * implementations, the no-argument NetworkError() frees the underlying MediaDrm.
 */
package com.netflix.mediaclient.d.c;

import java.util.HashMap;

/** A DRM provider. */
public interface valueOf {
    /** Receives the provider's events. */
    interface JSONException {
        /**
         * In the MediaDrm-backed provider this receives the provider itself, with the raw event
         * code, extra value and payload.
         */
        void values(valueOf provider, byte[] sessionId, int event, int extra, byte[] data);
    }

    /** Key type. */
    enum AuthFailureError {
        OFFLINE
    }

    /** A crypto session of the provider. */
    interface valueOf_2 {
        byte[] valueOf(byte[] keyId, byte[] message);

        byte[] values(byte[] keyId, byte[] input, byte[] iv);

        byte[] JSONException(byte[] keyId, byte[] input, byte[] iv);

        boolean AuthFailureError(byte[] keyId, byte[] message, byte[] signature);
    }

    /** A key request. */
    interface NetworkError {
        /**
         * In the MediaDrm-backed provider, returns the framework key request's data.
         */
        byte[] AuthFailureError();
    }

    /** A provisioning request generator. */
    interface values {
    }

    void AuthFailureError(JSONException listener);

    String AuthFailureError(String property);

    byte[] values(String property);

    byte[] values() throws android.media.NotProvisionedException, android.media.ResourceBusyException;

    NetworkError JSONException(byte[] sessionId, byte[] initData, String mimeType, HashMap<String, String> optional) throws Exception;

    byte[] valueOf(byte[] sessionId, byte[] response) throws Exception;

    void AuthFailureError(byte[] sessionId, byte[] keySetId);

    void NetworkError(byte[] sessionId);

    void JSONException(byte[] keySetId);

    void NetworkError();

    valueOf_2 NetworkError(byte[] sessionId, String cipherAlgorithm, String macAlgorithm);
}
