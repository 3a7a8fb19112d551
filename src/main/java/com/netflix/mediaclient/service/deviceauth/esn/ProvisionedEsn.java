/*
 * Builds a device identity once, at construction, from MediaDrm details. It makes a byte ID from
 * the MediaDrm device ID, optionally followed by extra bytes. It also makes an ESN string of
 * "PRV-", a device-type code, an optional "L3-", a model-derived part, a dash and the MediaDrm
 * suffix. Both stay fixed and are read back through JSONException(), values() and
 * NoConnectionError(). valueOf() writes a separate prefix into the inherited JSONException_3. It
 * reuses appendDeviceType, so its type code matches the ESN's.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

import android.os.Build;

import com.netflix.mediaclient.service.deviceauth.e.Request;
import com.netflix.mediaclient.service.deviceauth.e.canSendEvent;
import com.netflix.mediaclient.util.NoConnectionError;
import com.netflix.mediaclient.util.init;

/**
 * A provisioned ESN built from the MediaDrm device ID, an optional extra
 * unique ID and the device model.
 */
public final class ProvisionedEsn extends valueOf {
    /** Provisioned Device Identification. */
    private byte[] uniqueId;
    /** ESN. */
    private String esn;
    /** ESN suffix. */
    private String suffix;
    /** Widevine DRM level. */
    private Request widevineLevel;
    /** Device Type. */
    private NoConnectionError deviceType;
    /** Extra unique ID appended to the device ID. */
    private byte[] extraId;

    /**
     * Create a provisioned ESN.
     * 
     * @param extraId extra unique ID, may be null.
     * @param deviceType device type.
     * @param mediaDrmDetails MediaDrm specific details.
     */
    ProvisionedEsn(final byte[] extraId,
    						final NoConnectionError deviceType,
                          final canSendEvent mediaDrmDetails) {
    	this.extraId = extraId;
    	widevineLevel = mediaDrmDetails.NetworkError;
    	suffix = mediaDrmDetails.valueOf_3;
    	this.deviceType = deviceType;
    	
        // Create the Device Identification.
        final byte[] deviceId = mediaDrmDetails.values;
        byte[] uniqueId;
        // A null MediaDrm device ID stops construction with an IllegalStateException, so every
        // instance holds a non-null uniqueId.
        if (deviceId == null) {
            throw new IllegalStateException("MediaDrm.uniqueDeviceId is null! We can not use this ESN implementation!");
        } else if (extraId == null) {
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                Integer.valueOf(deviceId.length);
                com.netflix.mediaclient.util.KeyId.bytesToHex(deviceId);
            }
            // With no extra ID the device ID array itself is kept as uniqueId; no copy is made
            // here.
            uniqueId = deviceId;
        } else {
            Integer.valueOf(deviceId.length);
            com.netflix.mediaclient.util.KeyId.bytesToHex(deviceId);
            Integer.valueOf(extraId.length);
            com.netflix.mediaclient.util.KeyId.bytesToHex(extraId);
            // Device ID bytes come first and the extra ID bytes follow. For example, a 16-byte
            // device ID and a 4-byte extra ID give a 20-byte array with the extra bytes at indexes
            // 16 to 19.
            uniqueId = new byte[deviceId.length + extraId.length];
            System.arraycopy(deviceId, 0, uniqueId, 0, deviceId.length);
            System.arraycopy(extraId, 0, uniqueId, deviceId.length, extraId.length);
            if (com.netflix.mediaclient.NetworkError.NetworkError()) {
                Integer.valueOf(uniqueId.length);
                com.netflix.mediaclient.util.KeyId.bytesToHex(uniqueId);
            }
        }
        this.uniqueId = uniqueId;

        // Create the ESN.
        final StringBuilder esnBuilder = new StringBuilder("PRV-");
        appendDeviceType(esnBuilder);
        // Only the L3 level adds a segment; with any other level the ESN goes from the type code
        // straight to the model part.
        if (widevineLevel == Request.WIDEVINE_L3) {
            esnBuilder.append("L3-");
        }
    	String deviceModel = Build.MODEL;
    	// Models longer than 45 characters are cut to their first 45; a 50-character model keeps
    	// characters 0 to 44, and shorter ones are used whole.
    	final String modelStr = (deviceModel.length() > 45) ?
    			deviceModel.substring(0, 45) :
    				deviceModel;
    	// The truncated model goes through init.valueOf with the field NetworkError_3 and is
    	// prefixed by Request$ResourceLocationType(). That string goes through AuthFailureError
    	// before the dash and the MediaDrm suffix are added.
    	esnBuilder.append(AuthFailureError(new StringBuilder().append(Request$ResourceLocationType())
				.append(init.valueOf(modelStr, NetworkError_3)).toString())).append("-")
                .append(mediaDrmDetails.valueOf_3);
        this.esn = esnBuilder.toString();
    }
    /**
     * Device types other than the five listed, including null, append nothing, so the string has
     * no type segment.
     */
    private StringBuilder appendDeviceType(final StringBuilder esnBuilder) {   
        if (deviceType == NoConnectionError.PHONE) {
            esnBuilder.append("P-");
        } else if (deviceType == NoConnectionError.TABLET) {
            esnBuilder.append("T-");
        } else if (deviceType == NoConnectionError.CHROME_OS) {
            esnBuilder.append("C-");
        } else if (deviceType == NoConnectionError.ANDROID_STB) {
            esnBuilder.append("B-");
        } else if (deviceType == NoConnectionError.SMART_DISPLAY) {
            esnBuilder.append("E-");
        }
        return esnBuilder;
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.mediaclient.service.deviceauth.esn.valueOf#JSONException()
     */
    @Override
    protected final byte[] JSONException() {
        return uniqueId;
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.mediaclient.service.deviceauth.esn.valueOf#valueOf()
     */
    @Override
    protected final void valueOf() {
        // Unlike the constructor, this prefix starts from the inherited valueOf_3 and stops after
        // the type and level segments, with no model or suffix; esn is never changed here.
        final StringBuilder esnBuilder = new StringBuilder(valueOf_3);
        esnBuilder.append("PRV-");
        appendDeviceType(esnBuilder);
        if (widevineLevel == Request.WIDEVINE_L3) {
            esnBuilder.append("L3-");
        }
        JSONException_3 = esnBuilder.toString();
        // Keep the ESN up to and including its last dash
        if (JSONException_3.endsWith("-")) {
            final int lastDash = JSONException_3.lastIndexOf("-");
            final int modelEnd = lastDash + 1;
            if (modelEnd > 0) {
                JSONException_3 = JSONException_3.substring(0, modelEnd);
            }
        }
    }    
    
    /*
     * (non-Javadoc)
     * @see com.netflix.mediaclient.service.deviceauth.esn.valueOf#values()
     */
    @Override
    protected final String values() {
        return esn;
    }

    /*
     * (non-Javadoc)
     * @see com.netflix.mediaclient.service.deviceauth.esn.valueOf#NoConnectionError()
     */
    @Override
    public final String NoConnectionError() {
        return suffix;
    }
}
