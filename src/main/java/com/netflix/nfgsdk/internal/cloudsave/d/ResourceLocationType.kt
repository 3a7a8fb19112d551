/*
 * Pairs a cloud-save status with a list of slot ids and gives them value semantics, so two
 * instances are equal when both fields are equal.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

internal class ResourceLocationType constructor(
    val responseStatus: CloudSaveStatus,
    val slotIds: List<String>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResourceLocationType) return false
        return responseStatus == other.responseStatus &&
            slotIds == other.slotIds

    }

    override fun hashCode(): Int {
        var result = responseStatus.hashCode()
        // The standard multiply-by-31 combination of both fields keeps hashCode consistent with
        // equals.
        result = 31 * result + slotIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "SlotIdsResponse(responseStatus=$responseStatus, slotIds=$slotIds)"
    }
}
