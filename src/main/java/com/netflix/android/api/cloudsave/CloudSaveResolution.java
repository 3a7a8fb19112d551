package com.netflix.android.api.cloudsave;

/**
 * Which side of a slot conflict to keep.
 */
public enum CloudSaveResolution {
    KEEP_REMOTE,
    KEEP_LOCAL
}
