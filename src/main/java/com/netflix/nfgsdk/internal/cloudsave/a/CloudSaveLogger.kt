/*
 * Declares the logging calls that cloud save code makes for read, write and resolve requests and
 * responses, slot summaries and errors. NetworkError's companion implements each one by sending an
 * event to Logger.
 */
package com.netflix.nfgsdk.internal.cloudsave.a

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveLogger {

    /**
     * The resolution picks the write type under which the response is logged.
     */
    fun logClResolveResponse(
        resolution: CloudSaveResolution,
        key: String? = null,
        requestId: String? = null,
        respCodeName: String,
        response: String? = null
    )

    fun logClReadRequest(
        readType: CloudSaveReadType,
        key: String? = null,
        requestId: String? = null,
        request: ByteArray? = null
    )

    /**
     * Here and in logClWriteResponse, requestId has no default, so callers must pass it even when
     * it is null.
     */
    fun logClWriteRequest(
        writeType: CloudSaveWriteType,
        key: String? = null,
        requestId: String?,
        request: ByteArray? = null
    )

    fun logClReadResponse(
        readType: CloudSaveReadType,
        key: String? = null,
        requestId: String? = null,
        respCodeName: String,
        response: String? = null
    )

    /**
     * The list becomes one summary event with one record per slot.
     */
    fun logClSummary(slots: List<Slot>)

    fun logClWriteResponse(
        writeType: CloudSaveWriteType,
        key: String? = null,
        requestId: String?,
        respCodeName: String,
        response: String? = null)

    fun logClResolveRequest(
        resolution: CloudSaveResolution,
        key: String? = null,
        requestId: String? = null
    )

    fun logClError(status: CloudSaveStatus, throwable: Throwable)
}
