package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.db.SlotType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CloudSaveConflictResolver(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    databaseManager: CloudSaveStore,
    private val resolution: CloudSaveResolution,
    private val cloudSaveClient: CloudSaveLogger,
    private val reqUuid: String = NoConnectionError.Default.values()
) : CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    private fun finishResult(
        status: CloudSaveStatus,
        slotId: String?,
        data: String?,
        errorDescription: String?
    ): CloudSave.ResolveConflictResult {
        val error = NoConnectionError.Default.NetworkError(status, slotId, callerGuid(), session().currentProfileGuid)

        cloudSaveClient.report(resolution, slotId, data, error.name)
        return CloudSave.ResolveConflictResult().apply {
            this.status = error
            this.errorDescription = errorDescription
        }
    }

    private suspend fun resolveWithSlot(data: String?): CloudSave.ResolveConflictResult {
        // The cast holds because buildResult here always returns finishResult's
        // ResolveConflictResult.
        val result = buildResult(CloudSaveStatus.OK, slotId(), data) as CloudSave.ResolveConflictResult
        NoConnectionError.Default.NetworkError(callerGuid(), databaseManager())
        return result
    }

    // Prefers the conflict copy over the local one and returns it as a local slot for this request.
    private suspend fun findSlot(): Slot? {
        val conflictSlot = databaseManager().loadSlot(
            callerGuid(),
            slotId(),
            SlotType.CONFLICT.ordinal
        )
        val source = conflictSlot ?: databaseManager().loadSlot(
            callerGuid(),
            slotId(),
            SlotType.LOCAL.ordinal
        ) ?: return null

        return Slot(callerGuid(), slotId(), source.values(), SlotType.LOCAL.ordinal, null, reqUuid, null)
    }

    suspend fun resolve(): CloudSave.ResolveConflictResult {
        // Keeping the remote copy only marks and reads the remote slot, and writes no local slot.
        if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            databaseManager().markSlot(callerGuid(), slotId(), SlotType.REMOTE.ordinal)
            val remoteSlot = databaseManager().loadSlot(callerGuid(), slotId(), SlotType.REMOTE.ordinal)
            return resolveWithSlot(remoteSlot?.NetworkError())
        }

        // With neither a conflict nor a local copy, the request still succeeds with null data.
        val slot = findSlot() ?: return resolveWithSlot(null)

        // The chosen copy is saved locally before the check below, so it is stored even when that
        // check returns early.
        saveSlot(slot)

        if (NoConnectionError.Default.AuthFailureError(netflixSdk().gameAppContext.appContext)) {
            return resolveWithSlot(slot.NetworkError())
        }

        // A copy with values is reported. A copy without values is handled as a deletion.
        if (slot.values() != null) {
            val result = reportSlot("nf_cloudsave_OperationResolveConflict", slot)
            NoConnectionError.Default.NetworkError(callerGuid(), databaseManager())
            return result as CloudSave.ResolveConflictResult
        }

        val deleteOperation = JSONException(
            callerGuid(),
            slotId(),
            session(),
            netflixSdk(),
            databaseManager(),
            cloudSaveClient
        )
        val deleteOperationResult = deleteOperation.process()
        return finishResult(deleteOperationResult.status, slotId(), null, deleteOperationResult.errorDescription)
    }

    /**
     * Every result is routed through finishResult, so each outcome is reported to cloudSaveClient.
     * The e argument is not used.
     */
    override fun buildResult(
        status: CloudSaveStatus,
        slotId: String?,
        data: String?,
        e: com.netflix.nfgsdk.internal.cloudsave.db.NoConnectionError?,
        errorDescription: String?
    ): CloudSave.CallbackResult {
        return finishResult(status, slotId, data, errorDescription)
    }

    /**
     * Runs on Dispatchers.IO. Any Exception from resolve becomes the result of reportError, which
     * is tagged with reqUuid.
     */
    suspend fun resolveInBackground(): CloudSave.ResolveConflictResult =
        withContext(Dispatchers.IO) {
            callerGuid()
            slotId()
            resolution.name
            return@withContext (try {
                resolve()
            } catch (e: Exception) {
                reportError("nf_cloudsave_OperationResolveConflict", reqUuid, e)
            }) as CloudSave.ResolveConflictResult
        }

    companion object
}
