package com.netflix.mediaclient.service.deviceauth.e;

import android.media.UnsupportedSchemeException;

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent;

import java.util.EnumMap;
import java.util.Map;
import java.util.UUID;

/** The crypto managers of the DRM levels, one per level, made on first use. */
public final class ServerError {
    /** The Widevine DRM scheme. */
    public static final UUID WIDEVINE_SCHEME = new UUID(0xEDEF8BA979D64ACEL, 0xA3C827DCD51D21EDL);
    private static final String TAG = "nf_crypto";

    private static final Map<Request, NetworkError> managers = new EnumMap<>(Request.class);
    private static DeviceAuthAgent deviceAuthAgent;
    private static AuthFailureError errorReporter;
    private static com.netflix.mediaclient.android.app.values appState;
    private static Request deviceLevel;

    private ServerError() {
    }

    /** Set by the device-auth agent before any manager is asked for. */
    public static synchronized void values(DeviceAuthAgent agent, AuthFailureError reporter,
            com.netflix.mediaclient.android.app.values state, Request level) {
        deviceAuthAgent = agent;
        errorReporter = reporter;
        appState = state;
        deviceLevel = level;
    }

    /** @return the manager of the device's own DRM level */
    public static synchronized NetworkError JSONException() {
        return JSONException(deviceLevel);
    }

    /** @return the manager of the given level, or null if the device's DRM can't give one */
    public static synchronized NetworkError JSONException(final Request level) {
        if (level == null || deviceAuthAgent == null) {
            return null;
        }
        NetworkError manager = managers.get(level);
        if (manager == null) {
            try {
                manager = new CryptoSessionManager(level, deviceAuthAgent,
                        () -> com.netflix.mediaclient.NetworkError.values(TAG, "A DRM session of " + level + " was dropped"),
                        errorReporter, appState) {
                    @Override
                    protected UUID getSchemeUuid() {
                        return WIDEVINE_SCHEME;
                    }

                    @Override
                    protected void reinitialize() {
                    }

                    @Override
                    public Enum<?> Request$ResourceLocationType() {
                        return keyRequest;
                    }
                };
                managers.put(level, manager);
            } catch (UnsupportedSchemeException e) {
                com.netflix.mediaclient.NetworkError.AuthFailureError(TAG, "No DRM for " + level, e);
            }
        }
        return manager;
    }
}
