package com.netflix.nfgsdk.internal.cloudsave.e

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple as SlotConflict
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError as CloudSaveErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Cloud save operation that writes a single slot.
 */
internal class ParseError(
    callerGuid: String,
    reqSlotId: String,
    userAgent: UserAgent,
    netflixSdk: NoConnectionError,
    databaseManager: CloudSaveStore,

    private val slotInfo: SlotInfo,
    private val cloudSaveCl: CloudSaveLogger,
    private val reqUuid: String = CloudSaveErrors.newRequestUuid(),
) : CloudSaveOperation(
    callerGuid = callerGuid,
    reqSlotId = reqSlotId,
    userAgent = userAgent,
    netflixSdk = netflixSdk,
    databaseManager = databaseManager
) {
    /**
     * Build the app-facing result from a save, logging the write and attaching
     * the conflict resolution when a conflict is given.
     */
    fun buildSaveSlotResult(
        status: CloudSaveStatus,
        callerGuid: String?,
        reqUuid: String?,
        conflicting: SlotConflict?,
        errorDescription: String?,
    ): CloudSave.SaveSlotResult {
        // The caller's status is first passed through CloudSaveErrors.resolveStatus, and only that
        // resolved value is logged and returned, never the raw status.
        val resolvedStatus = CloudSaveErrors.resolveStatus(
            status, callerGuid, this.callerGuid, userAgent.currentProfileGuid
        )

        // The write is logged before the conflict branch, so it is recorded whether or not a
        // conflict is attached.
        cloudSaveCl.logClWriteResponse(CloudSaveWriteType.saveSlot, reqSlotId, reqUuid, resolvedStatus.name)
        // Without a conflict, conflictResolution stays unset on the result.
        if (conflicting == null) {
            return CloudSave.SaveSlotResult().apply {
                this.status = resolvedStatus
                this.errorDescription = errorDescription
            }
        }

        CloudSaveErrors.logSlotTuple(TAG, resolvedStatus, conflicting)
        return CloudSave.SaveSlotResult().apply {
            this.status = resolvedStatus
            this.errorDescription = errorDescription
            this.conflictResolution = CloudSaveErrors.toConflictResolution(conflicting)
        }
    }

    /**
     * Routing the base hook here means every result built through it is a SaveSlotResult, which
     * the casts below rely on.
     */
    override fun buildResult(
        status: CloudSaveStatus,
        callerGuid: String,
        reqUuid: String?,
        conflicting: SlotConflict?,
        errorDescription: String?,
    ): CloudSave.CallbackResult =
        buildSaveSlotResult(status, callerGuid, reqUuid, conflicting, errorDescription)

    /**
     * Perform the save on the IO dispatcher. If there are no data bytes, return a
     * validation error. Otherwise store the slot and complete the request; any
     * exception is turned into a result by the base operation.
     */
    suspend fun saveSlot(): CloudSave.SaveSlotResult = withContext(Dispatchers.IO) {
        try {
            // Only null is rejected here; a non-null empty array goes on to be stored.
            if (slotInfo.dataBytes == null)
                return@withContext buildSaveSlotResult(
                    CloudSaveStatus.ERROR_VALIDATION,
                    reqSlotId,
                    null,
                    null,
                    "data bytes empty"
                )
            // The slot is built and handed to replaceSlot before the readiness check, so that step
            // runs on both outcomes.
            val slot = toSlot(slotInfo, reqUuid)
            replaceSlot(slot)

            val app: Context = netflixSdk.gameAppContext.appContext
            val readiness = CloudSaveErrors.needsAuthRefresh(app)
            if (readiness) {
                val saved = buildResult(CloudSaveStatus.OK, reqSlotId, null) as CloudSave.SaveSlotResult
                // The same follow-up call runs on both paths, always after the result is built.
                CloudSaveErrors.storeSlot(callerGuid, databaseManager)
                return@withContext saved
            }

            val failed = syncSlot(TAG, slot)
            CloudSaveErrors.storeSlot(callerGuid, databaseManager)
            return@withContext failed as CloudSave.SaveSlotResult
        } catch (e: Exception) {
            // Any exception, including one from building the result, becomes a result with this
            // request's reqUuid.
            logFailure(TAG, reqUuid, e) as CloudSave.SaveSlotResult
        }
    }

    companion object {
        private const val TAG = "nf_cloudsave_OperationSaveSlot"
    }
}
