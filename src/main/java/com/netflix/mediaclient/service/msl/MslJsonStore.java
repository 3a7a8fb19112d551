/*
 * Persists three JSON strings for the MSL client through ExtLogger, each under its own fixed key
 * with a write method and a read method. valueOf and values use "nf_msl_store_json", JSONException
 * and AuthFailureError() use the ecc key, and AuthFailureError(String) and NetworkError() use the
 * rsa key. MslClientCallbacks hands this store to the MSL client.
 */
package com.netflix.mediaclient.service.msl;

import android.content.Context;

import com.netflix.mediaclient.util.ExtLogger;

/**
 * MSL JSON store class.
 */
final class MslJsonStore implements com.netflix.msl.client.c.AuthFailureError {
    /**
     * Create a new MSL JSON store.
     * 
     * @param context Android context.
     */
    MslJsonStore(final Context context) {
        // The context is kept for every read and write, since each ExtLogger call takes it.
        this.context = context;
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#valueOf(java.lang.String)
     */
    @Override
    public final void valueOf(final String json) {
        ExtLogger.valueOf(context, "nf_msl_store_json", json);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#values()
     */
    @Override
    public final String values() {
        // Each read passes null as the third argument to ExtLogger.NetworkError, the same form
        // MslClientCallbacks uses to read the profile ID.
        return ExtLogger.NetworkError(context, "nf_msl_store_json", null);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#JSONException(java.lang.String)
     */
    @Override
    public final void JSONException(final String json) {
        ExtLogger.valueOf(context, "nf_msl_ecc_store_json", json);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#AuthFailureError()
     */
    @Override
    public final String AuthFailureError() {
        return ExtLogger.NetworkError(context, "nf_msl_ecc_store_json", null);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#AuthFailureError(java.lang.String)
     */
    @Override
    public final void AuthFailureError(final String json) {
        ExtLogger.valueOf(context, "nf_msl_rsa_store_json", json);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.client.c.AuthFailureError#NetworkError()
     */
    @Override
    public final String NetworkError() {
        return ExtLogger.NetworkError(context, "nf_msl_rsa_store_json", null);
    }

    /** Android context. */
    private final Context context;
}
