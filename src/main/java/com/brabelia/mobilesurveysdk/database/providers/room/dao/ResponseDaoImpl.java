/*
 * Stores and reads three separate string key/value tables, responses, responseControls and
 * respondentValues, through one RoomDatabase passed to the constructor. Each table gets a prebuilt
 * INSERT OR REPLACE adapter. The insert methods run that adapter inside their own transaction. The
 * get methods read every row into a fresh list, and the delete methods build an IN clause sized to
 * the given keys. The three groups differ only in table name and row type, so a change to one
 * usually needs the same change in the other two.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueEntry;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueItem;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.KeyValueRecord;

@SuppressWarnings("unchecked")
public final class ResponseDaoImpl implements RoomResponseDao {
  /**
   * Shared by every adapter and query below; all transactions and cursors are opened on it.
   */
  private final RoomDatabase database;

  /**
   * Writes KeyValueItem rows into responses. It is built once in the constructor and reused by
   * every insertResponse call.
   */
  private final EntityInsertionAdapter responseInsertionAdapter;

  private final EntityInsertionAdapter responseControlInsertionAdapter;

  private final EntityInsertionAdapter respondentValueInsertionAdapter;

  /**
   * Only builds the three insertion adapters. No SQL runs until an insert, get or delete method is
   * called.
   */
  public ResponseDaoImpl(RoomDatabase database) {
    this.database = database;
    this.responseInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        // OR REPLACE means that if the table declares a unique or primary key, a new row that
        // clashes with it replaces the old row instead of failing. Inserting the same key twice
        // then leaves the later value.
        return "INSERT OR REPLACE INTO `responses`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        // The cast assumes only KeyValueItem objects reach this adapter; any other type fails here
        // with ClassCastException.
        bindResponse(stmt, (KeyValueItem) value);
      }

      public void bindResponse(SupportSQLiteStatement stmt, KeyValueItem value) {
        // A null field goes through bindNull with only its position and a non-null one through bindString with the
        // string. Every nullable column in this file follows this split.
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
    // Same shape as the responses adapter, but it writes KeyValueEntry rows into responseControls.
    this.responseControlInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `responseControls`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindResponseControl(stmt, (KeyValueEntry) value);
      }

      public void bindResponseControl(SupportSQLiteStatement stmt, KeyValueEntry value) {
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
    // Same shape again, for KeyValueRecord rows in respondentValues.
    this.respondentValueInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `respondentValues`(`key`,`value`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindRespondentValue(stmt, (KeyValueRecord) value);
      }

      public void bindRespondentValue(SupportSQLiteStatement stmt, KeyValueRecord value) {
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
  public void insertRespondentValue(final KeyValueRecord next) {
    // Room's check runs first, so a call from the wrong context fails before any transaction is
    // opened.
    this.database.assertNotSuspendingTransaction();
    // The single insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the write back.
    this.database.beginTransaction();
    try {
      this.respondentValueInsertionAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertResponse(final KeyValueItem next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.responseInsertionAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertResponseControl(final KeyValueEntry next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.responseControlInsertionAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<KeyValueItem> getResponse() {
    // Reads the whole table with no filter and no ORDER BY, so row order is whatever SQLite
    // returns.
    final String _sql = "SELECT * FROM responses";
    // Takes a query object with zero bind arguments from Room's pool. The finally block hands it
    // back with release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // rather than producing partial data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      // Sized to the row count up front. An empty table yields an empty list, never null.
      final List<KeyValueItem> _result = new ArrayList<KeyValueItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValueItem _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new KeyValueItem(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and release is called on the statement even when reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyValueEntry> getResponseControl() {
    // Same read path as getResponse, producing KeyValueEntry objects from responseControls.
    final String _sql = "SELECT * FROM responseControls";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<KeyValueEntry> _result = new ArrayList<KeyValueEntry>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValueEntry _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new KeyValueEntry(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyValueRecord> getRespondentValue() {
    // Same read path again, producing KeyValueRecord objects from respondentValues.
    final String _sql = "SELECT * FROM respondentValues";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
      final List<KeyValueRecord> _result = new ArrayList<KeyValueRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValueRecord _item;
        final String _tmpKey;
        _tmpKey = _cursor.getString(_cursorIndexOfKey);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        _item = new KeyValueRecord(_tmpKey,_tmpValue);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteResponses(final List<String> keys) {
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    // The SQL is built on each call because the placeholder count depends on keys. For keys "a"
    // and "b" the text becomes DELETE FROM responses WHERE `key` IN (?,?).
    _stringBuilder.append("DELETE FROM responses WHERE `key` IN (");
    // keys must not be null, since size() is called on it directly.
    final int _inputSize = keys.size();
    // appends one "?" placeholder per key
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    // Bind positions start at 1 and follow list order, so the first key fills the first
    // placeholder.
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        // A null key is bound as SQL NULL. Because key IN (NULL) is never true in SQL, that entry
        // matches no row.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Binding happens before the transaction and only the execution is wrapped. If
    // executeUpdateDelete throws, the rollback leaves the table as it was.
    this.database.beginTransaction();
    try {
      // The affected-row count returned here is discarded, so callers cannot tell how many of the
      // keys matched.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteResponseControls(final List<String> keys) {
    // Same IN-list delete as deleteResponses, against responseControls.
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM responseControls WHERE `key` IN (");
    final int _inputSize = keys.size();
    // appends one "?" placeholder per key
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void deleteRespondentValue(final List<String> keys) {
    // Same IN-list delete again, against respondentValues.
    this.database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = new StringBuilder();
    _stringBuilder.append("DELETE FROM respondentValues WHERE `key` IN (");
    final int _inputSize = keys.size();
    // appends one "?" placeholder per key
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : keys) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
