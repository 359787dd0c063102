/*
 * Reads and writes rows of the customData table, which has a key column and a value column,
 * through the RoomDatabase passed in at construction. Writes go through a prepared INSERT OR
 * REPLACE adapter inside a transaction, so storing a key that already exists overwrites its value.
 * Reads acquire a pooled query, run it and map each cursor row to a CustomDataModel or a String.
 * The cursor is closed and the query released in finally.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.CustomDataModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RoomCustomDataDaoImpl implements RoomCustomDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomDataModel> __insertionAdapterOfCustomDataModel;

  public RoomCustomDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds key to parameter 1 and value to parameter 2. A null on either side is bound as SQL
    // NULL, since bindString cannot take a null.
    this.__insertionAdapterOfCustomDataModel = new EntityInsertionAdapter<CustomDataModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `customData`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomDataModel value) {
        if (value.getKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getKey());
        }
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void replace(CustomDataModel data) {
    // Throws if called inside a suspending transaction. The insert commits only if
    // setTransactionSuccessful runs before endTransaction, so a failing insert leaves the table
    // unchanged.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomDataModel.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<CustomDataModel> getAll() {
    final String _sql = "SELECT * FROM customData";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // The list is sized from the row count. Columns are looked up by name, so a missing key or
      // value column throws before any row is read.
      final List<CustomDataModel> _result = new ArrayList<CustomDataModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CustomDataModel _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new CustomDataModel(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String get(String cdkey) {
    final String _sql = "SELECT value FROM customData WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (cdkey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cdkey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // Only the first matching row is read. No row gives null, so a caller cannot tell a missing
      // key from a stored NULL value.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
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
