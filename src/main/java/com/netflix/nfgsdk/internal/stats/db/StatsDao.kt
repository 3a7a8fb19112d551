/*
 * Room data-access interface for the stat table; Room generates the implementation, and
 * StatsRepository is the caller.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
internal interface StatsDao {
    /**
     * With REPLACE, inserting a stat whose uniqueKey and profileGuid already exist overwrites that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(stat: Stat)

    @Query("select * from stat where profileGuid = :profileGuid")
    fun getStats(profileGuid: String): List<Stat>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(stats: List<Stat>)

    /**
     * Matches the row by primary key and returns the number of rows changed, which is 0 when no
     * such row exists.
     */
    @Update
    fun update(stat: Stat): Int

    @Query("select * from stat")
    fun getAllStats(): List<Stat>

    /**
     * Sorts oldest first by firstSyncTimestamp, so stats still at 0 come before any stat that has
     * been stamped.
     */
    @Query("select * from stat where profileGuid = :profileGuid order by firstSyncTimestamp limit :limit")
    fun getStatsLimit(profileGuid: String, limit: Int): List<Stat>

    @Query("update stat set retries = :retries, firstSyncTimestamp = :firstSyncTimestamp where uniqueKey = :uniqueKey")
    fun updateRetries(uniqueKey: String, retries: Int, firstSyncTimestamp: Long)

    @Query("select distinct profileGuid from stat")
    fun getProfileGuids(): List<String>

    /**
     * Matches by primary key and returns the number of rows deleted, or 0 when none match.
     */
    @Delete
    fun delete(stat: Stat): Int

    @Delete
    fun deleteAll(stats: List<Stat>)
}
