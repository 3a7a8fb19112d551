package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.ServerError
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressDeleteSlotSuccess
import com.netflix.nfgsdk.internal.graphql.data.e.NGPProgressSlotConflictError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressValidationError

/**
 * Reads slotId, optionally at snapshotId, and maps the server's outcome to a status. Every result
 * echoes requestUuid.
 */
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
        val result = response.data?.NetworkError()
        // The result's type name tells which outcome the server reported
        return when {
            // A response without a result maps to ERROR_NETWORK.
            result == null -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_NETWORK,
                null,
                null
            )
            // On success the slot id returned by the server is used, and the requested slotId only
            // when that is null. The fourth and last positions stay null here.
            result.AuthFailureError() == NGPProgressDeleteSlotSuccess.type.name -> MutateSlotResponse(
                CloudSaveStatus.OK,
                result.NetworkError()?.NetworkError() ?: slotId,
                result.NetworkError()?.values(),
                null,
                null,
                requestUuid,
                null
            )
            // A conflict fills the same positions from a deeper path. It also fills the fourth and
            // last positions, which OK leaves null.
            result.AuthFailureError() == NGPProgressSlotConflictError.type.name -> MutateSlotResponse(
                CloudSaveStatus.SLOT_CONFLICT,
                slotId,
                result.values()?.NetworkError()
                    ?.valueOf()?.values(),
                result.values()?.NetworkError()
                    ?.valueOf()?.valueOf()?.valueOf(),
                null,
                requestUuid,
                result.values()?.NetworkError()
                    ?.valueOf()?.JSONException()?.toString()
            )
            result.AuthFailureError() == ProgressSlotNotFoundError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
                null,
                null
            )
            // Only the validation outcome passes a value from the result as the last argument.
            result.AuthFailureError() == ProgressValidationError.type.name -> NoConnectionError.buildResponse(
                slotId,
                requestUuid,
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                result.valueOf()?.values()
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
