package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave.DeleteSlotResult
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JSONException(
    private val callerGuid: String,
    private val reqSlotId: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger,
    private val reqUuid: String = NoConnectionError.values(),
) {

    /**
     * Local slots are cleared before the delete is tried. Any exception from the delete becomes an
     * error result rather than propagating.
     */
    suspend fun NetworkError(): DeleteSlotResult = withContext(Dispatchers.IO) {
        clearLocalSlots()

        try {
            valueOf()
        } catch (e: Exception) {
            errorResult(e)
        }
    }

    private fun errorResult(e: Exception) : DeleteSlotResult {
        // The status is derived from the exception and logged along with its message before the
        // result is built.
        val status = NoConnectionError.NetworkError(e)
        NoConnectionError.values(e.message, status, e)
        return buildResult(status, reqSlotId, null, null)
    }
   private suspend fun clearLocalSlots() {
       NoConnectionError.NetworkError(callerGuid,databaseManager)

   }
    suspend fun valueOf(): DeleteSlotResult {
        // When this check passes, the slot is deleted locally only and OK is returned without any
        // network request.
        if (NoConnectionError.AuthFailureError(netflixSdk.gameAppContext.appContext)) {
            databaseManager.valueOf(callerGuid, reqSlotId)
            val result = buildResult(CloudSaveStatus.OK, reqSlotId, null, null)
            NoConnectionError.NetworkError(callerGuid, databaseManager)
            return result
        }
        val serverData = databaseManager.JSONException(
            callerGuid,
            reqSlotId,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.REMOTE.ordinal
        )
        val slot = Slot(
            callerGuid,
            reqSlotId,
            null,
            com.netflix.nfgsdk.internal.cloudsave.db.JSONException.LOCAL.ordinal,
            serverData,
            reqUuid,
            null
        )
        // Stored rows for this slot are replaced with the LOCAL copy before the request is sent,
        // so the local state reflects the pending delete even if the request fails.
        removeSlot(slot)
        val request =
            com.netflix.nfgsdk.internal.cloudsave.d.NetworkError(reqSlotId, serverData, slot.ServerError()!!, userAgent)
        val response = request.NetworkError()
        return deleteSlotAndRespond(slot, response)
    }


    private suspend fun removeSlot(slot: Slot) {
        databaseManager.valueOf(callerGuid, reqSlotId)
        databaseManager.AuthFailureError(slot)
    }

    private suspend fun deleteSlotAndRespond(
            slot: Slot,
            response: com.netflix.nfgsdk.internal.cloudsave.d.values
    ): DeleteSlotResult {
        val storedSlot = databaseManager.AuthFailureError(
            callerGuid,
            response.valueOf(),
            response.ServerError()
        )
        if (storedSlot == null) {
            return buildResult(CloudSaveStatus.ERROR_NETWORK, response.valueOf(), null,null)
        }
        if (NoConnectionError.NetworkError(response.JSONException())) {
            return buildResult(response.JSONException(), response.valueOf(), null,null)
        }
        // Every branch first passes response.ServerError() to the database for this slot, then
        // builds its result.
        val result = when(response.JSONException()) {
            CloudSaveStatus.OK -> {
                databaseManager.JSONException(
                    callerGuid,
                    reqSlotId,
                    response.ServerError()
                )
                buildResult(CloudSaveStatus.OK, response.valueOf(), null, null)
            }
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.JSONException(
                    callerGuid,
                    reqSlotId,
                    response.ServerError()
                )
                // store both the local and the remote version before resolving the conflict
                databaseManager.valueOf(NoConnectionError.JSONException(callerGuid, slot))
                databaseManager.valueOf(NoConnectionError.JSONException(callerGuid, response))
                val conflict = NoConnectionError.valueOf(callerGuid, reqSlotId, databaseManager)
                buildResult(
                    response.JSONException(),
                    reqSlotId,
                    conflict, null
                )
            }
            CloudSaveStatus.ERROR_VALIDATION,
            CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID -> {
                databaseManager.JSONException(
                    callerGuid,
                    reqSlotId,
                    response.ServerError()
                )
                // Validation and unknown-slot errors also drop the REMOTE-typed row, and they
                // return the response's error description.
                databaseManager.NetworkError(
                    callerGuid,
                    reqSlotId,
                    com.netflix.nfgsdk.internal.cloudsave.db.JSONException.REMOTE.ordinal
                )
                buildResult(
                    response.JSONException(),
                    response.valueOf(),
                    null, response.values()
                )
            }
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.JSONException(
                    callerGuid,
                    reqSlotId,
                    response.ServerError()
                )
                buildResult(
                    response.JSONException(),
                    reqSlotId, null, null
                )
            }
            else -> {
                databaseManager.JSONException(
                    callerGuid,
                    reqSlotId,
                    response.ServerError()
                )
                buildResult(
                    response.JSONException(),
                    reqSlotId, null, null
                )
            }
        }
        NoConnectionError.NetworkError(callerGuid, databaseManager)
        return result
    }
    private fun buildResult(status: CloudSaveStatus, slotId: String,
                            conflictSlot: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError?,
                            errorDescription: String?): DeleteSlotResult {
        val fSloStatus = NoConnectionError.NetworkError(status, slotId, callerGuid, userAgent.currentProfileGuid)
        // This always logs under reqSlotId, even when the result carries response.valueOf() as its
        // slot id.
        cloudSaveCl.values(
            CloudSaveWriteType.deleteSlot,
            reqSlotId,
            conflictSlot?.JSONException()?.NetworkError(),
            fSloStatus.name)

        // conflictResolution is set only when a conflict slot exists. Otherwise the result has
        // just a status and an optional description.
        return if (conflictSlot != null) {
            NoConnectionError.NetworkError("nf_cloudsave_OperationDeleteSlot", fSloStatus, conflictSlot)
            DeleteSlotResult().also {
                it.status = fSloStatus
                it.conflictResolution = NoConnectionError.valueOf(conflictSlot)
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
