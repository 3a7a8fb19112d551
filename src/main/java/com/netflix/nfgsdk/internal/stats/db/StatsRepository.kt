/*
 * Wraps StatsDao for the stats code, opening a Room database named stats_db through the
 * NetworkError helper created with the stats_encryption_key name. Construction may delete the
 * database first, then blocks its caller while it reads every row and passes them to the optional
 * logger. Both updateStat and insertAll log a summary before their write, so the logged rows show
 * the table as it was.
 */
package com.netflix.nfgsdk.internal.stats.db

import android.content.Context
import androidx.room.Room
import com.netflix.nfgsdk.internal.a.b.NetworkError
import com.netflix.nfgsdk.internal.stats.d.StatsLogger
import com.netflix.nfgsdk.internal.stats.StatsHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

internal class StatsRepository(private val context: Context, private val logger: StatsLogger?) {

    private val databaseName = "stats_db"
    private val encryptionKeyName = "stats_encryption_key"
    private val statsDao: StatsDao

    private val encryption = NetworkError(context, encryptionKeyName)

    init {
        // When this returns false, the database file is deleted before it is opened, which drops
        // all stored stats.
        if (!encryption.isStoredKeyValid()) {
            context.deleteDatabase(databaseName)
        }

        val builder = Room
            .databaseBuilder(context, StatsDatabase::class.java, databaseName)

        // The builder goes through encryption.applyKey before build, and this happens after the
        // key check above has had its chance to delete the file.
        val database: StatsDatabase = encryption.applyKey(builder).build()

        statsDao = database.statsDao()

        // Read all stats on the IO dispatcher and report them to the logger.
        runBlocking(Dispatchers.IO) {
            // With null, the summary covers every profile, and runBlocking keeps the constructor
            // from returning until the read and the logging finish.
            reportStats(null)
        }
    }

    /**
     * A null profileGuid reads all rows, otherwise only that profile's rows. With no logger the
     * rows are still read but not used.
     */
    private fun reportStats(profileGuid: String?) {
        val allStats = if (profileGuid == null) statsDao.getAllStats() else statsDao.getStats(profileGuid)
        logger?.logStatSummary(allStats)
    }

    fun updateStat(stat: Stat): Int {
        // The summary is read before the update runs, so it shows the old row.
        reportStats(stat.profileGuid)
        return statsDao.update(stat)
    }

    fun getStats(profileGuid: String): List<Stat> {
        return statsDao.getStats(profileGuid)
    }

    fun insertAll(statList: List<Stat>) {
        // Reports the rows of all profiles, not just those in statList, and does so before they
        // are inserted.
        reportStats(null)
        statsDao.insertAll(statList)
    }

    fun incrementRetries(stat: Stat) {
        // A value of 0 means no first-sync time has been set yet, so the first retry stamps the
        // current time and later retries keep it.
        val firstSyncTimestamp = if (stat.firstSyncTimestamp == 0L) {
            StatsHelper.currentTimeMillis()
        } else {
            stat.firstSyncTimestamp
        }
        // The prefix ++ also changes the caller's object: a retries value of 2 becomes 3 both in
        // the object and in the row. The object's firstSyncTimestamp is a val and stays unchanged.
        statsDao.updateRetries(
            uniqueKey = stat.uniqueKey,
            retries = ++stat.retries,
            firstSyncTimestamp = firstSyncTimestamp
        )
    }

    fun getProfileGuids(): List<String> {
        return statsDao.getProfileGuids()
    }

    fun getStatsLimit(profileGuid: String): List<Stat> {
        // Returns a batch of at most 25 rows, oldest firstSyncTimestamp first.
        return statsDao.getStatsLimit(profileGuid, 25)
    }

    fun insertStat(stat: Stat) {
        statsDao.insert(stat)
    }

    fun delete(stat: Stat): Int {
        return statsDao.delete(stat)
    }

    fun deleteAll(statList: List<Stat>) {
        statsDao.deleteAll(statList)
    }
}
