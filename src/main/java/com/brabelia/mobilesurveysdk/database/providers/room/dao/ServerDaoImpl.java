/*
 * Stores and reads server rows in the `servers` table through a Room database handle. The
 * constructor builds one insert adapter, one update adapter and one shared delete statement, and
 * the write methods reuse them. Each write runs inside a transaction that `finally` always ends,
 * so it commits only if every step before `setTransactionSuccessful` succeeded. The read methods
 * bind their argument into a pooled query, map each cursor row to a `ServerModel`, and close the
 * cursor and release the query on every path.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.ServerModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ServerDaoImpl implements RoomServerDao {
  // Database handle shared by every method here; all transactions, queries and adapters go through
  // it.
  private final RoomDatabase __db;

  // Writes a new row from the five `ServerModel` fields; it is built once and reused by each call
  // to `insert`.
  private final EntityInsertionAdapter __insertionAdapterOfServerModel;

  // Rewrites every column of the row whose `serverId` equals the model's own `serverId`; it is
  // used by `update`.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfServerModel;

  // One compiled statement that empties the table, reused through acquire and release in
  // `_deleteAll`.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ServerDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServerModel = new EntityInsertionAdapter<ServerModel>(__db) {
      @Override
      public String createQuery() {
        // Under `OR ABORT`, a constraint conflict such as a repeated key stops the statement and
        // raises an exception. `insert` then skips `setTransactionSuccessful`, so the transaction
        // rolls back.
        return "INSERT OR ABORT INTO `servers`(`serverId`,`name`,`host`,`clientId`,`clientSecret`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerModel value) {
        // Bind positions 1 to 5 follow the column order in the INSERT text. A null getter value is
        // stored as SQL NULL instead of being passed to `bindString`.
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getClientSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientSecret());
        }
      }
    };
    this.__updateAdapterOfServerModel = new EntityDeletionOrUpdateAdapter<ServerModel>(__db) {
      @Override
      public String createQuery() {
        // The WHERE key comes from the same object as the SET values, so this statement cannot
        // move a row to a new `serverId`. If no row has that key, nothing changes.
        return "UPDATE OR ABORT `servers` SET `serverId` = ?,`name` = ?,`host` = ?,`clientId` = ?,`clientSecret` = ? WHERE `serverId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ServerModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getClientId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClientId());
        }
        if (value.getClientSecret() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClientSecret());
        }
        // Position 6 fills the WHERE clause with the model's key. With a null key, `serverId =
        // NULL` is never true in SQL, so no row is updated.
        if (value.getServerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getServerId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes every server row.
        final String _query = "DELETE FROM servers";
        return _query;
      }
    };
  }

  @Override
  public void _deleteAll() {
    // Room checks the calling context before any database work; if the check fails, no statement
    // is acquired.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, so
    // the `finally` block returns it even when `execute` throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.execute();
      // Marking success must be the last step in the `try`. If `execute` throws, this is skipped
      // and `endTransaction` rolls the delete back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(final ServerModel serverModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds `serverModel` and runs the INSERT. An abort on conflict propagates out
      // of this method after the rollback.
      __insertionAdapterOfServerModel.insert(serverModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ServerModel serverModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // `handle` binds the model and runs the UPDATE. The count of changed rows it reports is
      // ignored here, so updating a missing row passes silently.
      __updateAdapterOfServerModel.handle(serverModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ServerModel get(final String serverId) {
    // Reads the row for one key and returns null if there is none.
    final String _sql = "SELECT * FROM servers WHERE serverId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null `serverId` is bound as NULL. Because `serverId = NULL` never matches in SQL, a null
    // argument always yields a null result.
    if (serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverId);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor must be closed and the pooled query released after mapping; the `finally` below
    // does both, even when a column lookup throws.
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Column indexes are resolved by name once per query, and a missing column throws here
      // before any row is read.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final ServerModel _result;
      // Only the first row is mapped; if no row matched, the method returns null instead of
      // throwing.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _result = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ServerModel getByName(final String name) {
    // `name` is not the key used by the UPDATE, so several rows may share it. With no ORDER BY,
    // which matching row `moveToFirst` returns is not fixed.
    final String _sql = "SELECT * FROM servers WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      final ServerModel _result;
      // For example, if two servers are both named "a", one of them is returned and the other is
      // ignored.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _result = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ServerModel> get() {
    // Reads every server row with no filter and no ordering; the query takes zero bound arguments.
    final String _sql = "SELECT * FROM servers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
      final int _cursorIndexOfClientSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "clientSecret");
      // The list is sized to the row count up front. An empty table yields an empty list, never
      // null.
      final List<ServerModel> _result = new ArrayList<ServerModel>(_cursor.getCount());
      // `moveToNext` starts before the first row, so the loop visits each row exactly once, in
      // cursor order.
      while(_cursor.moveToNext()) {
        final ServerModel _item;
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        final String _tmpClientId;
        _tmpClientId = _cursor.getString(_cursorIndexOfClientId);
        final String _tmpClientSecret;
        _tmpClientSecret = _cursor.getString(_cursorIndexOfClientSecret);
        _item = new ServerModel(_tmpServerId,_tmpName,_tmpHost,_tmpClientId,_tmpClientSecret);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor after the loop is safe because each `ServerModel` already holds its own
      // strings.
      _cursor.close();
      _statement.release();
    }
  }
}
