/*
 * Room database at version 1 holding only the Stat table and handing out its StatsDao.
 */
package com.netflix.nfgsdk.internal.stats.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Stat::class], version = 1, exportSchema = false)
internal abstract class StatsDatabase : RoomDatabase() {
    abstract fun statsDao(): StatsDao
}
