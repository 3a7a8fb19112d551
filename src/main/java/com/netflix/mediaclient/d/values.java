package com.netflix.mediaclient.d;

import android.media.UnsupportedSchemeException;

import java.util.UUID;

/** The DRM provider from API 28: released with close(). */
public final class values extends NetworkError {
    public values(UUID scheme) throws UnsupportedSchemeException {
        super(scheme);
    }

    @Override
    public void NetworkError() {
        drm.close();
    }
}
