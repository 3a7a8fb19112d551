/*
 * Result of one slot mutation: a status, the slot and request ids, and optional snapshot id,
 * Base64 text, error and remote timestamp.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus

data class MutateSlotResponse(
    val responseStatus: CloudSaveStatus,
    val slotId: String,
    val currentSnapshotId: String?,
    val base64String: String?,
    val errorDescription: String?,
    val requestUuid: String,
    val remoteTimestamp: String?
)
