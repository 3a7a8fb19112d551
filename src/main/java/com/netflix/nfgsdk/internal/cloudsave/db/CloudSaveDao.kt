/*
 * Room queries over the slots table, where profile, slot id and an integer state form the key, so
 * one slot can have a row for each state. Most queries filter on state 0 or 1.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
internal interface CloudSaveDao {
    /**
     * REPLACE overwrites any row with the same profileGuid, slotId and state, so each key holds at
     * most one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertSlot(slot: Slot)

    /**
     * Moves only a row still in state 0, while updateSlotFlag moves a row from any state. Since
     * state is part of the key, moving onto a state that already has a row for that slot breaks
     * uniqueness and fails.
     */
    @Query("UPDATE slots SET state = :state " +
            "WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = 0")
    suspend fun updateSlotState(profileGuid: String, slotId: String, state: Int)


    @Query("UPDATE slots SET state = :state " +
            "WHERE profileGuid = :profileGuid AND slotId = :slotId")
    suspend fun updateSlotFlag(profileGuid: String, slotId: String, state: Int)


    @Query("SELECT * FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun findSlot(profileGuid: String, slotId: String, state: Int): Slot

    /**
     * Removes only the state 1 row, so a state 0 row for the same slot stays.
     */
    @Query("DELETE FROM slots WHERE profileGuid = :profileGuid AND state = 1 AND slotId = :slotId")
    suspend fun deleteSlot(profileGuid: String, slotId: String)

    @Query("SELECT slotId FROM slots WHERE profileGuid = :profileGuid AND state = :state")
    suspend fun getSlotIdsByState(profileGuid: String, state: Int): List<String>

    @Query ("UPDATE slots SET lastSnapshotId = :snapshotId " +
            "WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = 1")
    suspend fun updateSnapshot(profileGuid: String, slotId: String, snapshotId: String)

    @Query ("SELECT content FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND state = :state")
    suspend fun getContent(profileGuid: String, slotId: String, state: Int): String?

    @Query("SELECT * from slots WHERE profileGuid = :profileGuid")
    suspend fun getSlotsByProfile(profileGuid: String) : List<Slot>

    @Query("SELECT * from slots")
    suspend fun getAllSlots() : List<Slot>

    @Query("SELECT * FROM slots WHERE profileGuid = :profileGuid AND slotId = :slotId AND requestUuid = :requestUuid")
    suspend fun getSlot(profileGuid: String, slotId: String, requestUuid: String) : Slot

    /**
     * DISTINCT keeps a slot with both state 0 and state 1 rows from appearing twice, e.g.
     * (p,"a",0), (p,"a",1), (p,"b",2) give ["a"].
     */
    @Query ("SELECT DISTINCT slotId FROM slots WHERE profileGuid = :profileGuid AND (state = 0 OR state = 1)")
    suspend fun getSlotIds(profileGuid: String): List<String>
}
