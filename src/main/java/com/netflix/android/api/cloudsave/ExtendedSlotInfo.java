package com.netflix.android.api.cloudsave;

import java.util.Base64;

/**
 * A slot as stored: its snapshot id and its data as base64 text.
 */
public class ExtendedSlotInfo extends SlotInfo {
    private final String snapshotId;
    private final String base64String;

    public ExtendedSlotInfo(String snapshotId, String base64String) {
        super(base64String == null ? null : Base64.getDecoder().decode(base64String));
        this.snapshotId = snapshotId;
        this.base64String = base64String;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getBase64String() {
        return base64String;
    }
}
