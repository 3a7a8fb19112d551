/*
 * Builds the list of cloud-save slot ids for the profile whose guid was given at construction.
 * getSlotIds runs on the IO dispatcher and takes one of two paths. When needsAuthRefresh is true,
 * it answers from stored key values only. Otherwise it fetches the remote slot list, prunes stored
 * REMOTE rows the list no longer names, and merges the fetched ids with stored slot keys. Every
 * path, including a thrown exception, ends in buildResult, which may change the status and logs
 * the read response once.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkError(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
) {

    private fun buildResult(
        status: CloudSaveStatus,
        slotIds: List<String>
    ): CloudSave.GetSlotIdsResult {
        var resolvedStatus = status
        var resolvedSlotIds = slotIds

        // If the active profile changed since construction, the ids are discarded and the status
        // becomes the profile-switch error.
        if (callerGuid != userAgent.currentProfileGuid) {
            resolvedStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resolvedSlotIds = emptyList()
        }
        // Runs after the profile check, so an emptied list keeps that error; a network-error
        // status with ids still present becomes OK, e.g. a network error with ["a"] returns OK
        // with ["a"].
        if (NoConnectionError.isNetworkError(status) && resolvedSlotIds.isNotEmpty()) {
            resolvedStatus = CloudSaveStatus.OK
        }

        cloudSaveCl.logClReadResponse(CloudSaveReadType.getIds, null, null, resolvedStatus.name)
        resolvedStatus.name
        return CloudSave.GetSlotIdsResult().apply {
            this.status = resolvedStatus
            this.slotIds = resolvedSlotIds
        }
    }

    private fun errorResult(exception: Exception): CloudSave.GetSlotIdsResult {
        val status = NoConnectionError.statusForException(exception)
        NoConnectionError.logError(exception.message, status, exception)
        return buildResult(status, emptyList())
    }

    // Drops cached remote slots that the server no longer reports.
    private suspend fun deleteSlots(resourceLocationType: ResourceLocationType) {
        // A network-error response skips pruning, so stored rows are kept.
        if (NoConnectionError.isNetworkError(resourceLocationType.responseStatus)) {
            return
        }
        val locationType = ConflictStrategy.REMOTE.ordinal
        val currentSlotIds = databaseManager.getKeys(callerGuid, locationType).toMutableList()
        // Example: stored [a, b, c] and server [b, d] leave [a, c], and those two are deleted.
        for (slotId in resourceLocationType.slotIds) {
            currentSlotIds.remove(slotId)
        }
        for (slotId in currentSlotIds) {
            databaseManager.deleteSlotAt(callerGuid, slotId, locationType)
        }
    }

    private suspend fun loadDistinctSlotIds(): List<String> {
        return databaseManager.getKeyValues(callerGuid).distinct()
    }

    public suspend fun getSlotIds(): CloudSave.GetSlotIdsResult = withContext(Dispatchers.IO) {
        NoConnectionError.storeSlot(callerGuid, databaseManager)
        try {
            if (NoConnectionError.needsAuthRefresh(netflixSdk.gameAppContext.appContext)) {
                val slotIds = loadDistinctSlotIds()
                val result = buildResult(CloudSaveStatus.OK, slotIds)
                NoConnectionError.storeSlot(callerGuid, databaseManager)
                result
            } else {
                val resourceLocationType =
                    com.netflix.nfgsdk.internal.cloudsave.d.CloudSaveSlotFetcher(userAgent).fetchSlotList()
                // Pruning runs before stored slot keys are read for the merge.
                deleteSlots(resourceLocationType)
                val mergedSlotIds =
                    resourceLocationType.slotIds + databaseManager.getSlotKeys(callerGuid)
                // Fetched ids come first and distinct keeps first occurrences, e.g. [a, b] + [b,
                // c] gives [a, b, c].
                val result = buildResult(resourceLocationType.responseStatus, mergedSlotIds.distinct())
                NoConnectionError.storeSlot(callerGuid, databaseManager)
                result
            }
        } catch (e: Exception) {
            // Any exception from either branch becomes an error result rather than propagating to
            // the caller.
            errorResult(e)
        }
    }
}
