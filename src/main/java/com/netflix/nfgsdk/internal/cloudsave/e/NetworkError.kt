package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.cloudsave.d.Request.ResourceLocationType
import com.netflix.nfgsdk.internal.cloudsave.db.JSONException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NetworkError(
    private val callerGuid: String,
    private val userAgent: UserAgent,
    private val netflixSdk: com.netflix.nfgsdk.internal.NoConnectionError,
    private val databaseManager: com.netflix.nfgsdk.internal.cloudsave.db.values,
    private val cloudSaveCl: com.netflix.nfgsdk.internal.cloudsave.a.values
) {

    private fun buildResult(
        status: CloudSaveStatus,
        slotIds: List<String>
    ): CloudSave.GetSlotIdsResult {
        var resolvedStatus = status
        var resolvedSlotIds = slotIds

        // If the active profile changed since this object was created, the ids belong to another
        // profile, so they are dropped and the profile-switch status is reported.
        if (callerGuid != userAgent.currentProfileGuid) {
            resolvedStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            resolvedSlotIds = emptyList()
        }
        // An offline status that still comes with slot ids is reported as OK.
        if (NoConnectionError.isOffline(status) && slotIds.isNotEmpty()) {
            resolvedStatus = CloudSaveStatus.OK
        }

        cloudSaveCl.logRead(CloudSaveReadType.getIds, null, null, resolvedStatus.name)
        resolvedStatus.name
        return CloudSave.GetSlotIdsResult().apply {
            this.status = resolvedStatus
            this.slotIds = resolvedSlotIds
        }
    }

    private fun errorResult(exception: Exception): CloudSave.GetSlotIdsResult {
        val status = NoConnectionError.statusFor(exception)
        NoConnectionError.logError(exception.message, status, exception)
        return buildResult(status, emptyList())
    }

    // Drops cached remote slots that the server no longer reports.
    private suspend fun deleteSlots(resourceLocationType: ResourceLocationType) {
        // An offline response lacks the server's list, so pruning now would delete every cached
        // remote slot.
        if (NoConnectionError.isOffline(resourceLocationType.status())) {
            return
        }
        // Only rows stored as REMOTE are pruned; local-only slots are kept.
        val locationType = JSONException.REMOTE.ordinal
        val currentSlotIds = databaseManager.loadSlotIds(callerGuid, locationType).toMutableList()
        // Cached [a, b, c] with server [b] deletes a and c.
        for (slotId in resourceLocationType.slotIds()) {
            currentSlotIds.remove(slotId)
        }
        for (slotId in currentSlotIds) {
            databaseManager.deleteSlot(callerGuid, slotId, locationType)
        }
    }

    private suspend fun loadDistinctSlotIds(): List<String> {
        return databaseManager.loadSlotIds(callerGuid).distinct()
    }

    public suspend fun getSlotIds(): CloudSave.GetSlotIdsResult = withContext(Dispatchers.IO) {
        NoConnectionError.syncSlots(callerGuid, databaseManager)
        try {
            // With no network, cached ids from every location are returned as OK.
            if (NoConnectionError.isNetworkUnavailable(netflixSdk.gameAppContext.appContext)) {
                val slotIds = loadDistinctSlotIds()
                val result = buildResult(CloudSaveStatus.OK, slotIds)
                NoConnectionError.syncSlots(callerGuid, databaseManager)
                result
            } else {
                val resourceLocationType =
                    com.netflix.nfgsdk.internal.cloudsave.d.valueOf(userAgent).resolveType()
                deleteSlots(resourceLocationType)
                val mergedSlotIds =
                    resourceLocationType.slotIds() + databaseManager.loadLocalSlotIds(callerGuid)
                val result = buildResult(resourceLocationType.status(), mergedSlotIds.distinct())
                NoConnectionError.syncSlots(callerGuid, databaseManager)
                result
            }
        } catch (e: Exception) {
            // Any failure gives empty ids but still passes through buildResult, so profile checks
            // and logging apply.
            errorResult(e)
        }
    }
}
