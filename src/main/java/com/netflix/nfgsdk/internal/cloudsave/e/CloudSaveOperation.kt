package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NoConnectionError
import com.netflix.nfgsdk.internal.cloudsave.d.SlotRequest
import com.netflix.nfgsdk.internal.cloudsave.d.SlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.db.SlotFailure
import com.netflix.nfgsdk.internal.cloudsave.db.SlotOrigin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.math.min

/**
 * Base for cloud save operations on one caller and slot id; subclasses decide the callback result
 * shape.
 */
abstract class CloudSaveOperation constructor(
    val callerGuid: String,
    val reqSlotId: String,
    val userAgent: UserAgent,
    val netflixSdk: NoConnectionError,
    val databaseManager: CloudSaveStore
) {

    fun toSlot(slotInfo: SlotInfo, reqUuid: String): Slot {
        // Origin is stored as an enum ordinal, so reordering SlotOrigin changes what stored rows
        // mean.
        return Slot(
            callerGuid,
            reqSlotId,
            SlotHelper.slotIdOf(slotInfo),
            SlotOrigin.LOCAL.ordinal,
            null,
            reqUuid,
            null
        )
    }

    suspend fun replaceSlot(slot: Slot?) {
        // The REMOTE-origin row for reqSlotId is removed before the insert, then all of the
        // caller's slots are synced.
        databaseManager.removeSlot(callerGuid, reqSlotId, SlotOrigin.REMOTE.ordinal)
        databaseManager.insertSlot(slot)

        SlotHelper.syncSlots(callerGuid, databaseManager)
    }

    abstract fun buildResult(
        status: CloudSaveStatus,
        slotId: String,
        slotName: String?,
        slotFailure: SlotFailure? = null,
        extra: String? = null
    ): CloudSave.CallbackResult?

    suspend fun syncSlot(slotKey: String?, slot: Slot): CloudSave.CallbackResult? {
        val serverKey = databaseManager.fetchKey(callerGuid, reqSlotId, SlotOrigin.REMOTE.ordinal)
        // short payload preview, the result is not used
        slot.payload()?.substring(0, min(slot.payload()!!.length, 10))
        // The `!!` calls throw if the slot has no payload or checksum.
        val slotRequest = SlotRequest(reqSlotId, serverKey,
            slot.payload()!!, slot.checksum()!!, userAgent)

        val slotResponse: SlotResponse = slotRequest.send()
        return handleResponse(slot, slotResponse)
    }

    private suspend fun handleResponse(slot: Slot?, slotResponse: SlotResponse): CloudSave.CallbackResult? {
        // No local slot matches the returned slot id and server key, so this reports ERROR_NETWORK
        // and writes nothing to the database.
        if (databaseManager.findSlot(
                callerGuid, slotResponse.slotId(),
                slotResponse.serverKey()
            ) == null
        ) {
            return buildResult(
                CloudSaveStatus.ERROR_NETWORK,
                slotResponse.slotId(),
                slotResponse.slotName()
            )
        }

        // Fatal statuses return before recordResult, so the server key is not recorded for them.
        if (SlotHelper.isFatal(slotResponse.status())) {
            return buildResult(
                slotResponse.status(),
                slotResponse.slotId(), slotResponse.slotName()
            )
        }

        when (slotResponse.status()) {
            CloudSaveStatus.SLOT_CONFLICT -> {
                databaseManager.recordResult(
                    callerGuid, reqSlotId, slotResponse.serverKey()
                )
                // Both the local copy and the server's copy are saved before fetchFailure, which
                // reads the stored slots for reqSlotId.
                databaseManager.saveSlot(SlotHelper.toSlot(callerGuid, slot))
                databaseManager.saveSlot(
                    SlotHelper.toSlot(
                        callerGuid,
                        slotResponse
                    )
                )

                // determine the failure cause
                val failure = SlotHelper.fetchFailure(
                    callerGuid, reqSlotId, databaseManager
                )

                val slotInfo = failure.slot()
                return buildResult(
                    slotResponse.status(),
                    reqSlotId, slotInfo?.slotId(), failure, null
                )
            }
            CloudSaveStatus.OK -> {
                databaseManager.recordResult(
                    callerGuid, reqSlotId, slotResponse.serverKey()
                )
                databaseManager.saveSlot(
                    SlotHelper.toSlot(
                        callerGuid,
                        slotResponse
                    )
                )
                return buildResult(
                    CloudSaveStatus.OK, slotResponse.slotId(),
                    slotResponse.slotName()
                )
            }
            CloudSaveStatus.ERROR_SLOT_LIMIT_EXCEEDED, CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID,
            CloudSaveStatus.ERROR_VALIDATION, CloudSaveStatus.ERROR_SIZE_LIMIT_EXCEEDED -> {
                databaseManager.recordResult(callerGuid, reqSlotId, slotResponse.serverKey())
                // These errors also clear the REMOTE-origin rows for reqSlotId after recording the
                // server key.
                databaseManager.clearSlots(callerGuid, reqSlotId, SlotOrigin.REMOTE.ordinal)
                return buildResult(
                    slotResponse.status(), slotResponse.slotId(),
                    slotResponse.slotName(), null, slotResponse.extra()
                )
            }
            CloudSaveStatus.ERROR_INTERNAL -> {
                databaseManager.recordResult(
                    callerGuid, reqSlotId, slotResponse.serverKey()
                )
                return buildResult(
                    slotResponse.status(),
                    reqSlotId, slotResponse.slotName()
                )
            }
            else -> {
                databaseManager.recordResult(callerGuid, reqSlotId, slotResponse.serverKey())
                // Any status not handled above is reported as ERROR_UNKNOWN under reqSlotId.
                return buildResult(CloudSaveStatus.ERROR_UNKNOWN, reqSlotId, slotResponse.slotName())
            }
        }
    }

    suspend fun logFailure(slotKey: String?, serverKey: String, exception: Exception): CloudSave.CallbackResult? {
        // The launch is not awaited, so the result can be returned before the server key is
        // recorded.
        CoroutineScope(Dispatchers.IO).launch {
            databaseManager.recordResult(callerGuid, reqSlotId, serverKey)
        }

        // The exception is mapped to a status, which is both logged and returned.
        val status: CloudSaveStatus = SlotHelper.errorStatus(exception)

        SlotHelper.logError(
            exception.message,
            status,
            exception
        )
        return buildResult(status, reqSlotId, null)
    }
}
