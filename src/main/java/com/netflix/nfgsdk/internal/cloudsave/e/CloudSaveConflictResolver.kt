/*
 * Resolves a cloud-save conflict for one slot by following the caller's chosen
 * CloudSaveResolution. resolveInBackground runs resolve on the IO dispatcher and hands any
 * exception to logFailure. KEEP_REMOTE only updates and reads the REMOTE row. Any other choice
 * copies the conflict or local row into a fresh LOCAL slot, stores it with replaceSlot, and then
 * returns early, syncs it, or runs a JSONException operation. Results built in this class pass
 * through finishResult, which logs the response.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * reqUuid defaults to a fresh NoConnectionError.newRequestUuid() and tags both the rebuilt slot
 * and failure logs.
 */
internal class CloudSaveConflictResolver(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    databaseManager: CloudSaveStore,
    private val resolution: CloudSaveResolution,
    private val cloudSaveClient: CloudSaveLogger,
    private val reqUuid: String = NoConnectionError.newRequestUuid()
) : CloudSaveOperation(callerGuid, reqSlotId, userAgent, netflixSdk, databaseManager) {

    /**
     * Maps the raw status using the slot, caller and current profile GUID, and logs the mapped
     * name before returning; errorDescription is passed through unchanged.
     */
    private fun finishResult(
        status: CloudSaveStatus,
        slotId: String?,
        data: String?,
        errorDescription: String?
    ): CloudSave.ResolveConflictResult {
        val error = NoConnectionError.resolveStatus(status, slotId, callerGuid, userAgent.currentProfileGuid)

        cloudSaveClient.logClResolveResponse(resolution, slotId, data, error.name)
        return CloudSave.ResolveConflictResult().apply {
            this.status = error
            this.errorDescription = errorDescription
        }
    }

    /**
     * Always reports OK for reqSlotId, and calls NoConnectionError.storeSlot only after the
     * response has been logged.
     */
    private suspend fun resolveWithSlot(data: String?): CloudSave.ResolveConflictResult {
        val result = buildResult(CloudSaveStatus.OK, reqSlotId, data) as CloudSave.ResolveConflictResult
        NoConnectionError.storeSlot(callerGuid, databaseManager)
        return result
    }

    // Prefers the conflict copy over the local one and returns it as a local slot for this request.
    private suspend fun findSlot(): Slot? {
        // Rows are keyed by ConflictStrategy ordinal, so reordering that enum changes which stored
        // rows are read.
        val conflictSlot = databaseManager.getSlot(
            callerGuid,
            reqSlotId,
            ConflictStrategy.CONFLICT.ordinal
        )
        val source = conflictSlot ?: databaseManager.getSlot(
            callerGuid,
            reqSlotId,
            ConflictStrategy.LOCAL.ordinal
        ) ?: return null

        // Only the content is carried over. For example, if only a LOCAL row holding "x" exists,
        // the result is a LOCAL slot holding "x" tagged with reqUuid.
        return Slot(callerGuid, reqSlotId, source.content, ConflictStrategy.LOCAL.ordinal, null, reqUuid, null)
    }

    suspend fun resolve(): CloudSave.ResolveConflictResult {
        if (resolution == CloudSaveResolution.KEEP_REMOTE) {
            databaseManager.updateSlot(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
            val remoteSlot = databaseManager.getSlot(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
            return resolveWithSlot(remoteSlot?.profileGuid)
        }

        // With neither a conflict nor a local row, nothing is written and the result is OK with
        // null data.
        val slot = findSlot() ?: return resolveWithSlot(null)

        // Runs before the check below, so the chosen copy is stored even when the method returns
        // early.
        replaceSlot(slot)

        if (NoConnectionError.needsAuthRefresh(netflixSdk.gameAppContext.appContext)) {
            return resolveWithSlot(slot.profileGuid)
        }

        // Null content skips syncing and goes to the JSONException operation below, whose status
        // and description are mapped with null data.
        if (slot.content != null) {
            val result = syncSlot("nf_cloudsave_OperationResolveConflict", slot)
            NoConnectionError.storeSlot(callerGuid, databaseManager)
            return result as CloudSave.ResolveConflictResult
        }

        val deleteOperation = JSONException(
            callerGuid,
            reqSlotId,
            userAgent,
            netflixSdk,
            databaseManager,
            cloudSaveClient
        )
        val deleteOperationResult = deleteOperation.NetworkError()
        return finishResult(deleteOperationResult.status, reqSlotId, null, deleteOperationResult.errorDescription)
    }

    /**
     * Routes base-class result building through finishResult, ignoring e.
     */
    override fun buildResult(
        status: CloudSaveStatus,
        slotId: String,
        data: String?,
        e: SlotTuple?,
        errorDescription: String?
    ): CloudSave.CallbackResult {
        return finishResult(status, slotId, data, errorDescription)
    }

    /**
     * Any Exception thrown by resolve is logged with reqUuid, and logFailure's return value is
     * cast to the result type.
     */
    suspend fun resolveInBackground(): CloudSave.ResolveConflictResult =
        withContext(Dispatchers.IO) {
            callerGuid
            reqSlotId
            resolution.name
            return@withContext (try {
                resolve()
            } catch (e: Exception) {
                logFailure("nf_cloudsave_OperationResolveConflict", reqUuid, e)
            }) as CloudSave.ResolveConflictResult
        }

    companion object
}
