/*
 * Fetches one cloud-save slot by sending a GraphQL query built from the slot id through the user
 * agent's repository and turns the reply into a MutateSlotResponse. The reply's __typename picks
 * the outcome. A found slot gives OK with the current snapshot's id, base64 data and creation
 * time. Not-found, validation and unrecognised types become error responses from
 * NoConnectionError.buildResponse, and a missing result becomes a network error. A read has no
 * request id, so every response built here carries an empty string in that position.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError
import com.netflix.nfgsdk.internal.graphql.data.TimeoutError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlot
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressSlotNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.e.ProgressValidationError

class AuthFailureError internal constructor(
    private val slotId: String,
    private val userAgent: UserAgent
) {

    /**
     * Suspends until the repository answers, then reports server-side outcomes as a status rather
     * than by throwing from this method.
     */
    suspend fun fetch(): MutateSlotResponse {
        val request = TimeoutError(slotId)
        val response = userAgent.graphQLRepository.query(request)
        val data = response.data
        val addToSlot = data?.ngpProgress_slot
        // The result's type name tells which outcome the server reported
        return when {
            // The safe-call chain above leaves this null when either response.data or its slot
            // field is absent, and both cases are reported as ERROR_NETWORK.
            addToSlot == null -> NoConnectionError.buildResponse(
                slotId,
                "",
                CloudSaveStatus.ERROR_NETWORK,
                null,
                null
            )
            // Each snapshot field is reached through nullable steps, so a slot with no current
            // snapshot still returns OK, but with null id, data and timestamp.
            addToSlot.__typename == ProgressSlot.type.name -> MutateSlotResponse(
                CloudSaveStatus.OK,
                slotId,
                addToSlot.slot?.currentSnapshot?.snapshot?.id,
                addToSlot.slot?.currentSnapshot?.snapshot?.directDownload?.base64Data,
                null,
                "",
                addToSlot.slot?.currentSnapshot?.snapshot?.createTimestamp?.toString()
            )
            addToSlot.__typename == ProgressSlotNotFoundError.type.name -> NoConnectionError.buildResponse(
                slotId,
                "",
                CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
                null,
                null
            )
            // Only this branch passes the server's validation description through to the response.
            addToSlot.__typename == ProgressValidationError.type.name -> NoConnectionError.buildResponse(
                slotId,
                "",
                CloudSaveStatus.ERROR_VALIDATION,
                null,
                addToSlot.validationError?.description
            )
            else -> NoConnectionError.buildResponse(
                slotId,
                "",
                CloudSaveStatus.ERROR_INTERNAL,
                null,
                null
            )
        }
    }
}
