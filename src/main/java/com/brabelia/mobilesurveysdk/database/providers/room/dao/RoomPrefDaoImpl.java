/*
 * Stores and looks up string values by key in the prefs table through the given RoomDatabase.
 * replace writes with INSERT OR REPLACE inside a transaction, so a repeated key overwrites its
 * value. get returns the value column of the first matching row.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.PrefModel;

import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings("unchecked")
public final class RoomPrefDaoImpl implements RoomPrefDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PrefModel> __insertionAdapterOfPrefModel;

  public RoomPrefDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPrefModel = new EntityInsertionAdapter<PrefModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `prefs`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PrefModel value) {
        // Binds key first and value second, matching the column list. A null on either side
        // becomes SQL NULL.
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
  public void replace(PrefModel pref) {
    // Throws if called inside a suspending transaction. The insert commits only when
    // setTransactionSuccessful is reached before endTransaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPrefModel.insert(pref);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String get(String key) {
    final String _sql = "SELECT value FROM prefs WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final String _result;
      // Returns null when no row has the key, and also when the stored value is NULL.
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
