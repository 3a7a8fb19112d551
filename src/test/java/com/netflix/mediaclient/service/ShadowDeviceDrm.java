package com.netflix.mediaclient.service;

import android.media.MediaDrm;

import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A plain stand-in for the device's Widevine DRM, which Robolectric's MediaDrm lacks (its
 * properties and sessions come back null): an L3 device with a fixed unique id and open sessions.
 */
@Implements(MediaDrm.class)
public class ShadowDeviceDrm {
    private int sessions;

    @Implementation
    protected String getPropertyString(String name) {
        return "securityLevel".equals(name) ? "L3" : "stand-in";
    }

    @Implementation
    protected byte[] getPropertyByteArray(String name) {
        return ("stand-in " + name).getBytes(StandardCharsets.UTF_8);
    }

    @Implementation
    protected byte[] openSession() {
        return new byte[] {(byte) ++sessions};
    }

    @Implementation
    protected void closeSession(byte[] sessionId) {
    }
}
