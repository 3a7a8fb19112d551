/*
 * Room database at schema version 2 holding only the Slot table.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [Slot::class], version = 2)
internal abstract class CloudSaveDatabase: RoomDatabase() {
    abstract fun slotDao(): SlotDao
}
