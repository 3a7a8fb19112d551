package com.netflix.mediaclient.service.deviceauth;

import android.content.res.Configuration;

import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.service.deviceauth.e.Request;
import com.netflix.mediaclient.service.deviceauth.e.ServerError;
import com.netflix.mediaclient.service.deviceauth.e.canSendEvent;
import com.netflix.mediaclient.util.ExtLogger;
import com.netflix.nfgsdk.internal.PlatformClientContext;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The device-auth agent ("deviceAuth"): reads the device's DRM identity, builds its ESN and sets
 * up the crypto managers that the MSL agent uses.
 */
public final class DeviceAuthAgent extends com.netflix.mediaclient.service.AuthFailureError {
    /** When the stored crypto sessions are reopened. */
    public enum KeyRestoreMode {
        /** at once, when they are loaded */
        ON_LOAD,
        /** on their first use */
        DELAYED,
        /** on their first use; at load their keys are only checked */
        DELAYED_VERIFY
    }

    private com.netflix.mediaclient.service.deviceauth.esn.valueOf esn;
    private com.netflix.mediaclient.util.NoConnectionError deviceType;

    public DeviceAuthAgent(PlatformClientContext clientContext, String[] dependencies) {
        super(clientContext, dependencies);
    }

    @Override
    public String values() {
        return "deviceAuth";
    }

    @Override
    public void NoConnectionError() {
        com.netflix.mediaclient.service.deviceauth.e.values errorReporter = new com.netflix.mediaclient.service.deviceauth.e.values();
        com.netflix.mediaclient.d.c.valueOf drm = null;
        try {
            drm = com.netflix.mediaclient.d.valueOf.JSONException(ServerError.WIDEVINE_SCHEME);
            Request level = "L1".equals(drm.AuthFailureError("securityLevel")) ? Request.WIDEVINE_L1 : Request.WIDEVINE_L3;
            byte[] deviceUniqueId = drm.values("deviceUniqueId");
            deviceType = (appContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                    >= Configuration.SCREENLAYOUT_SIZE_LARGE
                    ? com.netflix.mediaclient.util.NoConnectionError.TABLET : com.netflix.mediaclient.util.NoConnectionError.PHONE;
            esn = com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError(null, deviceType,
                    new canSendEvent(level, suffixOf(deviceUniqueId), deviceUniqueId));
            ExtLogger.valueOf(appContext, "nf_drm_esn", com.netflix.mediaclient.service.deviceauth.esn.valueOf.AuthFailureError());
            ServerError.values(this, errorReporter, services.JSONException(), level);
            NetworkError(com.netflix.mediaclient.android.app.NetworkError.AuthFailureError);
        } catch (Exception e) {
            errorReporter.NetworkError(com.netflix.mediaclient.service.error.c.NetworkError.msl, StatusCode.DRM_FAILURE_CDM_PROVISIONING, e);
            NetworkError(errorReporter.values(e));
        } finally {
            if (drm != null) {
                drm.NetworkError();
            }
        }
    }

    /** @return the ESN suffix: the SHA-256 of the device unique id, in hex */
    private static String suffixOf(byte[] deviceUniqueId) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(deviceUniqueId)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /** @return when the crypto managers reopen stored sessions */
    public KeyRestoreMode send() {
        return KeyRestoreMode.DELAYED;
    }

    /** @return the device identity the user sessions belong to: its ESN */
    public com.netflix.mediaclient.service.deviceauth.esn.valueOf Request() {
        return esn;
    }

    /** @return the device type, whose name is the form factor */
    public com.netflix.mediaclient.util.NoConnectionError ParseError() {
        return deviceType;
    }
}
