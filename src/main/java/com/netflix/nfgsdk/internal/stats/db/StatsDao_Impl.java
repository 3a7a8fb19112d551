/*
 * Stores and reads Stat rows for StatsDao through Room. The constructor builds three entity
 * adapters and one reusable update statement against the given database. The write methods wrap
 * these in Room's begin, mark-successful and end sequence, so an exception leaves the transaction
 * unmarked and its changes roll back. Reads bind a RoomSQLiteQuery and pass it to queryStats,
 * which turns each row into a Stat.
 */
package com.netflix.nfgsdk.internal.stats.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for the Stat table, keyed by uniqueKey and profileGuid. Every method runs on the
 * calling thread; writes wrap their statement in a transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StatsDao_Impl implements StatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Stat> __insertionAdapterOfStat;

  private final EntityDeletionOrUpdateAdapter<Stat> __deletionAdapterOfStat;

  private final EntityDeletionOrUpdateAdapter<Stat> __updateAdapterOfStat;

  // Compiled once per DAO and reused: updateRetries acquires it, binds all three arguments and
  // releases it in finally.
  private final SharedSQLiteStatement __preparedStmtOfUpdateRetries;

  public StatsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStat = new EntityInsertionAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // REPLACE means that inserting a Stat whose uniqueKey and profileGuid already exist
        // overwrites that row instead of failing, so insert and insertAll also work as upserts.
        return "INSERT OR REPLACE INTO `Stat` (`uniqueKey`,`profileGuid`,`name`,`value`,`timestamp`,`retries`,`firstSyncTimestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Stat entity) {
        // The bind indexes 1 to 7 follow the column list in the INSERT above.
        bindStat(statement, entity);
      }
    };
    this.__deletionAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // Only the two key columns pick the row; the other fields of the passed Stat play no part.
        return "DELETE FROM `Stat` WHERE `uniqueKey` = ? AND `profileGuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Stat entity) {
        statement.bindString(1, entity.getUniqueKey());
        statement.bindString(2, entity.getProfileGuid());
      }
    };
    this.__updateAdapterOfStat = new EntityDeletionOrUpdateAdapter<Stat>(__db) {
      @Override
      public String createQuery() {
        // Arguments 1 to 7 come from bindStat, and 8 and 9 locate the row. Both pairs carry the
        // entity's own key, so update never changes a key, and a Stat with no matching row changes
        // nothing.
        return "UPDATE OR ABORT `Stat` SET `uniqueKey` = ?,`profileGuid` = ?,`name` = ?,`value` = ?,`timestamp` = ?,`retries` = ?,`firstSyncTimestamp` = ? WHERE `uniqueKey` = ? AND `profileGuid` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final Stat entity) {
        bindStat(statement, entity);
        statement.bindString(8, entity.getUniqueKey());
        statement.bindString(9, entity.getProfileGuid());
      }
    };
    this.__preparedStmtOfUpdateRetries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause names uniqueKey only, so rows with that key under every profileGuid
        // receive the new values.
        return "update stat set retries = ?, firstSyncTimestamp = ? where uniqueKey = ?";
      }
    };
  }

  // The column order here is the INSERT column list and the first seven SET targets of the UPDATE,
  // so a change to either query means changing this order.
  private static void bindStat(final SupportSQLiteStatement statement, final Stat entity) {
    statement.bindString(1, entity.getUniqueKey());
    statement.bindString(2, entity.getProfileGuid());
    statement.bindString(3, entity.getName());
    statement.bindLong(4, entity.getValue());
    statement.bindLong(5, entity.getTimestamp());
    statement.bindLong(6, entity.getRetries());
    statement.bindLong(7, entity.getFirstSyncTimestamp());
  }

  @Override
  public void insert(final Stat stat) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStat.insert(stat);
      // Reached only when insert returned normally; endTransaction in finally commits if this ran
      // and rolls back otherwise.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<Stat> stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction, so a failure on any row leaves none of them stored; an
      // empty list commits an empty transaction.
      __insertionAdapterOfStat.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is 0 or 1 here because the two key
      // columns form the primary key.
      _total += __deletionAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final List<Stat> stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStat.handleMultiple(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Stat stat) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfStat.handle(stat);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRetries(final String uniqueKey, final int retries, final long firstSyncTimestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRetries.acquire();
    _stmt.bindLong(1, retries);
    _stmt.bindLong(2, firstSyncTimestamp);
    // A null key binds NULL, and since uniqueKey = NULL is never true in SQL, the update then
    // touches no row.
    if (uniqueKey == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, uniqueKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement after the transaction ends hands it back for the next
      // updateRetries call.
      __preparedStmtOfUpdateRetries.release(_stmt);
    }
  }

  @Override
  public List<Stat> getStats(final String profileGuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from stat where profileGuid = ?", 1);
    // With a null profileGuid the comparison is never true, so the result is an empty list, not an
    // error.
    if (profileGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileGuid);
    }
    return queryStats(_statement);
  }

  @Override
  public List<Stat> getAllStats() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from stat", 0);
    return queryStats(_statement);
  }

  @Override
  public List<Stat> getStatsLimit(final String profileGuid, final int limit) {
    // Rows come oldest firstSyncTimestamp first. A limit of 5 returns at most five rows, 0 returns
    // none, and a negative limit makes SQLite return every matching row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from stat where profileGuid = ? order by firstSyncTimestamp limit ?", 2);
    if (profileGuid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, profileGuid);
    }
    _statement.bindLong(2, limit);
    return queryStats(_statement);
  }

  @Override
  public List<String> getProfileGuids() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select distinct profileGuid from stat", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Shared by getStats, getAllStats and getStatsLimit. Column positions are looked up once by name
  // before the loop, and getColumnIndexOrThrow throws if one is missing. The finally block closes
  // the cursor and releases the query, so _statement is not usable afterwards.
  private List<Stat> queryStats(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUniqueKey = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueKey");
      final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profileGuid");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfRetries = CursorUtil.getColumnIndexOrThrow(_cursor, "retries");
      final int _cursorIndexOfFirstSyncTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "firstSyncTimestamp");
      final List<Stat> _result = new ArrayList<Stat>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new Stat(
            _cursor.getString(_cursorIndexOfUniqueKey),
            _cursor.getString(_cursorIndexOfProfileGuid),
            _cursor.getString(_cursorIndexOfName),
            _cursor.getLong(_cursorIndexOfValue),
            _cursor.getLong(_cursorIndexOfTimestamp),
            _cursor.getInt(_cursorIndexOfRetries),
            _cursor.getLong(_cursorIndexOfFirstSyncTimestamp)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every Stat column is a String, long or int;
  // StatsDatabase_Impl.getRequiredTypeConverters puts this list under StatsDao.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
