/*
 * Room DAO over slot_table whose calls are suspend functions, run as coroutines. Rows are keyed by
 * profile, slot id and state, so one slot can hold a row in several states at once. The deletes
 * and reads pick rows by state, by request UUID, or across all states together.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Access to slot_table; one row per profile, slot id and state.
 */
@Dao
interface SlotDao {
    /**
     * REPLACE: inserting a row whose profile, slot id and state already exist overwrites that row
     * instead of failing, since those three columns form the primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(slot: Slot)

    /**
     * Removes the slot's rows in every state.
     */
    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId")
    suspend fun deleteSlot(profileGuid: String, slotId: String)

    /**
     * Removes only the one row in the given state; rows of the same slot in other states stay.
     */
    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND state = :state")
    suspend fun deleteSlotWithState(profileGuid: String, slotId: String, state: Int)

    /**
     * With a null requestUuid the SQL comparison with NULL is never true, so nothing is deleted;
     * getSlotByRequestUuid likewise returns null for a null UUID.
     */
    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND request_uuid = :requestUuid")
    suspend fun deleteSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String?)

    /**
     * Keeps only the row in the given state, if there is one, and drops the slot's rows in every
     * other state.
     */
    @Query("DELETE FROM slot_table where profile_guid = :profileGuid AND slot_id = :slotId AND state != :state")
    suspend fun deleteSlotExceptState(profileGuid: String, slotId: String, state: Int)

    /**
     * A null profileGuid matches no row. The key allows at most one row per profile, slot and
     * state, so LIMIT 1 never drops a second match.
     */
    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state LIMIT 1")
    suspend fun getSlot(profileGuid: String?, slotId: String, state: Int): Slot?

    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND request_uuid = :requestUuid LIMIT 1")
    suspend fun getSlotByRequestUuid(profileGuid: String, slotId: String, requestUuid: String?): Slot?

    @Query("SELECT last_snapshot_id FROM slot_table WHERE profile_guid = :profileGuid AND slot_id = :slotId AND state = :state LIMIT 1")
    suspend fun getLastSnapshotId(profileGuid: String, slotId: String, state: Int): String?

    @Query("SELECT * FROM slot_table WHERE profile_guid = :profileGuid ")
    suspend fun getSlots(profileGuid: String): List<Slot>

    /**
     * An id appears once per state row, so a slot held in two states is listed twice.
     */
    @Query("SELECT slot_id FROM slot_table WHERE profile_guid = :profileGuid")
    suspend fun getSlotIds(profileGuid: String): List<String>

    /**
     * No duplicates here, since profile, slot id and state together are unique.
     */
    @Query("SELECT slot_id FROM slot_table WHERE profile_guid = :profileGuid AND state = :state ")
    suspend fun getSlotIdsWithState(profileGuid: String, state: Int): List<String>

    /**
     * Spans every profile.
     */
    @Query("SELECT * FROM slot_table")
    suspend fun getAllSlots(): List<Slot>
}
