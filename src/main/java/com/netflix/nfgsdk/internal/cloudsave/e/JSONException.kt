/*
 * Deletes one cloud save slot for a caller and reports the outcome as a DeleteSlotResult.
 * NetworkError runs on the IO dispatcher: it first calls NoConnectionError.storeSlot, then runs
 * valueOf and turns any exception into an error result. valueOf either deletes the slot locally
 * and reports OK at once, or writes a pending LOCAL-ordinal slot, sends the delete request and
 * hands the response to deleteSlotAndRespond. That method reconciles the database rows by the
 * response status. Every result is built by buildResult, which resolves the final status and logs
 * the write.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave.DeleteSlotResult
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The constructor holds one caller, one slot id and one request uuid; reqUuid defaults to a fresh
 * value from NoConnectionError.newRequestUuid for each instance.
 */
class JSONException(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val reqUuid: String = NoConnectionError.newRequestUuid(),
) {

    suspend fun NetworkError(): DeleteSlotResult = withContext(Dispatchers.IO) {
        clearLocalSlots()

        try {
            valueOf()
        } catch (e: Exception) {
            // Exceptions from the storage calls, the request or the non-null assertion in valueOf
            // end here. They become a logged status for reqSlotId, with no conflict and no
            // description.
            errorResult(e)
        }
    }

    private fun errorResult(e: Exception) : DeleteSlotResult {
        val status = NoConnectionError.statusForException(e)
        NoConnectionError.logError(e.message, status, e)
        return buildResult(status, reqSlotId, null, null)
    }
   private suspend fun clearLocalSlots() {
       NoConnectionError.storeSlot(callerGuid,databaseManager)

   }
    /**
     * valueOf is public and can be called without the IO switch and exception handling that
     * NetworkError adds.
     */
    suspend fun valueOf(): DeleteSlotResult {
        // If this check returns true, the slot is deleted only in the database and OK is reported;
        // no request is sent.
        if (NoConnectionError.needsAuthRefresh(netflixSdk.gameAppContext.appContext)) {
            databaseManager.deleteByKey(callerGuid, reqSlotId)
            val result = buildResult(CloudSaveStatus.OK, reqSlotId, null, null)
            NoConnectionError.storeSlot(callerGuid, databaseManager)
            return result
        }
        // The value read under the REMOTE ordinal is copied into the pending slot and also sent
        // with the request.
        val serverData = databaseManager.getValue(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.REMOTE.ordinal
        )
        val slot = Slot(
            callerGuid,
            reqSlotId,
            null,
            com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.LOCAL.ordinal,
            serverData,
            reqUuid,
            null
        )
        // The pending slot is written before the request, so findSlot can locate it by requestUuid
        // once the response arrives.
        removeSlot(slot)
        // The non-null assertion throws if the slot has no requestUuid; NetworkError catches that
        // into an error result.
        val request =
            com.netflix.nfgsdk.internal.cloudsave.d.NetworkError(reqSlotId, serverData, slot.requestUuid!!, userAgent)
        val response = request.fetch()
        return deleteSlotAndRespond(slot, response)
    }


    private suspend fun removeSlot(slot: Slot) {
        databaseManager.deleteByKey(callerGuid, reqSlotId)
        databaseManager.putSlot(slot)
    }

    private suspend fun deleteSlotAndRespond(
            slot: Slot,
            response: com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
    ): DeleteSlotResult {
        val storedSlot = databaseManager.findSlot(
            callerGuid,
            response.slotId,
            response.requestUuid
        )
        // If no stored slot matches the response's slot id and requestUuid, ERROR_NETWORK is
        // returned. The database is left unchanged and storeSlot is not called.
        if (storedSlot == null) {
            return buildResult(CloudSaveStatus.ERROR_NETWORK, response.slotId, null,null)
        }
        // Network-error statuses return early, so the pending slot is not deleted here.
        if (NoConnectionError.isNetworkError(response.responseStatus)) {
            return buildResult(response.responseStatus, response.slotId, null,null)
        }
        // Every branch first passes response.requestUuid to the database for this slot, then
        // builds its result.
        val result = when(response.responseStatus) {
            CloudSaveStatus.OK -> {
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    response.requestUuid
                )
                buildResult(CloudSaveStatus.OK, response.slotId, null, null)
            }
            // The result uses reqSlotId and carries the tuple loaded after both versions are
            // saved.
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    response.requestUuid
                )
                // store both the local and the remote version before resolving the conflict
                databaseManager.saveSlot(NoConnectionError.conflictSlot(callerGuid, slot))
                databaseManager.saveSlot(NoConnectionError.slotFromResponse(callerGuid, response))
                val conflict = NoConnectionError.loadSlotTuple(callerGuid, reqSlotId, databaseManager)
                buildResult(
                    response.responseStatus,
                    reqSlotId,
                    conflict, null
                )
            }
            // Both statuses also delete the REMOTE-ordinal row. They return response.slotId
            // together with the server's error description.
            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    response.requestUuid
                )
                databaseManager.deleteSlotAt(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.REMOTE.ordinal
                )
                buildResult(
                    response.responseStatus,
                    response.slotId,
                    null, response.errorDescription
                )
            }
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    response.requestUuid
                )
                buildResult(
                    response.responseStatus,
                    reqSlotId, null, null
                )
            }
            else -> {
                databaseManager.deleteSlot(
                    callerGuid,
                    reqSlotId,
                    response.requestUuid
                )
                buildResult(
                    response.responseStatus,
                    reqSlotId, null, null
                )
            }
        }
        // storeSlot is reached only when a when branch has run. The early returns above skip it.
        NoConnectionError.storeSlot(callerGuid, databaseManager)
        return result
    }
    private fun buildResult(status: CloudSaveStatus, slotId: String,
                            conflictSlot: com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple?,
                            errorDescription: String?): DeleteSlotResult {
        // The final status comes from resolveStatus, which also receives the slot id, the caller
        // guid and the current profile guid. The DeleteSlotResult carries that resolved status,
        // not the raw one.
        val fSloStatus = NoConnectionError.resolveStatus(status, slotId, callerGuid, userAgent.currentProfileGuid)
        // This always logs under reqSlotId, even when the result carries response.slotId as its
        // slot id.
        cloudSaveCl.logClWriteResponse(
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            conflictSlot?.remote?.profileGuid,
            fSloStatus.name)

        // With a conflict tuple, the tuple is logged and converted into the result's
        // conflictResolution. Without one, only the status and description are set.
        return if (conflictSlot != null) {
            NoConnectionError.logSlotTuple("nf_cloudsave_OperationDeleteSlot", fSloStatus, conflictSlot)
            DeleteSlotResult().also {
                it.status = fSloStatus
                it.conflictResolution = NoConnectionError.toConflictResolution(conflictSlot)
                it.errorDescription = errorDescription
            }
        } else {
            DeleteSlotResult().also {
                it.status = fSloStatus
                it.errorDescription = errorDescription
            }
        }
    }

    companion object NetworkError
}
