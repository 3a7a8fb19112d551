/*
 * Room migration from schema 1 to 2 that copies the rows into a new snake_case table and only then
 * drops the old one.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Moves the version 1 table slots (camelCase columns) to the version 2 table slot_table
 * (snake_case columns), keeping every row.
 */
final class SlotTableAutoMigration extends Migration {
  SlotTableAutoMigration() {
    // Room runs this only when a version 1 database is opened at version 2.
    super(1, 2);
  }

  @Override
  public void migrate(SupportSQLiteDatabase database) {
    database.execSQL("CREATE TABLE IF NOT EXISTS `slot_table` (`profile_guid` TEXT NOT NULL, `slot_id` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `last_snapshot_id` TEXT, `request_uuid` TEXT, `remote_timestamp` TEXT, PRIMARY KEY(`profile_guid`, `slot_id`, `state`))");
    // Columns map by position, so profileGuid lands in profile_guid, lastSnapshotId in
    // last_snapshot_id and so on; nullable columns carry their nulls over.
    database.execSQL("INSERT INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) SELECT `profileGuid`,`slotId`,`content`,`state`,`lastSnapshotId`,`requestUuid`,`remoteTimestamp` FROM `slots`");
    // Dropped only after the copy, so the rows are in slot_table before slots is removed.
    database.execSQL("DROP TABLE `slots`");
  }
}
