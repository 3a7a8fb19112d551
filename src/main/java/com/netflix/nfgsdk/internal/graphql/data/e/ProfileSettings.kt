/*
 * Carries four profile settings fields, each defaulting to Optional.Absent, which keeps a field
 * that was never set distinct from one explicitly wrapped with a null value. Equality and hashing
 * use all four fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.Optional

class ProfileSettings(
    val appVersion: Optional<String?> = Optional.Absent,
    val appVersionState: Optional<AppVersionState?> = Optional.Absent,
    val osVersion: Optional<String?> = Optional.Absent,
    val sdkVersion: Optional<String?> = Optional.Absent
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileSettings) return false
        if (appVersion != other.appVersion) return false
        if (appVersionState != other.appVersionState) return false
        if (osVersion != other.osVersion) return false
        if (sdkVersion != other.sdkVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the field hashes with the usual 31 multiplier, in the order equals compares
        // them, so instances that are equal also hash alike.
        var __result = appVersion.hashCode()
        __result = 31 * __result + appVersionState.hashCode()
        __result = 31 * __result + osVersion.hashCode()
        __result = 31 * __result + sdkVersion.hashCode()
        return __result
    }

    override fun toString(): String =
            "SyntheticAllocationPayload(appVersion=${appVersion}, appVersionState=${appVersionState}, osVersion=${osVersion}, sdkVersion=${sdkVersion})"
}
