/*
 * Room database implementation backing one table, slot_table, which stores save slots keyed by
 * profile, slot and state. createOpenHelper wraps a RoomOpenHelper delegate: it creates the tables
 * on first open, checks the on-disk schema against the expected columns, and forwards create, open
 * and destructive-migration events to the registered callbacks. The invalidation tracker watches
 * slot_table, and slotDao hands out one lazily built SlotDao_Impl per database. clearAllTables
 * empties the table in a transaction, then checkpoints and vacuums the file.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CloudSaveDatabase_Impl extends CloudSaveDatabase {
  // Volatile so that the unlocked read in slotDao sees a fully constructed instance published by
  // another thread.
  private volatile SlotDao _slotDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is built for schema version 2. The first hash passed below is the same value
    // createAllTables writes into room_master_table, so RoomOpenHelper can match an existing file
    // to this schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The primary key includes state, so one profile_guid and slot_id pair can hold a separate
        // row for each state value, for example state 0 and state 1 side by side.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `slot_table` (`profile_guid` TEXT NOT NULL, `slot_id` TEXT NOT NULL, `content` TEXT, `state` INTEGER NOT NULL, `last_snapshot_id` TEXT, `request_uuid` TEXT, `remote_timestamp` TEXT, PRIMARY KEY(`profile_guid`, `slot_id`, `state`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed id 42 keeps room_master_table at a single row even if
        // this runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '603113b7625e5dcd2fc2f983f5485f0d')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // After the drop, every registered callback is told about the destructive migration so it
        // can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `slot_table`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database reference must be stored before the invalidation tracker is initialised,
        // because the tracker works against the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes FTS sync triggers before any migration runs; this schema defines no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The fourth argument is the column's position in the primary key: profile_guid 1, slot_id
        // 2, state 3, and 0 for columns outside the key. These must match the CREATE statement
        // exactly, or validation fails.
        final HashMap<String, TableInfo.Column> _columnsSlotTable = new HashMap<String, TableInfo.Column>(7);
        _columnsSlotTable.put("profile_guid", new TableInfo.Column("profile_guid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("slot_id", new TableInfo.Column("slot_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("state", new TableInfo.Column("state", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("last_snapshot_id", new TableInfo.Column("last_snapshot_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("request_uuid", new TableInfo.Column("request_uuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSlotTable.put("remote_timestamp", new TableInfo.Column("remote_timestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSlotTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSlotTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSlotTable = new TableInfo("slot_table", _columnsSlotTable, _foreignKeysSlotTable, _indicesSlotTable);
        final TableInfo _existingSlotTable = TableInfo.read(_db, "slot_table");
        // Any difference in columns, keys or indices makes the open fail, with the expected and
        // found schemas in the message.
        if (! _infoSlotTable.equals(_existingSlotTable)) {
          return new RoomOpenHelper.ValidationResult(false, "slot_table(com.netflix.nfgsdk.internal.cloudsave.db.Slot).\n"
                  + " Expected:\n" + _infoSlotTable + "\n"
                  + " Found:\n" + _existingSlotTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "603113b7625e5dcd2fc2f983f5485f0d", "7508e5f0513f35e4afd80e70a6e6135b");
    // The helper is built from the caller's configuration, so the name given there picks the
    // database file and its factory picks the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only changes to slot_table can invalidate observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "slot_table");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread because the delete, checkpoint and VACUUM below block on
    // disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `slot_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after endTransaction so committed WAL pages reach the main file.
      // VACUUM runs only when no outer transaction is still open, since SQLite refuses VACUUM
      // inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records the type converters SlotDao_Impl declares, keyed by the DAO interface.
    _typeConvertersMap.put(SlotDao.class, SlotDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The spec map is ignored. SlotTableAutoMigration is returned on every call.
    return Arrays.asList(new Migration[]{new SlotTableAutoMigration()});
  }

  @Override
  public SlotDao slotDao() {
    // The fast path skips the lock once the DAO exists; inside the lock the null check repeats so
    // that two racing threads still create only one instance.
    if (_slotDao != null) {
      return _slotDao;
    } else {
      synchronized(this) {
        if(_slotDao == null) {
          _slotDao = new SlotDao_Impl(this);
        }
        return _slotDao;
      }
    }
  }
}
