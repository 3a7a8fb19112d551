/*
 * Wraps a Room database of save slots: initialize() opens the database file with a key from
 * keyProvider applied to the builder, and the other methods pass through to the SlotDao or to the
 * logger. initialize() must run first, because database is lateinit and the lazy dao reads it on
 * first use.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.a.b.NetworkError
import com.netflix.nfgsdk.internal.cloudsave.a.CloudSaveLogger

class CloudSaveStore(
    private val context: Context,
    private val callback: CloudSaveLogger?
) {
    private val encryptionKeyName = "cloud_save_encryption_key"
    private val keyProvider = NetworkError(context, encryptionKeyName)
    private val databaseName = "cloud_save_db"

    /**
     * Reading this before initialize() throws UninitializedPropertyAccessException, and that also
     * makes the first access to the lazy dao below fail.
     */
    private lateinit var database: CloudSaveDatabase
    private val dao: SlotDao by lazy { database.slotDao() }

    fun initialize() {
        // Without a stored key the existing database file is dropped
        if (!keyProvider.isStoredKeyValid()) {
            context.deleteDatabase(databaseName)
        }
        val builder = Room.databaseBuilder(context, CloudSaveDatabase::class.java, databaseName)
        // The builder goes through keyProvider.applyKey before build(), so the opened database
        // uses whatever that call sets on it.
        database = builder.let { keyProvider.applyKey(it).build()}
    }

    suspend fun processSlots(id: String) {
        val slots = dao.getSlots(id)
        slots.forEach { slot ->
            slot.slotId
            ConflictStrategy.fromOrdinal(slot.state)

            val dDbVersion = slot.lastSnapshotId

            val dv = slot.content?.substring(0, minOf(slot.content!!.length, 10))
            val dl = slot.content?.length
            val dm = slot.requestUuid?.substringAfterLast("/")

            slot.remoteTimestamp
        }
    }

    fun cloudSaveClear() {
        database.clearAllTables()
    }

    /**
     * Rows in the REMOTE state are dropped, and each slot id is kept once in first-seen order; for
     * example, rows A, A and B(REMOTE) give [A].
     */
    suspend fun getSlotKeys(id: String): List<String> {
        val slotKeys = mutableListOf<String>()
        val slots = dao.getSlots(id).filter { slot ->
            slot.state != ConflictStrategy.REMOTE.ordinal
        }
        slots.forEach { slot -> slotKeys.add(slot.slotId) }
        return slotKeys.distinct()
    }

    suspend fun putSlot(slot: Slot) {
        dao.insert(slot)
    }

    suspend fun getSlot(id: String?, type: String, slotIndex: Int): Slot? {
        return dao.getSlot(id, type, slotIndex)
    }

    suspend fun getKeys(id: String, slotIndex: Int): List<String> {
        return dao.getSlotIdsWithState(id, slotIndex)
    }

    suspend fun getValue(id: String, type: String, slotIndex: Int): String? {
        return dao.getLastSnapshotId(id, type, slotIndex)
    }

    suspend fun deleteByKey(id: String, type: String) {
        dao.deleteSlot(id, type)
    }

    suspend fun findSlot(id: String, type: String, value: String?): Slot? {
        return dao.getSlotByRequestUuid(id, type, value)
    }

    suspend fun deleteSlot(id: String, type: String, value: String?) {
        dao.deleteSlotByRequestUuid(id, type, value)
    }

    suspend fun getKeyValues(id: String): List<String> {
        return dao.getSlotIds(id)
    }

    suspend fun deleteSlotAt(id: String, type: String, slotIndex: Int) {
        dao.deleteSlotWithState(id, type, slotIndex)
    }

    suspend fun updateSlot(id: String, type: String, slotIndex: Int) {
        dao.deleteSlotExceptState(id, type, slotIndex)
    }

    suspend fun saveSlot(slot: Slot) {
        dao.insert(slot)
    }

    suspend fun reportSlots(id: String?) {
        // A null id reports every stored slot; with no callback the query still runs, but nothing
        // is logged.
        val slots = if (id != null) dao.getSlots(id) else dao.getAllSlots()
        callback?.logClSummary(slots)
    }

}
