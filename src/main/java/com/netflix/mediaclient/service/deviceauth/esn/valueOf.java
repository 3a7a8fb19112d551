package com.netflix.mediaclient.service.deviceauth.esn;

import android.os.Build;

import com.netflix.mediaclient.service.deviceauth.e.canSendEvent;

import java.util.Locale;

/** The device's ESN: built once from the MediaDrm details, then read by everyone. */
public abstract class valueOf {
    /** Stands for each whitespace of the model in the ESN. */
    protected static final String NetworkError_3 = "=";
    private static volatile valueOf current;

    /** The ESN's prefix base. */
    protected String valueOf_3 = "";
    /** The ESN's prefix, set by valueOf(). */
    protected String JSONException_3;

    /** @return the current ESN, or null before the device is provisioned */
    public static String AuthFailureError() {
        valueOf esn = current;
        return esn == null ? null : esn.values();
    }

    /** Builds the device's ESN and makes it the current one. */
    public static valueOf AuthFailureError(byte[] extraId, com.netflix.mediaclient.util.NoConnectionError deviceType, canSendEvent mediaDrmDetails) {
        valueOf esn = new ProvisionedEsn(extraId, deviceType, mediaDrmDetails);
        esn.valueOf();
        current = esn;
        return esn;
    }

    /** @return the model part: upper case, letters, digits, '=' and '-' kept */
    protected final String AuthFailureError(String model) {
        return model.toUpperCase(Locale.US).replaceAll("[^A-Z0-9=\\-]", "");
    }

    /** @return the manufacturer part of the model part, five characters at most */
    protected final String Request$ResourceLocationType() {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        return manufacturer.length() > 5 ? manufacturer.substring(0, 5) : manufacturer;
    }

    /** @return the device's unique id */
    protected abstract byte[] JSONException();

    /** Sets the ESN prefix. */
    protected abstract void valueOf();

    /** @return the ESN */
    protected abstract String values();

    /** @return the ESN suffix */
    public abstract String NoConnectionError();
}
