package com.netflix.android.api.cloudsave;

/**
 * The data of a save slot.
 */
public class SlotInfo {
    protected byte[] dataBytes;

    public SlotInfo(byte[] dataBytes) {
        this.dataBytes = dataBytes;
    }

    public byte[] getDataBytes() {
        return dataBytes;
    }
}
