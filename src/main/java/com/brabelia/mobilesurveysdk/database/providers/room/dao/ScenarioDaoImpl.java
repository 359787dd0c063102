/*
 * Keeps scenario scripts in the scenario table; each row is addressed by programKey together with
 * scenarioId. Four prebuilt adapters cover the writes: replace overwrites on conflict, insert
 * aborts on conflict, update rewrites a row found by its key, and delete removes one. Each public
 * write method wraps one adapter call in its own transaction. The two getAll overloads read either
 * all scenarios or only those for one programKey into a new list.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.util.CursorUtil;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioModel;

@SuppressWarnings("unchecked")
public final class ScenarioDaoImpl implements RoomScenarioDao {
  /**
   * Shared by all four adapters and both queries; every transaction and cursor is opened on it.
   */
  private final RoomDatabase database;

  /**
   * Backs replace(). It uses the same columns as scenarioInsertAdapter and differs only in the
   * conflict clause.
   */
  private final EntityInsertionAdapter scenarioReplaceAdapter;

  /**
   * Backs insert(). If the table declares a unique or primary key, OR ABORT makes a clashing row
   * fail the statement and throw.
   */
  private final EntityInsertionAdapter scenarioInsertAdapter;

  /**
   * Backs delete(). It binds only programKey and scenarioId, so the script of the passed model is
   * never compared.
   */
  private final EntityDeletionOrUpdateAdapter scenarioDeletionAdapter;

  /**
   * Backs update(). The key in the WHERE clause comes from the same model as the new values.
   */
  private final EntityDeletionOrUpdateAdapter scenarioUpdateAdapter;

  public ScenarioDaoImpl(RoomDatabase database) {
    this.database = database;
    this.scenarioReplaceAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenario`(`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenario(stmt, (ScenarioModel) value);
      }

      public void bindScenario(SupportSQLiteStatement stmt, ScenarioModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
      }
    };
    this.scenarioInsertAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `scenario`(`programKey`,`scenarioId`,`script`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenarioInsert(stmt, (ScenarioModel) value);
      }

      public void bindScenarioInsert(SupportSQLiteStatement stmt, ScenarioModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
      }
    };
    this.scenarioDeletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenario` WHERE `programKey` = ? AND `scenarioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenarioKey(stmt, (ScenarioModel) value);
      }

      public void bindScenarioKey(SupportSQLiteStatement stmt, ScenarioModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
      }
    };
    this.scenarioUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // Positions 1 to 3 are the new values and positions 4 and 5 are the WHERE key, all read
        // from one model. programKey and scenarioId are therefore set to the values they already
        // have, and only script can change.
        return "UPDATE OR ABORT `scenario` SET `programKey` = ?,`scenarioId` = ?,`script` = ? WHERE `programKey` = ? AND `scenarioId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenarioUpdate(stmt, (ScenarioModel) value);
      }

      public void bindScenarioUpdate(SupportSQLiteStatement stmt, ScenarioModel value) {
        if (value.getProgramKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgramKey());
        }
        stmt.bindLong(2, value.getScenarioId());
        if (value.getScript() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScript());
        }
        // Repeats the programKey binding for the WHERE clause. A null programKey makes programKey
        // = NULL never true, so nothing is updated.
        if (value.getProgramKey() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProgramKey());
        }
        stmt.bindLong(5, value.getScenarioId());
      }
    };
  }

  @Override
  public void delete(final ScenarioModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.scenarioDeletionAdapter.handle(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Unlike replace, a key clash surfaces as an exception from insert. The finally block then ends
   * the transaction without marking it successful, so nothing is written.
   */
  @Override
  public void insert(final ScenarioModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.scenarioInsertAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void replace(final ScenarioModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.scenarioReplaceAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void update(final ScenarioModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.scenarioUpdateAdapter.handle(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<ScenarioModel> getAll() {
    // Unfiltered and unordered: returns every scenario for every programKey.
    final String _sql = "SELECT * FROM scenario";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      // Pre-sized from the cursor's row count. The cursor and the pooled query are released in
      // finally even if reading throws.
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        _item = new ScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ScenarioModel> getAll(final String programKey) {
    // A null programKey binds NULL, and programKey = NULL matches nothing, so getAll(null) returns
    // an empty list rather than all rows.
    final String _sql = "SELECT * FROM scenario WHERE programKey = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (programKey == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, programKey);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfProgramKey = CursorUtil.getColumnIndexOrThrow(_cursor, "programKey");
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfScript = CursorUtil.getColumnIndexOrThrow(_cursor, "script");
      final List<ScenarioModel> _result = new ArrayList<ScenarioModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioModel _item;
        final String _tmpProgramKey;
        _tmpProgramKey = _cursor.getString(_cursorIndexOfProgramKey);
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpScript;
        _tmpScript = _cursor.getString(_cursorIndexOfScript);
        _item = new ScenarioModel(_tmpProgramKey,_tmpScenarioId,_tmpScript);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
