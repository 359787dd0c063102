/*
 * Maps ProgramModel objects onto the programs table, whose columns are programKey, started and
 * publishedVersion, using the RoomDatabase given at construction. The constructor builds three
 * prepared adapters for writes. Insert uses INSERT OR ABORT, so a row that breaks a table
 * constraint fails instead of overwriting; delete and update match rows by programKey. Each write
 * runs in its own transaction. Each read acquires a pooled query, turns the stored started integer
 * back into a boolean, and releases the cursor and query in finally.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RoomProgramDaoImpl implements RoomProgramDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramModel> __insertionAdapterOfProgramModel;

  /**
   * The deletion adapter matches only on programKey, so any other field of the passed model is
   * ignored.
   */
  private final EntityDeletionOrUpdateAdapter<ProgramModel> __deletionAdapterOfProgramModel;

  private final EntityDeletionOrUpdateAdapter<ProgramModel> __updateAdapterOfProgramModel;

  public RoomProgramDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramModel = new EntityInsertionAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `programs`(`programKey`,`started`,`publishedVersion`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp;
        // started is stored as an integer: true becomes 1 and false becomes 0. Reads treat any
        // nonzero value as true.
        _tmp = value.isStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // publishedVersion is bound as a long without the null branch that the key gets.
        stmt.bindLong(3, value.getPublishedVersion());
      }
    };
    this.__deletionAdapterOfProgramModel = new EntityDeletionOrUpdateAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `programs` WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
      }
    };
    this.__updateAdapterOfProgramModel = new EntityDeletionOrUpdateAdapter<ProgramModel>(__db) {
      @Override
      public String createQuery() {
        // The new key in SET and the key in WHERE both come from getProgramKey, so update can
        // change started and publishedVersion but never the key. A model whose key matches no row
        // changes nothing.
        return "UPDATE OR ABORT `programs` SET `programKey` = ?,`started` = ?,`publishedVersion` = ? WHERE `programKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        final int _tmp;
        _tmp = value.isStarted() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getPublishedVersion());
        // Parameter 4 fills the WHERE clause with the same key as parameter 1.
        if (value.getProgramKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramKey());
        }
      }
    };
  }

  @Override
  public void insert(ProgramModel program) {
    // Throws if called inside a suspending transaction. A commit happens only if insert returns,
    // so a constraint failure ends the transaction uncommitted in endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramModel.insert(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProgramModel program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the key and runs the delete. When no row matches, nothing is removed and no
      // error is raised.
      __deletionAdapterOfProgramModel.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(ProgramModel program) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Rows are located by programKey. As with delete, a key that has no row leaves the table
      // unchanged.
      __updateAdapterOfProgramModel.handle(program);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProgramModel> getAll() {
    final String _sql = "SELECT * FROM programs";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The read runs outside any explicit transaction. The try block makes sure the cursor is
    // closed and the pooled statement returned even when the column lookup throws.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      // Columns are resolved by name once, before the loop, and a missing column throws. The list
      // is presized to the cursor count.
      final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _item = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProgramModel> getAll(String programKey) {
    // Uses the same row mapping as getAll(), filtered by programKey. A null key binds NULL, and
    // because = NULL matches nothing in SQL, the result is then empty.
    final String _sql = "SELECT * FROM programs WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final List<ProgramModel> _result = new ArrayList<ProgramModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _item = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the same query as getAll(String) but keeps at most one row. If several rows shared a key,
   * which one is returned depends on SQLite's row order.
   */
  @Override
  public ProgramModel get(String programKey) {
    final String _sql = "SELECT * FROM programs WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "started");
      final int _cursorIndexOfPublishedVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "publishedVersion");
      final ProgramModel _result;
      // Only the first row is mapped; an empty result gives null.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final boolean _tmpStarted;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfStarted);
        _tmpStarted = _tmp != 0;
        final long _tmpPublishedVersion;
        _tmpPublishedVersion = _cursor.getLong(_cursorIndexOfPublishedVersion);
        _result = new ProgramModel(_tmpProgramKey,_tmpStarted,_tmpPublishedVersion);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
