package com.netflix.android.api.common;

/**
 * Crash reporter settings: the reporter's project id and the guid attached to crash reports.
 */
public final class CrashReporterConfig {
    public final String projectId;
    public final String crashGuid;

    public CrashReporterConfig(String projectId, String crashGuid) {
        this.projectId = projectId;
        this.crashGuid = crashGuid;
    }
}
