/*
 * Reads one cloud-save slot for the profile in callerGuid and returns a CloudSave.ReadSlotResult.
 * read() switches to the IO dispatcher and calls storeSlot through sync. When needsAuthRefresh is
 * false, it may first run a KEEP_LOCAL conflict resolution, then fetches the slot, updates the
 * store and derives the status from the stored local and remote rows. When needsAuthRefresh is
 * true, it builds the result from stored rows alone. Every path ends in buildResult, which logs
 * the outcome and picks between a conflict result and a single-slot result.
 */
package com.netflix.nfgsdk.internal.cloudsave.e

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.NoConnectionError as NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.d.AuthFailureError as SlotReader
import com.netflix.nfgsdk.internal.cloudsave.d.MutateSlotResponse
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveStore
import com.netflix.nfgsdk.internal.cloudsave.db.ConflictStrategy
import com.netflix.nfgsdk.internal.cloudsave.db.SlotTuple

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each instance covers one read of reqSlotId for callerGuid and shares the store, user agent and
 * logger with the resolver it may start.
 */
class CloudSaveReadSlot(
  private val callerGuid: String,
  private val reqSlotId: String,
  private val userAgent: UserAgent,
  private val netflixSdk: NetflixSdk,
  private val databaseManager: CloudSaveStore,
  private val cloudSaveCl: CloudSaveLogger
) {

  /**
   * Each later check overrides the ones before it. With a success status passed in and both slots
   * stored, SLOT_CONFLICT is set and then replaced by OK. With a failure status, no stored slots
   * and no connection, the result is ERROR_UNKNOWN_SLOT_ID.
   */
  private suspend fun resolveConflict(
    cloudsaveStatus: CloudSaveStatus?,
    cloudsaveConflictError: String?
  ): CloudSave.ReadSlotResult {
    // Both rows come from the store, so loadResult must write the fetched slot before this call
    // for the remote side to be current.
    val slotPair = NoConnectionError.loadSlotTuple(
      callerGuid,
      reqSlotId,
      databaseManager
    )
    var status = cloudsaveStatus
    if (slotPair.local != null && slotPair.remote != null) {
      status = CloudSaveStatus.SLOT_CONFLICT
    }

    // Only an empty store turns the status into ERROR_UNKNOWN_SLOT_ID; a single stored row keeps
    // the earlier status.
    if (NoConnectionError.needsAuthRefresh(netflixSdk.gameAppContext.appContext)
      && slotPair.local == null && slotPair.remote == null
    ) {
      status = CloudSaveStatus.ERROR_UNKNOWN_SLOT_ID
    }

    // Checked against the status passed in, not the one adjusted above
    if (NoConnectionError.isNetworkError(cloudsaveStatus) && (slotPair.local != null || slotPair.remote != null)) {
      status = CloudSaveStatus.OK
    }

    return buildResult(status, slotPair, cloudsaveConflictError)
  }

  private fun buildResult(
    status: CloudSaveStatus?,
    slotPair: SlotTuple,
    conflictError: String?
  ): CloudSave.ReadSlotResult {
    var mutatedStatus = status
    var mutatedPair = slotPair

    // If the active profile changed during the read, the slots are dropped so no other profile's
    // data reaches the caller, whatever status was derived.
    if (callerGuid != userAgent.currentProfileGuid) {
      mutatedStatus = CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
      mutatedPair = SlotTuple(null, null)
    }

    NoConnectionError.logSlotTuple(
      "nf_cloudsave_OperationReadSlot",
      mutatedStatus!!,
      mutatedPair
    )
    // The logged snapshot id and content prefer the remote row; the returned slot at the end of
    // this method prefers the local row instead.
    val logVersionId: String? =
        mutatedPair.remote?.lastSnapshotId ?: mutatedPair.local?.lastSnapshotId
    val payload: String? =
        mutatedPair.remote?.content ?: mutatedPair.local?.content
    cloudSaveCl.logClReadResponse(
      CloudSaveReadType.readId,
      reqSlotId,
      logVersionId,
      mutatedStatus!!.name,
      payload
    )

    // With both rows present, the slot info stays empty and the caller gets a conflict resolution
    // built from the pair.
    return if (mutatedPair.local != null && mutatedPair.remote != null) {
      val readSlotResult = CloudSave.ReadSlotResult()
      readSlotResult.status = mutatedStatus
      readSlotResult.errorDescription = conflictError
      readSlotResult.slotInfo = ExtendedSlotInfo(null, null)
      readSlotResult.conflictResolution = NoConnectionError.toConflictResolution(mutatedPair)
      readSlotResult
    } else {
      val readSlotResult2 = CloudSave.ReadSlotResult()
      readSlotResult2.status = mutatedStatus
      readSlotResult2.errorDescription = conflictError
      // The local row wins whenever its content is non-null. Example: local content present and
      // remote absent returns the local snapshot id. Local content null falls back to the remote
      // row, which may also be null.
      val slot = if (mutatedPair.local?.content != null) mutatedPair.local else mutatedPair.remote
      readSlotResult2.slotInfo = ExtendedSlotInfo(slot?.lastSnapshotId, slot?.content)
      readSlotResult2.conflictResolution = null
      readSlotResult2
    }
  }

  private suspend fun loadResult(): CloudSave.ReadSlotResult {
    val readResult: MutateSlotResponse = SlotReader(
      reqSlotId,
      userAgent
    ).fetch()
    // The store is only changed when the fetch was not a network error. A returned snapshot id
    // saves the slot; no snapshot id deletes the stored REMOTE row.
    if (!NoConnectionError.isNetworkError(readResult.responseStatus)) {
      if (readResult.currentSnapshotId != null) {
        databaseManager.saveSlot(
          NoConnectionError.slotFromResponse(
            callerGuid,
            readResult
          )
        )
      } else {
        databaseManager.deleteSlotAt(callerGuid, reqSlotId, ConflictStrategy.REMOTE.ordinal)
      }
    }
    // The fetched status and error description go through the same status rules as the stored-rows
    // path.
    val result: CloudSave.ReadSlotResult = resolveConflict(readResult.responseStatus, readResult.errorDescription)
    NoConnectionError.storeSlot(callerGuid, databaseManager)
    return result
  }


  suspend fun read(): CloudSave.ReadSlotResult = withContext(Dispatchers.IO) {
    sync(this@CloudSaveReadSlot)
    // When needsAuthRefresh is true, no fetch is made and the result rests only on stored rows.
    if (!NoConnectionError.needsAuthRefresh(netflixSdk.gameAppContext.appContext) ) {
      return@withContext try {
        // A conflict resolution with KEEP_LOCAL is executed first, but only when a LOCAL slot is
        // stored.
        if (databaseManager.getSlot(callerGuid, reqSlotId, ConflictStrategy.LOCAL.ordinal) != null) {
          startRead(this@CloudSaveReadSlot)
        }
        loadResult(this@CloudSaveReadSlot)
      } catch (e2: Exception) {
        // Any exception from the resolver, fetch or store becomes an error result instead of
        // propagating.
        handleError(this@CloudSaveReadSlot, e2)
      }
    }
    // Passing OK means one stored row yields OK, both yield SLOT_CONFLICT and none yields
    // ERROR_UNKNOWN_SLOT_ID.
    val resolveConflict = resolveConflict(
      CloudSaveStatus.OK,
      null
    )
    sync(this@CloudSaveReadSlot)
    resolveConflict
  }
  /**
   * These helpers give read() and outside callers access to private fields and methods through an
   * explicit instance.
   */
  companion object {
    fun getReqSlotId(instance: CloudSaveReadSlot): String {
      return instance.reqSlotId
    }

    fun getCallerGuid(instance: CloudSaveReadSlot): String {
      return instance.callerGuid
    }

    fun getNetflixSdk(instance: CloudSaveReadSlot): NetflixSdk {
      return instance.netflixSdk
    }

    fun getDatabaseManager(instance: CloudSaveReadSlot): CloudSaveStore {
      return instance.databaseManager
    }

    suspend fun loadResult(instance: CloudSaveReadSlot): CloudSave.ReadSlotResult {
      return instance.loadResult()
    }

    suspend fun resolveStatus(instance: CloudSaveReadSlot, status: CloudSaveStatus, error: String?): CloudSave.ReadSlotResult {
      return instance.resolveConflict(status, error)
    }

    /**
     * The exception is mapped to a status and logged. The empty slot pair means the result never
     * carries slot data, though a profile switch still replaces the status.
     */
    fun handleError(instance: CloudSaveReadSlot, ex: Exception): CloudSave.ReadSlotResult {
      val ex2: Throwable = ex
      val status = NoConnectionError.statusForException(ex2)
      NoConnectionError.logError(ex.message, status, ex2)
      return instance.buildResult(status, SlotTuple(null, null), null)
    }
    suspend fun sync(instance: CloudSaveReadSlot) {
      NoConnectionError.storeSlot(instance.callerGuid, instance.databaseManager)
    }
    /**
     * Runs a KEEP_LOCAL resolution with this instance's profile, slot, store and logger, and
     * completes before the fetch starts.
     */
    suspend fun startRead(instance: CloudSaveReadSlot) {
      CloudSaveConflictResolver(
      instance.callerGuid,
      instance.reqSlotId,
      instance.userAgent,
      instance.netflixSdk,
      instance.databaseManager,
      CloudSaveResolution.KEEP_LOCAL,
      instance.cloudSaveCl
    ).resolveInBackground()
    }
  }
}
