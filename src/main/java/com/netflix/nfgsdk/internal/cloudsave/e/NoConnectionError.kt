/*
 * Provides the static helpers that the cloud save code shares for handling save slots: request
 * ids, CRC32 checksums, base64 encoding, status mapping, slot row building and loading, conflict
 * mapping and logging. All state lives in the CloudSaveStore passed in, so the helpers can be
 * called in any order. Slot rows carry a ConflictStrategy ordinal, and that ordinal tells the
 * LOCAL, REMOTE and CONFLICT copies of one slot apart.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import android.content.Context
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ConflictResolution
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.NetworkError
import com.netflix.mediaclient.util.AuthFailureError
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CompletionException
import java.util.zip.CRC32
import kotlin.math.min
import net.sqlcipher.database.SQLiteFullException

/**
 * Cloud save helpers: UUID minting, status resolution,
 * response construction, base64/CRC32 encoding, slot tuple read/write,
 * ConflictResolution mapping, structured logging.
 */
class NoConnectionError {

    /**
     * Every member sits in the companion object, so callers use them without making an instance.
     */
    companion object {
        /** Mint a fresh UUID v4 for use as a request_id / wire_id. */
        fun newRequestUuid(): String = UUID.randomUUID().toString()

        /** Build a response with the given slot_id and request uuid. */
        fun buildResponse(
            slotId: String,
            requestUuid: String,
            status: CloudSaveStatus,
            slotInfoBase64: String?,
            conflictResolution: String?,
        ): com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse = com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse(
            status,
            slotId,
            null,
            null,
            conflictResolution,
            requestUuid,
            slotInfoBase64,
        )

        /**
         * The checksum covers the UTF-8 bytes of the base64 text itself, not the decoded payload.
         */
        fun crc32Of(base64Input: String): String {
            val crc = CRC32()
            val bytes = base64Input.toByteArray(Charsets.UTF_8)
            crc.update(bytes)
            // crc.value keeps only the low 32 bits in a Long, so the result is an unsigned decimal
            // from "0" to "4294967295" and is never negative.
            return crc.value.toString()
        }

        /** Always false; when true, [needsAuthRefresh] short-circuits to true. */
        fun isTestMode(): Boolean = false

        /**
         * The result is the negation of AuthFailureError.valueOf(context).
         */
        fun needsAuthRefresh(context: Context): Boolean {
            if (isTestMode()) return true
            return !AuthFailureError.valueOf(context)
        }

        /** Build a remote Slot row from a response. */
        fun slotFromResponse(
            callerGuid: String,
            response: com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse,
        ): Slot = Slot(
            callerGuid,
            response.slotId,
            response.base64String,
            com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.REMOTE.ordinal,
            response.currentSnapshotId,
            null,
            response.remoteTimestamp,
        )

        /** Build a Slot row representing the conflict-resolution slot (ConflictStrategy.CONFLICT). */
        fun conflictSlot(
            callerGuid: String,
            localSlot: Slot,
        ): Slot = Slot(
            callerGuid,
            localSlot.slotId,
            localSlot.content,
            com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.CONFLICT.ordinal,
            null,
            null,
            null,
        )

        // --- Encoding helpers ---

        fun encodeBase64(bytes: ByteArray?): String? =
            bytes?.let { Base64.getEncoder().encodeToString(it) }

        /**
         * A null input gives null, and base64 that does not parse makes Base64.Decoder throw
         * IllegalArgumentException.
         */
        fun decodeBase64(s: String?): ByteArray? =
            s?.let { Base64.getDecoder().decode(it) }

        /**
         * ExtendedSlotInfo already carries its base64 form, so only plain SlotInfo has its raw
         * bytes encoded here.
         */
        fun slotInfoToString(slotInfo: SlotInfo): String? =
            if (slotInfo is ExtendedSlotInfo) slotInfo.getBase64String()
            else encodeBase64(slotInfo.getDataBytes())

        // --- Status resolution / exception mapping ---

        fun resolveStatus(
            status: CloudSaveStatus,
            data: String?,
            callerGuid: String,
            currentCallerGuid: String?,
        ): CloudSaveStatus {
            // The profile check comes first, so with callerGuid "a", currentCallerGuid "b" and
            // non-null data the result is ERROR_INTERRUPTED_BY_PROFILE_SWITCH and not the given
            // status.
            return if (callerGuid != currentCallerGuid) {
                CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
            } else if (data == null) {
                // This case is reached only when the profile matches and no data came back.
                CloudSaveStatus.ERROR_UNKNOWN
            } else {
                status
            }
        }

        /**
         * The when tests each branch in order, and any throwable not listed is reported as a
         * network error.
         */
        fun statusForException(ex: Throwable): CloudSaveStatus = when (ex) {
            is NumberFormatException -> CloudSaveStatus.ERROR_INTERNAL
            is CompletionException -> CloudSaveStatus.ERROR_INTERNAL
            is SQLiteFullException -> CloudSaveStatus.ERROR_IO
            else -> CloudSaveStatus.ERROR_NETWORK
        }

        // --- DB helpers ---

        suspend fun storeSlot(
            profileId: String?,
            slotDao: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore,
        ) {
            // processSlots runs only for a known profile, but reportSlots runs in both cases, even
            // when profileId is null.
            if (profileId != null) {
                slotDao.processSlots(profileId)
            }
            slotDao.reportSlots(profileId)
        }

        suspend fun loadSlotTuple(
            profileId: String?,
            slotUuid: String,
            slotDao: com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore,
        ): com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple {
            // Each read picks a row by profile, slot id and ConflictStrategy ordinal.
            val conflict = slotDao.getSlot(
                profileId, slotUuid,
                com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.CONFLICT.ordinal
            )
            // A pending CONFLICT row takes the local position of the tuple, and the LOCAL row is
            // read only when there is no CONFLICT row.
            val local = conflict ?: slotDao.getSlot(
                profileId, slotUuid,
                com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.LOCAL.ordinal
            )
            // The remote row is read whatever the local lookup found, so either side of the tuple
            // may be null.
            val remote = slotDao.getSlot(
                profileId, slotUuid,
                com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy.REMOTE.ordinal
            )
            return com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple(local, remote)
        }

        // Maps the local and remote slots of a tuple to a ConflictResolution.

        fun toConflictResolution(slotTuple: com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple): ConflictResolution {
            // Both tuple.local and tuple.remote must be non-null, because the !! operators throw
            // NullPointerException otherwise.
            val resolution = ConflictResolution()
            // The local snapshot id may be null, for example on a CONFLICT row, which conflictSlot
            // builds with no snapshot id.
            val localId = slotTuple.local?.lastSnapshotId
            val localData = slotTuple.local!!.content
            resolution.local = ExtendedSlotInfo(localId, localData)
            val remoteId = slotTuple.remote!!.lastSnapshotId
            val remoteData = slotTuple.remote!!.content
            resolution.remote = ExtendedSlotInfo(remoteId, remoteData)
            return resolution
        }

        fun logSlotTuple(
            logTag: String,
            status: CloudSaveStatus,
            slotTuple: com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple,
        ) {
            // Only the first 10 characters of each side are logged, so "abcdefghijklmn" shows as
            // "abcdefghij" and "abc" stays "abc".
            NetworkError.valueOf(
                logTag,
                "slotTuple(local)  status: %s, data: %s",
                status.name,
                slotTuple.local?.content?.substring(0, min(slotTuple.local!!.content!!.length, 10)),
            )
            // If the remote slot or its content is null, the safe call passes null and substring
            // is never run.
            NetworkError.valueOf(
                logTag,
                "slotTuple(remote) status: %s, data: %s",
                status.name,
                slotTuple.remote?.content?.substring(0, min(slotTuple.remote!!.content!!.length, 10)),
            )
        }

        // --- Error logging ---

        fun logError(message: String?, status: CloudSaveStatus, error: Throwable) {
            // The raw throwable text is logged locally before the structured event is built.
            NetworkError.values("nf_cloudsave_exception", error.toString())
            // The status name and its numeric value, as a string, fill the first two fields, and
            // the cause is wrapped in a CloudSaveException whose message falls back to the status
            // name.
            val errorDetails = ErrorDetails(
                status.name,
                status.value.toString(),
                null,
                NetworkError.NetworkError(CloudSaveException(message ?: status.name, error)),
                null,
            )
            // The event is sent through Logger with ErrorType.cloudSave, so cloud save failures
            // can be told apart from other errors.
            Logger.logEvent(ErrorOccurred(ErrorType.cloudSave, errorDetails))
        }

        /**
         * A null status is not treated as a network error, so this returns false.
         */
        fun isNetworkError(response: CloudSaveStatus?): Boolean = response == CloudSaveStatus.ERROR_NETWORK
    }
}
