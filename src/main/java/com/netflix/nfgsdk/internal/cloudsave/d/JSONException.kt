/*
 * Saves base64 data into a cloud-save slot through a GraphQL mutation and maps the server's typed
 * reply to a MutateSlotResponse. The request carries the slot id, an optional snapshot id, the
 * data and a checksum computed by NoConnectionError.crc32Of over that same string. The caller's
 * requestUuid is copied into every response so results can be matched to calls. Success and slot
 * conflict both return full snapshot details. For a conflict these are the server's current
 * snapshot, not the one just sent. The remaining server errors become status-only responses:
 * checksum, limit, size and validation errors, plus any unrecognised type.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.VolleyError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressSaveSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressSlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressSlotLimitExceededError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSnapshotChecksumError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressValidationError
import com.netflix.nfgsdk.internal.graphql.data.e.SizeLimitExceededError

class JSONException internal constructor(
    private val slotId: String,
    private val snapshotId: String?,
    private val base64String: String,
    private val requestUuid: String,
    private val userAgent: UserAgent
) {

    /**
     * Every exit, including a missing result, yields a response carrying this call's requestUuid.
     */
    suspend fun fetch(): MutateSlotResponse {
        // The checksum is computed over the exact string being sent, so any change to base64String
        // before this point must happen before the checksum is taken.
        val request = VolleyError(
            slotId,
            snapshotId,
            base64String,
            NoConnectionError.crc32Of(base64String)
        )
        val response = userAgent.graphQLRepository.mutate(request)
        val addToSlot = response.data?.ngpProgress_saveSlot
        // The result's type name tells which outcome the server reported
        return when {
            addToSlot == null -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_NETWORK,
                null,
                null
            )
            // On success the stored snapshot's id, data and creation timestamp are read back from
            // the onSaveSlotSuccess fragment, and any missing level leaves that field null.
            addToSlot.__typename == NGPProgressSaveSlotSuccess.type.name -> MutateSlotResponse(
                CloudSaveStatus.OK,
                slotId,
                addToSlot.onSaveSlotSuccess?.slot
                    ?.currentSnapshot?.snapshot?.id,
                addToSlot.onSaveSlotSuccess?.slot
                    ?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                null,
                requestUuid,
                addToSlot.onSaveSlotSuccess?.slot?.currentSnapshot?.snapshot?.createTimestamp?.toString()
            )
            // A conflict is not an error status: the response carries the server's current
            // snapshot, for example its id and data, so the caller can decide how to reconcile.
            addToSlot.__typename == NGPProgressSlotConflictError.type.name -> MutateSlotResponse(
                CloudSaveStatus.SLOT_CONFLICT,
                slotId,
                addToSlot.onSlotConflictError?.currentSnapshot
                    ?.snapshot?.id,
                addToSlot.onSlotConflictError?.currentSnapshot
                    ?.snapshot?.directDownload?.base64Data,
                null,
                requestUuid,
                addToSlot.onSlotConflictError?.currentSnapshot?.snapshot?.createTimestamp?.toString()
            )
            // A checksum mismatch reported by the server is surfaced as ERROR_INTERNAL, not as a
            // distinct status.
            addToSlot.__typename == ProgressSnapshotChecksumError.type.name ->
                NoConnectionError.buildResponse(
                    slotId,
                    requestUuid,
                    CloudSaveStatus.ERROR_INTERNAL,
                    null,
                    null
                )
            addToSlot.__typename == NGPProgressSlotLimitExceededError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED,
                null,
                null
            )
            addToSlot.__typename == SizeLimitExceededError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED,
                null,
                null
            )
            // The server's validation description, if present, is forwarded as the response's
            // message.
            addToSlot.__typename == ProgressValidationError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                addToSlot.onValidationError?.description
            )
            else -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_INTERNAL,
                null,
                null
            )
        }
    }
}
