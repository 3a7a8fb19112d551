package com.netflix.mediaclient.service.deviceauth.e;

/** What the device's MediaDrm tells of itself, for the ESN. */
public final class canSendEvent {
    /** The DRM security level. */
    public final Request NetworkError;
    /** The ESN suffix. */
    public final String valueOf_3;
    /** The MediaDrm device unique id. */
    public final byte[] values;

    public canSendEvent(Request level, String suffix, byte[] deviceUniqueId) {
        NetworkError = level;
        valueOf_3 = suffix;
        values = deviceUniqueId;
    }
}
