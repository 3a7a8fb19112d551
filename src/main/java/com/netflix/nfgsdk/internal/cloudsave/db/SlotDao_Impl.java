/*
 * Stores, deletes and reads save-slot rows in the SQLite table slot_table through Room, each call
 * running as a suspending operation. A slot row has seven columns: profile_guid, slot_id, content,
 * state, last_snapshot_id, request_uuid and remote_timestamp; all are text except state, which is
 * an integer. Writes go through one shared insertion adapter and four reusable compiled DELETE
 * statements built once in the constructor. Reads build a pooled query per call, bind arguments on
 * the caller's thread and map cursor rows back into Slot objects inside the callable. Every
 * statement or query handed out is released in a finally block, so it is returned even when
 * execution throws.
 */
package com.netflix.nfgsdk.internal.cloudsave.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each public method returns Object because it backs a Kotlin suspend function: the result is
 * either the value itself or a suspension marker, and the Continuation resumes the caller later.
 */
public final class SlotDao_Impl implements SlotDao {
  /**
   * The database that every adapter, shared statement, query and transaction in this class runs
   * against.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused by insert, so the INSERT SQL is compiled once rather than on every call.
   */
  private final EntityInsertionAdapter<Slot> __insertionAdapterOfSlot;

  /**
   * Each SharedSQLiteStatement caches one compiled DELETE; acquire hands it out and release must
   * follow so later calls can reuse it instead of compiling a new one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSlot;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotWithState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotByRequest;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSlotExceptState;

  public SlotDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Maps a Slot's getters onto the seven INSERT placeholders in the same order as the column
    // list below; changing one side without the other would put values into the wrong columns.
    this.__insertionAdapterOfSlot = new EntityInsertionAdapter<Slot>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts on a primary key or unique constraint is deleted
        // and the new one written, so inserting a slot that already exists acts as an overwrite
        // rather than failing.
        return "INSERT OR REPLACE INTO `slot_table` (`profile_guid`,`slot_id`,`content`,`state`,`last_snapshot_id`,`request_uuid`,`remote_timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement,
          final Slot entity) {
        // A null Java string is stored as SQL NULL rather than as text; the same pattern repeats
        // for every text column below.
        if (entity.getProfileGuid() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProfileGuid());
        }
        if (entity.getSlotId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSlotId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContent());
        }
        // State is a primitive int, so it can never be null and is always bound as an integer.
        statement.bindLong(4, entity.getState());
        if (entity.getLastSnapshotId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLastSnapshotId());
        }
        if (entity.getRequestUuid() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getRequestUuid());
        }
        if (entity.getRemoteTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getRemoteTimestamp());
        }
      }
    };
    // Removes every row for the profile and slot, whatever its state or request.
    this.__preparedStmtOfDeleteSlot = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ?";
        return _query;
      }
    };
    // Narrower delete: only the row for the profile and slot whose state equals the given value.
    this.__preparedStmtOfDeleteSlotWithState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state = ?";
        return _query;
      }
    };
    // Removes the profile and slot row only when it carries the given request_uuid.
    this.__preparedStmtOfDeleteSlotByRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND request_uuid = ?";
        return _query;
      }
    };
    // The inverse of the state-matched delete: it keeps only rows whose state equals the given
    // value.
    this.__preparedStmtOfDeleteSlotExceptState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // For example, with rows in states 1 and 2 for the same slot, passing state 1 deletes the
        // state 2 row and leaves the state 1 row.
        final String _query = "DELETE FROM slot_table where profile_guid = ? AND slot_id = ? AND state != ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed because every column maps directly to a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public final Object insert(final Slot slot, final Continuation<? super Unit> continuation) {
    // Passing true asks Room to run the callable on its transaction dispatcher, so this write is
    // serialized with other transactional work on the database.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The insert is wrapped in its own transaction; if the adapter throws,
        // setTransactionSuccessful is never reached and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSlot.insert(slot);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, committing only when the transaction was marked successful, so a failed
          // insert leaves the table unchanged.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteSlot(final String profileGuid, final String slotId,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired inside the callable, so it is bound and used on the
        // database dispatcher's thread and returned in the finally block below.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlot.acquire();
        int _argIndex = 1;
        // Binding null makes profile_guid = ? compare against NULL, which is never true in SQL, so
        // deleteSlot(null, someId) matches and deletes no rows.
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        // Arguments are bound before the transaction starts; only execution happens inside it.
        __db.beginTransaction();
        try {
          // The number of deleted rows is ignored; deleting a slot that does not exist completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, and in the finally block, so the cached statement is
          // freed for reuse even if execution throws.
          __preparedStmtOfDeleteSlot.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteSlotWithState(final String profileGuid, final String slotId,
      final int state, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same acquire, bind, execute and release sequence as deleteSlot, with the state as a
        // third argument.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlotWithState.acquire();
        int _argIndex = 1;
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        // State is bound as a long; the int widens without loss, and the row matches only when its
        // state column equals it exactly.
        _stmt.bindLong(_argIndex, state);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSlotWithState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteSlotByRequestUuid(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same pattern with request_uuid as the third argument, so only the row written by one
        // specific request is removed.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlotByRequest.acquire();
        int _argIndex = 1;
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        // A null requestUuid compares against NULL, which never matches, so even a row whose
        // request_uuid is NULL is not deleted by this call.
        if (requestUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, requestUuid);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSlotByRequest.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object deleteSlotExceptState(final String profileGuid, final String slotId,
      final int state, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Same pattern as deleteSlotWithState except the SQL uses != on state.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSlotExceptState.acquire();
        int _argIndex = 1;
        if (profileGuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, profileGuid);
        }
        _argIndex = 2;
        if (slotId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, slotId);
        }
        _argIndex = 3;
        // For example, deleteSlotExceptState(p, s, 3) keeps the state 3 row of slot s and deletes
        // rows in any other state.
        _stmt.bindLong(_argIndex, state);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSlotExceptState.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public final Object getSlot(final String profileGuid, final String slotId, final int state,
      final Continuation<? super Slot> continuation) {
    // LIMIT 1 means at most one row is read even if several rows match the same profile, slot and
    // state.
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1";
    // The pooled query is sized for exactly three arguments, which must match the three
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, state);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // also signal the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false means this read runs on Room's query dispatcher outside a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Slot>() {
      @Override
      public Slot call() throws Exception {
        // The cursor is opened without a cancellation signal here; the query object bound above is
        // consumed on the dispatcher's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once before the row is read; a missing column
          // throws here rather than returning a partial Slot.
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          final Slot _result;
          // moveToFirst is false when no row matched, which is the only way this method produces
          // null.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            // State is read as a plain int with no null check, so a NULL state column would read
            // as 0.
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            // The constructor arguments follow the table's column order, matching the INSERT
            // binding order.
            _result = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
          } else {
            // No matching row yields null rather than an exception; for example, asking for state
            // 2 of a slot stored only in state 1 returns null.
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and then returns the pooled query, even when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getSlotByRequestUuid(final String profileGuid, final String slotId,
      final String requestUuid, final Continuation<? super Slot> continuation) {
    // Looks up the single row written by one request for this profile and slot, mapping it the
    // same way as getSlot.
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND request_uuid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    // As with deletes, a null requestUuid never matches because NULL = NULL is not true in SQL, so
    // the result is null.
    if (requestUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, requestUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Slot>() {
      @Override
      public Slot call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          final Slot _result;
          // A miss returns null, so callers must handle both a missing slot and a slot owned by a
          // different request.
          if (_cursor.moveToFirst()) {
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _result = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getLastSnapshotId(final String profileGuid, final String slotId,
      final int state, final Continuation<? super String> continuation) {
    // Reads only one column, so the cursor has a single column at index 0 and no lookup by name is
    // needed.
    final String _sql = "SELECT last_snapshot_id FROM slot_table WHERE profile_guid = ? AND slot_id = ? AND state = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    if (slotId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, slotId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if (_cursor.moveToFirst()) {
            // A stored NULL last_snapshot_id is also returned as null.
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            // No matching row also yields null, so a null result cannot tell a missing slot from a
            // slot without a snapshot id.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getSlots(final String profileGuid,
      final Continuation<? super List<Slot>> continuation) {
    // Returns every row for the profile in any state, with no LIMIT and no ORDER BY, so the list
    // order is whatever SQLite returns.
    final String _sql = "SELECT * FROM slot_table WHERE profile_guid = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Slot>>() {
      @Override
      public List<Slot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          // getCount only sizes the list up front; with no matching rows the result is an empty
          // list, never null.
          final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once, including
          // the first.
          while (_cursor.moveToNext()) {
            final Slot _item;
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
            _result.add(_item);
          }
          // Each Slot is built by the same column mapping as getSlot, one per row.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getSlotIds(final String profileGuid,
      final Continuation<? super List<String>> continuation) {
    // Selects only slot_id, so each row is read from column index 0.
    final String _sql = "SELECT slot_id FROM slot_table WHERE profile_guid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            // A row with a NULL slot_id adds a null entry to the list rather than being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getSlotIdsWithState(final String profileGuid, final int state,
      final Continuation<? super List<String>> continuation) {
    // Same as getSlotIds but filtered on an exact state match.
    final String _sql = "SELECT slot_id FROM slot_table WHERE profile_guid = ? AND state = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (profileGuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, profileGuid);
    }
    _argIndex = 2;
    // For example, with slots a in state 1 and b in state 2, passing 2 returns the list [b].
    _statement.bindLong(_argIndex, state);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public final Object getAllSlots(final Continuation<? super List<Slot>> continuation) {
    // Reads every row across all profiles, with no filter and no arguments.
    final String _sql = "SELECT * FROM slot_table";
    // Zero bound arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<Slot>>() {
      @Override
      public List<Slot> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProfileGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_guid");
          final int _cursorIndexOfSlotId = CursorUtil.getColumnIndexOrThrow(_cursor, "slot_id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfLastSnapshotId = CursorUtil.getColumnIndexOrThrow(_cursor, "last_snapshot_id");
          final int _cursorIndexOfRequestUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "request_uuid");
          final int _cursorIndexOfRemoteTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "remote_timestamp");
          // An empty table yields an empty list; otherwise there is one Slot per row, mapped the
          // same way as getSlots.
          final List<Slot> _result = new ArrayList<Slot>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Slot _item;
            final String _tmpProfileGuid;
            if (_cursor.isNull(_cursorIndexOfProfileGuid)) {
              _tmpProfileGuid = null;
            } else {
              _tmpProfileGuid = _cursor.getString(_cursorIndexOfProfileGuid);
            }
            final String _tmpSlotId;
            if (_cursor.isNull(_cursorIndexOfSlotId)) {
              _tmpSlotId = null;
            } else {
              _tmpSlotId = _cursor.getString(_cursorIndexOfSlotId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final int _tmpState;
            _tmpState = _cursor.getInt(_cursorIndexOfState);
            final String _tmpLastSnapshotId;
            if (_cursor.isNull(_cursorIndexOfLastSnapshotId)) {
              _tmpLastSnapshotId = null;
            } else {
              _tmpLastSnapshotId = _cursor.getString(_cursorIndexOfLastSnapshotId);
            }
            final String _tmpRequestUuid;
            if (_cursor.isNull(_cursorIndexOfRequestUuid)) {
              _tmpRequestUuid = null;
            } else {
              _tmpRequestUuid = _cursor.getString(_cursorIndexOfRequestUuid);
            }
            final String _tmpRemoteTimestamp;
            if (_cursor.isNull(_cursorIndexOfRemoteTimestamp)) {
              _tmpRemoteTimestamp = null;
            } else {
              _tmpRemoteTimestamp = _cursor.getString(_cursorIndexOfRemoteTimestamp);
            }
            _item = new Slot(_tmpProfileGuid,_tmpSlotId,_tmpContent,_tmpState,_tmpLastSnapshotId,_tmpRequestUuid,_tmpRemoteTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
