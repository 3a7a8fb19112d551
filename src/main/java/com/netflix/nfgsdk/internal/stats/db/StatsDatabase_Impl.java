/*
 * Builds the SQLite side of StatsDatabase for Room. createOpenHelper gives RoomOpenHelper a
 * delegate for schema version 1 that creates, drops and validates the Stat table and forwards
 * lifecycle events to registered callbacks. It then builds the helper from the factory in the
 * configuration. The invalidation tracker watches Stat alone. clearAllTables empties Stat and then
 * compacts the file, and statsDao hands out one lazily built StatsDao_Impl shared by all callers.
 */
package com.netflix.nfgsdk.internal.stats.db;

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

/**
 * Room implementation of StatsDatabase at schema version 1, holding the single table Stat and
 * handing out one shared StatsDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDatabase_Impl extends StatsDatabase {
  // volatile makes a DAO published under the lock visible to threads that read it on the unlocked
  // path of statsDao.
  private volatile StatsDao _statsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The composite primary key is the pair that the REPLACE, DELETE and UPDATE statements in
        // StatsDao_Impl match on.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stat` (`uniqueKey` TEXT NOT NULL, `profileGuid` TEXT NOT NULL, `name` TEXT NOT NULL, `value` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `retries` INTEGER NOT NULL, `firstSyncTimestamp` INTEGER NOT NULL, PRIMARY KEY(`uniqueKey`, `profileGuid`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored identity hash equals the first hash given to RoomOpenHelper below, which Room
        // compares on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e15b7ca0c7090986016d8c75176bd7a9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on destructive migration: the table is dropped and each registered callback is
        // told; mCallbacks is null when none were registered.
        _db.execSQL("DROP TABLE IF EXISTS `Stat`");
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
        // The open database is recorded and the invalidation tracker is set up on it before any
        // registered callback's onOpen runs.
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
        // Removes Room's FTS sync triggers before a migration; no FTS table is declared in this
        // schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected Stat layout and compares it with what TableInfo.read finds in the
        // file. On a mismatch the result carries both descriptions and Room refuses to open the
        // database.
        final HashMap<String, TableInfo.Column> _columnsStat = new HashMap<String, TableInfo.Column>(7);
        // The fourth argument is the column's position in the primary key: 1 and 2 for uniqueKey
        // and profileGuid, and 0 for columns outside it.
        _columnsStat.put("uniqueKey", new TableInfo.Column("uniqueKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("profileGuid", new TableInfo.Column("profileGuid", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("value", new TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("retries", new TableInfo.Column("retries", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStat.put("firstSyncTimestamp", new TableInfo.Column("firstSyncTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStat = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStat = new TableInfo("Stat", _columnsStat, _foreignKeysStat, _indicesStat);
        final TableInfo _existingStat = TableInfo.read(_db, "Stat");
        if (! _infoStat.equals(_existingStat)) {
          return new RoomOpenHelper.ValidationResult(false, "Stat(com.netflix.nfgsdk.internal.stats.db.Stat).\n"
                  + " Expected:\n" + _infoStat + "\n"
                  + " Found:\n" + _existingStat);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e15b7ca0c7090986016d8c75176bd7a9", "0379d11b82085b06b6b3e6dd78a0e90f");
    // A null configuration.name makes the helper open an in-memory database rather than a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, and Stat is the only table whose changes are tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Stat");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Stat`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // In WAL mode a full checkpoint copies the committed delete into the main file. VACUUM then
      // rebuilds the file, but it is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StatsDao.class, StatsDao_Impl.getRequiredConverters());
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
    return Arrays.asList();
  }

  @Override
  public StatsDao statsDao() {
    // Fast path: once the DAO exists, no lock is taken.
    if (_statsDao != null) {
      return _statsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that two threads that both saw null build only one DAO.
        if(_statsDao == null) {
          _statsDao = new StatsDao_Impl(this);
        }
        return _statsDao;
      }
    }
  }
}
