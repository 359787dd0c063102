/*
 * Keeps per-program key/value preferences in the programPref table, where a row is addressed by
 * the pair programKey and key. replace writes through INSERT OR REPLACE in a transaction, so
 * whether it overwrites depends on the table's unique constraints. delete removes the row that
 * matches both keys. Reads bind the program key, plus the entry key for single lookups, as query
 * arguments and map rows to ProgramPrefModel, closing the cursor and releasing the query in
 * finally.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ProgramPrefModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RoomProgramPrefDaoImpl implements RoomProgramPrefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProgramPrefModel> __insertionAdapterOfProgramPrefModel;

  /**
   * The deletion adapter is keyed on the programKey and key pair.
   */
  private final EntityDeletionOrUpdateAdapter<ProgramPrefModel> __deletionAdapterOfProgramPrefModel;

  public RoomProgramPrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProgramPrefModel = new EntityInsertionAdapter<ProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `programPref`(`programKey`,`key`,`value`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPrefModel value) {
        // Parameters follow the column list programKey, key, value. Null fields become SQL NULL.
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValue());
        }
      }
    };
    this.__deletionAdapterOfProgramPrefModel = new EntityDeletionOrUpdateAdapter<ProgramPrefModel>(__db) {
      @Override
      public String createQuery() {
        // Both keys must match. The value column plays no part in deletion, so a model with any
        // value removes the row.
        return "DELETE FROM `programPref` WHERE `programKey` = ? AND `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProgramPrefModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        if (value.getKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKey());
        }
      }
    };
  }

  @Override
  public void replace(ProgramPrefModel value) {
    // Throws if called inside a suspending transaction. The write commits only if insert returns
    // and setTransactionSuccessful runs before endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProgramPrefModel.insert(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(ProgramPrefModel value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A model whose key pair matches no row deletes nothing and raises no error.
      __deletionAdapterOfProgramPrefModel.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProgramPrefModel> getAll(String programKey) {
    final String _sql = "SELECT * FROM programPref WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null programKey binds NULL, which = never matches in SQL, so the list comes back empty.
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is presized to the row count, and each row becomes one ProgramPrefModel in cursor
      // order.
      final List<ProgramPrefModel> _result = new ArrayList<ProgramPrefModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProgramPrefModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new ProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProgramPrefModel get(String programKey, String key) {
    final String _sql = "SELECT * FROM programPref WHERE programKey = ? AND `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound by position, 1 for programKey and 2 for key, matching the placeholder
    // order in the WHERE clause. A null for either gives no match.
    int _argIndex = 1;
    if (programKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, programKey);
    }
    _argIndex = 2;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are found by name, so the mapping works whatever order SELECT * returns the
      // columns in. A missing column throws.
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final ProgramPrefModel _result;
      // Only the first row is mapped; if none matches, null is returned.
      if(_cursor.moveToFirst()) {
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _result = new ProgramPrefModel(_tmpProgramKey,_tmpKey,_tmpValue);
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
