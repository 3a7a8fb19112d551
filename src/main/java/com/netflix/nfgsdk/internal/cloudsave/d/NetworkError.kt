/*
 * Deletes a cloud-save slot through a GraphQL mutation built from the slot id and an optional
 * snapshot id. The server's typed result is then mapped to a MutateSlotResponse that echoes the
 * caller's requestUuid. On success the response gives the deleted slot's client id and last
 * snapshot id, with no data or timestamp. On conflict it returns the server's current snapshot in
 * full. Not-found and validation errors map to their own statuses. A missing result maps to
 * ERROR_NETWORK and any other type name to ERROR_INTERNAL.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressDeleteSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressSlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressValidationError

class NetworkError internal constructor(
    private val slotId: String,
    private val snapshotId: String?,
    private val requestUuid: String,
    private val userAgent: UserAgent
) {

    suspend fun fetch(): MutateSlotResponse {
        val request = ServerError(
            slotId,
            snapshotId
        )
        val response = userAgent.graphQLRepository.mutate(request)
        val result = response.data?.ngpProgress_deleteSlot
        // The result's type name tells which outcome the server reported
        return when {
            result == null -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_NETWORK,
                null,
                null
            )
            // The server's slotClientId is preferred; if that fragment or field is null, the
            // requested slotId is used, so the slot id in the response is never null here.
            result.__typename == NGPProgressDeleteSlotSuccess.type.name -> MutateSlotResponse(
                CloudSaveStatus.OK,
                result.onNGPProgress_DeleteSlotSuccess?.slotClientId ?: slotId,
                result.onNGPProgress_DeleteSlotSuccess?.lastSnapshotId,
                null,
                null,
                requestUuid,
                null
            )
            // As with saving, a conflict returns the snapshot the server currently holds so the
            // caller can see what blocked the delete.
            result.__typename == NGPProgressSlotConflictError.type.name -> MutateSlotResponse(
                CloudSaveStatus.SLOT_CONFLICT,
                slotId,
                result.onNGPProgress_SlotConflictError?.currentSnapshot
                    ?.snapshot?.id,
                result.onNGPProgress_SlotConflictError?.currentSnapshot
                    ?.snapshot?.directDownload?.base64Data,
                null,
                requestUuid,
                result.onNGPProgress_SlotConflictError?.currentSnapshot
                    ?.snapshot?.createTimestamp?.toString()
            )
            result.__typename == ProgressSlotNotFoundError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
                null,
                null
            )
            // The validation description comes from the delete-specific fragment and becomes the
            // response message.
            result.__typename == ProgressValidationError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                result.onNGPProgress_ValidationError?.description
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
