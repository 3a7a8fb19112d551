/*
 * Runs one cloud-save write for a single caller and slot id: a local slot row is built from
 * SlotInfo, stored, sent to the server as a mutate request, and the server's reply is settled in
 * the local store. All database calls are keyed by the callerGuid and reqSlotId given at
 * construction. Subclasses supply buildResult, which turns each outcome into the callback result.
 * The code supports the order toSlot, then replaceSlot, then syncSlot, with logFailure used when
 * an exception replaces a server reply.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NoConnectionError as NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.d.JSONException as SlotRequest
import com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

abstract class CloudSaveOperation constructor(
    val callerGuid: String,
    val reqSlotId: String,
    val userAgent: UserAgent,
    val netflixSdk: NetflixSdk,
    val databaseManager: CloudSaveStore
) {

    /**
     * Builds a LOCAL row for the constructor's reqSlotId, not for any id inside slotInfo; reqUuid
     * is the key later used to find and delete this row once the server answers.
     */
    fun toSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        // Origin is stored as an enum ordinal, so reordering ConflictStrategy changes what stored rows
        // mean.
        return Slot(
            callerGuid,
            reqSlotId,
            NoConnectionError.slotInfoToString(slotInfo),
            ConflictStrategy.LOCAL.ordinal,
            null,
            reqUuid,
            null
        )
    }

    /**
     * The remove and insert are two separate calls, so a failure between them leaves the slot with
     * only its REMOTE row.
     */
    suspend fun replaceSlot(slot: Slot) {
        // Every row for reqSlotId but the REMOTE one is removed before the insert, so the remote
        // snapshot id stays for the sync; then all of the caller's slots are synced.
        databaseManager.updateSlot(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
        databaseManager.putSlot(slot)

        NoConnectionError.storeSlot(callerGuid, databaseManager)
    }

    /**
     * Each path in handleResponse passes a request uuid, not a name, as the third argument, so
     * implementations receive that uuid as slotName.
     */
    abstract fun buildResult(
        status: CloudSaveStatus,
        slotId: String,
        slotName: String?,
        slotFailure: SlotTuple? = null,
        extra: String? = null
    ): CloudSave.CallbackResult?

    suspend fun syncSlot(slotKey: String?, slot: Slot): CloudSave.CallbackResult? {
        // The REMOTE row's value is sent with the request as the server-side key this write is
        // based on.
        val serverKey = databaseManager.getValue(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
        // short payload preview, the result is not used
        slot.content?.substring(0, min(slot.content!!.length, 10))
        // The `!!` calls throw if the slot has no content or request uuid.
        val slotRequest = SlotRequest(reqSlotId, serverKey,
            slot.content!!, slot.requestUuid!!, userAgent)

        // A thrown exception here skips handleResponse, leaving the request row for logFailure to
        // remove.
        val slotResponse: MutateSlotResponse = slotRequest.fetch()
        return handleResponse(slot, slotResponse)
    }

    private suspend fun handleResponse(slot: Slot?, slotResponse: MutateSlotResponse): CloudSave.CallbackResult? {
        // If the request row is already gone, the reply is reported as ERROR_NETWORK and the store
        // is left untouched.
        if (databaseManager.findSlot(
                callerGuid, slotResponse.slotId,
                slotResponse.requestUuid
            ) == null
        ) {
            return buildResult(
                CloudSaveStatus.ERROR_NETWORK,
                slotResponse.slotId,
                slotResponse.requestUuid
            )
        }

        // Fatal statuses return before the request row is deleted, so that row is kept for them.
        if (NoConnectionError.isNetworkError(slotResponse.responseStatus)) {
            return buildResult(
                slotResponse.responseStatus,
                slotResponse.slotId, slotResponse.requestUuid
            )
        }

        when (slotResponse.responseStatus) {
            // The local attempt is kept as a conflict row next to the server's copy, so both
            // versions can be read back below; slot!! throws when syncSlot was not the caller.
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.deleteSlot(
                    callerGuid, reqSlotId, slotResponse.requestUuid
                )
                databaseManager.saveSlot(NoConnectionError.conflictSlot(callerGuid, slot!!))
                databaseManager.saveSlot(
                    NoConnectionError.slotFromResponse(
                        callerGuid,
                        slotResponse
                    )
                )

                // determine the failure cause
                val failure = NoConnectionError.loadSlotTuple(
                    callerGuid, reqSlotId, databaseManager
                )

                // With no remote version in the tuple, the callback's third argument is null.
                val slotInfo = failure.remote
                return buildResult(
                    slotResponse.responseStatus,
                    reqSlotId, slotInfo?.requestUuid, failure, null
                )
            }
            // On success the pending request row is swapped for the row built from the server's
            // reply.
            CloudSaveStatus.OK -> {
                databaseManager.deleteSlot(
                    callerGuid, reqSlotId, slotResponse.requestUuid
                )
                databaseManager.saveSlot(
                    NoConnectionError.slotFromResponse(
                        callerGuid,
                        slotResponse
                    )
                )
                return buildResult(
                    CloudSaveStatus.OK, slotResponse.slotId,
                    slotResponse.requestUuid
                )
            }
            // These rejections also drop the REMOTE row, so the slot keeps neither the pending
            // request nor its server snapshot, and the server's error description is passed as
            // extra.
            CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED -> {
                databaseManager.deleteSlot(callerGuid, reqSlotId, slotResponse.requestUuid)
                databaseManager.deleteSlotAt(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
                return buildResult(
                    slotResponse.responseStatus, slotResponse.slotId,
                    slotResponse.requestUuid, null, slotResponse.errorDescription
                )
            }
            // Unlike the rejections above, the REMOTE row is kept here, so a later sync still has
            // a server key.
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.deleteSlot(
                    callerGuid, reqSlotId, slotResponse.requestUuid
                )
                return buildResult(
                    slotResponse.responseStatus,
                    reqSlotId, slotResponse.requestUuid
                )
            }
            else -> {
                // Any status not matched above is reported as ERROR_UNKNOWN.
                databaseManager.deleteSlot(callerGuid, reqSlotId, slotResponse.requestUuid)
                return buildResult(CloudSaveStatus.ERROR_UNKNOWN, reqSlotId, slotResponse.requestUuid)
            }
        }
    }

    /**
     * Here serverKey is used as a request uuid, so deleteSlot removes the pending request row, not
     * the REMOTE row.
     */
    suspend fun logFailure(slotKey: String?, serverKey: String, exception: Exception): CloudSave.CallbackResult? {
        // The delete runs in its own coroutine and is not awaited, so the result below can be
        // returned before the row is gone.
        CoroutineScope(Dispatchers.IO).launch {
            databaseManager.deleteSlot(callerGuid, reqSlotId, serverKey)
        }

        val status: CloudSaveStatus = NoConnectionError.statusForException(exception)

        NoConnectionError.logError(
            exception.message,
            status,
            exception
        )
        // No name is known after an exception, so the callback receives null as slotName.
        return buildResult(status, reqSlotId, null)
    }
}
