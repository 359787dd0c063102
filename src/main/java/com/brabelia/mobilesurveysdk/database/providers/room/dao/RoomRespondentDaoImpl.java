/*
 * Persists ResponseModel records in a `respondents` SQLite table through Room and reads them back.
 * The constructor builds three reusable statement adapters: insert, delete by guid, and update by
 * guid. Each adapter binds the entity's fields to positional parameters, and insert, delete and
 * update run that adapter inside their own transaction. Each query method borrows a pooled
 * RoomSQLiteQuery, binds its arguments, and maps each row back into a ResponseModel using the same
 * eight-column layout. It closes the cursor and releases the statement in a finally block. One
 * shared DateConverter turns dates into stored numbers and back, and the deleted flag is stored as
 * 0 or 1.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.brabelia.mobilesurveysdk.database.providers.room.DateConverter;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ResponseModel;

/**
 * The adapter fields are declared without type arguments, so calls on them are unchecked; the
 * annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class RoomRespondentDaoImpl implements RoomRespondentDao {
  /**
   * Every transaction and query in this class goes through this database handle, and the adapters
   * are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the INSERT once and reuses the statement for each insert call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfResponseModel;

  /**
   * Deletes by guid only; no other field of the passed model affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfResponseModel;

  /**
   * Rewrites every column of the row whose guid matches the model's guid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfResponseModel;

  /**
   * The same instance writes dates with dateToTimestamp and reads them with fromTimestamp, so
   * whatever number it stores must convert back to the same date for reads and range filters to
   * agree.
   */
  private final DateConverter __dateConverter = new DateConverter();

  /**
   * Field initializers run before this body, so __dateConverter already exists when the anonymous
   * adapters below capture it.
   */
  public RoomRespondentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfResponseModel = new EntityInsertionAdapter<ResponseModel>(__db) {
      @Override
      public String createQuery() {
        // Parameter order 1 to 8 must match this column list exactly. OR ABORT makes a constraint
        // violation abort the statement with an exception instead of replacing the existing row.
        return "INSERT OR ABORT INTO `respondents`(`guid`,`sid`,`status`,`uploadStatus`,`lastUploadTime`,`nextUploadTime`,`uploadRetry`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseModel value) {
        // The string columns accept null, which is written as SQL NULL rather than as an empty
        // string.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        // uploadStatus and uploadRetry are primitive ints, so they need no null branch.
        stmt.bindLong(4, value.getUploadStatus());
        // A date is stored as the converter's number. When the converter returns null the column
        // gets SQL NULL, and the query filters below then never match that row on time.
        final Number _tmp = __dateConverter.dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp.longValue());
        }
        final Number _tmp_1 = __dateConverter.dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1.longValue());
        }
        stmt.bindLong(7, value.getUploadRetry());
        // The boolean becomes an integer so that the `deleted = ?` filters, which bind their flag
        // the same way, can compare it: true is stored as 1, false as 0.
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
      }
    };
    this.__deletionAdapterOfResponseModel = new EntityDeletionOrUpdateAdapter<ResponseModel>(__db) {
      @Override
      public String createQuery() {
        // Room's handle on this adapter runs the statement and returns the affected row count, but
        // delete() below discards that count.
        return "DELETE FROM `respondents` WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseModel value) {
        // A null guid binds NULL, and `guid = NULL` is never true in SQL, so such a model deletes
        // nothing.
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
      }
    };
    this.__updateAdapterOfResponseModel = new EntityDeletionOrUpdateAdapter<ResponseModel>(__db) {
      @Override
      public String createQuery() {
        // guid appears both in SET (parameter 1) and in WHERE (parameter 9); both come from the
        // same getter, so this statement never changes a row's guid.
        return "UPDATE OR ABORT `respondents` SET `guid` = ?,`sid` = ?,`status` = ?,`uploadStatus` = ?,`lastUploadTime` = ?,`nextUploadTime` = ?,`uploadRetry` = ?,`deleted` = ? WHERE `guid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ResponseModel value) {
        if (value.getGuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGuid());
        }
        if (value.getSid() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSid());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStatus());
        }
        stmt.bindLong(4, value.getUploadStatus());
        // Same date encoding as in the insert adapter, so an updated row stays comparable with
        // rows that were inserted.
        final Number _tmp = __dateConverter.dateToTimestamp(value.getLastUploadTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp.longValue());
        }
        final Number _tmp_1 = __dateConverter.dateToTimestamp(value.getNextUploadTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1.longValue());
        }
        stmt.bindLong(7, value.getUploadRetry());
        final int _tmp_2 = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        // Parameter 9 selects the target row. A null guid matches no row, so the update silently
        // affects nothing.
        if (value.getGuid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGuid());
        }
      }
    };
  }

  @Override
  public void insert(ResponseModel model) {
    // Room's check that this blocking call is not being made from inside a suspending (coroutine)
    // transaction; it runs before any work begins.
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, for example on an OR ABORT conflict, setTransactionSuccessful is
    // skipped and endTransaction in finally rolls the insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfResponseModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ResponseModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is dropped, so a caller cannot
      // tell whether a matching row existed.
      __deletionAdapterOfResponseModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ResponseModel model) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a guid with no matching row completes without error and updates zero rows.
      __updateAdapterOfResponseModel.handle(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Looks up one row by guid and returns it as a ResponseModel, or null when no row matches.
   */
  @Override
  public ResponseModel get(final String guid) {
    final String _sql = "SELECT * FROM respondents WHERE guid = ?";
    // The statement comes from Room's pool sized for one argument; the finally block below must
    // release it, or the pooled object is never returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null guid matches no row, so get(null) returns null rather than throwing.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed, so the query runs to completion.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column positions are resolved by name once before reading rows; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final ResponseModel _result;
      // Only the first row is read; if several rows shared a guid, the rest would be ignored, and
      // which one comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Long _tmp;
        // The NULL check comes first because getLong cannot signal NULL; without it, a missing
        // time would turn into a concrete date instead of null.
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        final Date _tmpLastUploadTime;
        _tmpLastUploadTime = __dateConverter.fromTimestamp(_tmp);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        final Date _tmpNextUploadTime;
        _tmpNextUploadTime = __dateConverter.fromTimestamp(_tmp_1);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_2;
        // Any nonzero stored value reads back as true, for example 1 gives true and 0 gives false.
        _tmp_2 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_2 != 0;
        _result = new ResponseModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanups run even when mapping throws: the cursor is closed first, then the query
      // object returns to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like get(guid) but also requires the deleted flag to match, so get(g, false) returns null for
   * a row with guid g that is marked deleted.
   */
  @Override
  public ResponseModel get(final String guid, final boolean deleted) {
    final String _sql = "SELECT * FROM respondents WHERE guid = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    _argIndex = 2;
    // The flag is encoded exactly as the adapters store it, so false matches only stored 0 and
    // true matches only stored 1.
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final ResponseModel _result;
      if(_cursor.moveToFirst()) {
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        final Date _tmpLastUploadTime;
        _tmpLastUploadTime = __dateConverter.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        final Date _tmpNextUploadTime;
        _tmpNextUploadTime = __dateConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _result = new ResponseModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the non-deleted or deleted rows, depending on the flag, that either have status
   * uploadStatus outright or have status notUploadStatus with retries under the limit and a due
   * time before nextUploadTime. Example: with uploadStatus 0, notUploadStatus 2, maxRetryCount 3
   * and time T, a row with status 0 is always returned. A row with status 2, uploadRetry 2 and
   * nextUploadTime before T is returned, while the same row with uploadRetry 3 is not.
   */
  @Override
  public List<ResponseModel> getPending(final boolean deleted, final int uploadStatus,
      final int notUploadStatus, final int maxRetryCount, final Date nextUploadTime) {
    // The ascending sort puts the earliest due rows first; SQLite orders NULL before any number,
    // so rows with no nextUploadTime come first.
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?\n"
            + "        AND (uploadStatus = ?\n"
            + "            OR (uploadStatus = ?\n"
            + "            AND uploadRetry < ?\n"
            + "            AND nextUploadTime < ?))\n"
            + "        ORDER BY nextUploadTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _statement.bindLong(_argIndex, uploadStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, notUploadStatus);
    _argIndex = 4;
    _statement.bindLong(_argIndex, maxRetryCount);
    _argIndex = 5;
    // If the converter yields null here, NULL is bound, `nextUploadTime < NULL` is never true, and
    // only rows whose status equals uploadStatus are returned.
    final Number _tmp_1 = __dateConverter.dateToTimestamp(nextUploadTime);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1.longValue());
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // The list is presized to the row count, and an empty result yields an empty list, never
      // null.
      final List<ResponseModel> _result = new ArrayList<ResponseModel>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row in query order
      // exactly once.
      while(_cursor.moveToNext()) {
        final ResponseModel _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        final Date _tmpLastUploadTime;
        _tmpLastUploadTime = __dateConverter.fromTimestamp(_tmp_2);
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        final Date _tmpNextUploadTime;
        _tmpNextUploadTime = __dateConverter.fromTimestamp(_tmp_3);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_4 != 0;
        _item = new ResponseModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every row whose deleted flag equals the argument, in no guaranteed order because the
   * query has no ORDER BY.
   */
  @Override
  public List<ResponseModel> getAll(final boolean deleted) {
    final String _sql = "SELECT * FROM respondents WHERE deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Encoded as 0 or 1 to match how the adapters store the flag.
    final int _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // An empty table or no matching rows gives an empty list.
      final List<ResponseModel> _result = new ArrayList<ResponseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResponseModel _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        final Date _tmpLastUploadTime;
        _tmpLastUploadTime = __dateConverter.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        final Date _tmpNextUploadTime;
        _tmpNextUploadTime = __dateConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _item = new ResponseModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns rows whose uploadStatus equals resetInProgress and whose lastUploadTime is at or
   * before threshold, regardless of the deleted flag.
   */
  @Override
  public List<ResponseModel> getResetInProgressEligible(final int resetInProgress,
      final Date threshold) {
    // `<=` includes a row whose lastUploadTime equals the threshold exactly; rows with a NULL
    // lastUploadTime never match.
    final String _sql = "SELECT * FROM respondents WHERE uploadStatus = ? AND lastUploadTime <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, resetInProgress);
    _argIndex = 2;
    // The threshold goes through the same converter that wrote lastUploadTime, so the comparison
    // is between numbers of the same encoding. A null result binds NULL, and the method then
    // returns an empty list.
    final Number _tmp = __dateConverter.dateToTimestamp(threshold);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp.longValue());
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "sid");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
      final int _cursorIndexOfLastUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUploadTime");
      final int _cursorIndexOfNextUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "nextUploadTime");
      final int _cursorIndexOfUploadRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadRetry");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Rows are mapped exactly as in the other list queries; the result may be empty but is never
      // null.
      final List<ResponseModel> _result = new ArrayList<ResponseModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ResponseModel _item;
        final String _tmpGuid;
        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        final String _tmpSid;
        _tmpSid = _cursor.getString(_cursorIndexOfSid);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final int _tmpUploadStatus;
        _tmpUploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastUploadTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastUploadTime);
        }
        final Date _tmpLastUploadTime;
        _tmpLastUploadTime = __dateConverter.fromTimestamp(_tmp_1);
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfNextUploadTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfNextUploadTime);
        }
        final Date _tmpNextUploadTime;
        _tmpNextUploadTime = __dateConverter.fromTimestamp(_tmp_2);
        final int _tmpUploadRetry;
        _tmpUploadRetry = _cursor.getInt(_cursorIndexOfUploadRetry);
        final boolean _tmpDeleted;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_3 != 0;
        _item = new ResponseModel(_tmpGuid,_tmpSid,_tmpStatus,_tmpUploadStatus,_tmpLastUploadTime,_tmpNextUploadTime,_tmpUploadRetry,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
