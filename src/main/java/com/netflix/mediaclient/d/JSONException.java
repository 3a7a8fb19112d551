/*
 * Frees its MediaDrm through the deprecated release() in NetworkError(). The constructor throws
 * UnsupportedSchemeException for a scheme the device lacks.
 */
package com.netflix.mediaclient.d;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** The DRM provider below API 28: released with release(). */
public final class JSONException extends NetworkError {
    public JSONException(UUID scheme) throws UnsupportedSchemeException {
        super(scheme);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void NetworkError() {
        drm.release();
    }
}
