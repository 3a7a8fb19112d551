/*
 * Turns cloud save activity into Logger events, with each CloudSaveLogger call building one event
 * for Logger.logEvent. Reads and writes each use a single event type for both directions, and
 * status and response code tell a request from a response. Resolve calls have no event of their
 * own: they map the resolution to a resolve write type and go through the write methods. Errors
 * become ErrorOccurred events that hold a CloudSaveException built from the throwable.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveReadRequest
import com.netflix.cl.model.event.discrete.game.mobile.CloudSaveWriteRequest
import com.netflix.cl.model.event.discrete.game.mobile.SummarizeCloudSaveDB
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.mobile.CloudSaveDbRecord
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveRequestStatus
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.cl.model.game.mobile.SlotStatus
import com.netflix.nfgsdk.internal.cloudsave.CloudSaveException
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy
import com.netflix.nfgsdk.internal.cloudsave.db.Slot
import com.netflix.nfgsdk.internal.cloudsave.e.NoConnectionError

class NetworkError {
    /**
     * The companion itself is the logger, so callers can pass NetworkError wherever a
     * CloudSaveLogger is needed, without creating an instance.
     */
    companion object DefaultCloudSaveLogger : CloudSaveLogger {

        /**
         * Maps a stored slot state number to a SlotStatus by comparing it with ConflictStrategy
         * ordinals. Any other number, such as -1, falls to local, so unknown states are reported
         * the same way as local ones.
         */
        private fun Int.toSlotStatus(): SlotStatus =
            when (this) {
                // The match is by ordinal, so reordering ConflictStrategy's constants changes
                // which stored number maps to which status.
                ConflictStrategy.CONFLICT.ordinal -> SlotStatus.conflict
                ConflictStrategy.REMOTE.ordinal -> SlotStatus.remote
                ConflictStrategy.LOCAL.ordinal -> SlotStatus.local
                else -> SlotStatus.local
            }

        override fun logClResolveResponse(
            resolution: CloudSaveResolution,
            key: String?,
            requestId: String?,
            respCodeName: String,
            response: String?
        ) {
            // Only KEEP_REMOTE maps to resolveSlotRemote; every other resolution is logged as
            // resolveSlotLocal.
            val writeType =
                when (resolution) {
                    CloudSaveResolution.KEEP_REMOTE -> CloudSaveWriteType.resolveSlotRemote
                    else -> CloudSaveWriteType.resolveSlotLocal
                }
            // The resolve response is logged as a write response, so it gets the same size and
            // status fields.
            logClWriteResponse(writeType, key, requestId, respCodeName, response)
        }

        override fun logClReadRequest(
            readType: CloudSaveReadType,
            key: String?,
            requestId: String?,
            request: ByteArray?
        ) {
            // Two sizes are logged: the length of what NoConnectionError.encodeBase64 makes of
            // the request, and the raw byte count. The byte count is null when request is null.
            // The response code is null because nothing has come back yet.
            Logger.logEvent(CloudSaveReadRequest(
                requestId,
                NoConnectionError.encodeBase64(request)?.length?.toDouble(),
                request?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                readType,
                key,
                null
            ))
        }

        /**
         * This mirrors logClReadRequest for writes: the encodeBase64 length, then the raw byte
         * count, status sent and no response code.
         */
        override fun logClWriteRequest(
            writeType: CloudSaveWriteType,
            key: String?,
            requestId: String?,
            request: ByteArray?
        ) {
            Logger.logEvent(CloudSaveWriteRequest(
                requestId,
                NoConnectionError.encodeBase64(request)?.length?.toDouble(),
                request?.size?.toDouble(),
                CloudSaveRequestStatus.sent,
                writeType,
                key,
                null
            ))
        }

        override fun logClReadResponse(
            readType: CloudSaveReadType,
            key: String?,
            requestId: String?,
            respCodeName: String,
            response: String?
        ) {
            // Responses use the same event type as requests; status received and a non-null
            // respCodeName tell them apart. Here the sizes run the other way: text length first,
            // then the byte size from NoConnectionError.decodeBase64.
            Logger.logEvent(CloudSaveReadRequest(
                requestId,
                response?.length?.toDouble(),
                NoConnectionError.decodeBase64(response)?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                readType,
                key,
                respCodeName
            ))
        }

        /**
         * Builds one record per slot in list order inside a single event. An empty list still logs
         * an event with an empty array. The content size is its character count and is null when
         * content is null.
         */
        override fun logClSummary(slots: List<Slot>) {
            Logger.logEvent(SummarizeCloudSaveDB(slots.map {
                CloudSaveDbRecord(
                    it.profileGuid,
                    it.content?.length?.toDouble(),
                    it.state.toSlotStatus(),
                    it.remoteTimestamp,
                    it.requestUuid,
                    it.slotId
                )
            }.toTypedArray()))
        }

        /**
         * Sizes follow logClReadResponse: first the response text length, then the byte size from
         * NoConnectionError.decodeBase64. The text length is null when response is null.
         */
        override fun logClWriteResponse(
            writeType: CloudSaveWriteType,
            key: String?,
            requestId: String?,
            respCodeName: String,
            response: String?
        ) {
            Logger.logEvent(CloudSaveWriteRequest(
                requestId,
                response?.length?.toDouble(),
                NoConnectionError.decodeBase64(response)?.size?.toDouble(),
                CloudSaveRequestStatus.received,
                writeType,
                key,
                respCodeName
            ))
        }

        override fun logClResolveRequest(
            resolution: CloudSaveResolution,
            key: String?,
            requestId: String?
        ) {
            // Uses the same mapping as logClResolveResponse; the two must stay in step so that a
            // request and its response share a write type.
            val writeType =
                when (resolution) {
                    CloudSaveResolution.KEEP_REMOTE -> CloudSaveWriteType.resolveSlotRemote
                    else -> CloudSaveWriteType.resolveSlotLocal
                }
            // Null is passed as the payload, so the raw byte count in the event is null.
            logClWriteRequest(writeType, key, requestId, null)
        }

        /**
         * status.name and the string form of status.value go into the error details. The wrapped
         * exception's message is throwable.message, falling back to status.name when that is null.
         * The original throwable stays attached as the cause.
         */
        override fun logClError(status: CloudSaveStatus, throwable: Throwable) {
            Logger.logEvent(ErrorOccurred(
                ErrorType.cloudSave,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    com.netflix.mediaclient.NetworkError.NetworkError(CloudSaveException(
                        throwable.message ?: status.name,
                        throwable
                    )),
                    null
                )
            ))
        }
    }
}
