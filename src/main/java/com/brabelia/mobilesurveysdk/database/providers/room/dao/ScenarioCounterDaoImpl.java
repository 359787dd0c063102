/*
 * Persists counters in the scenarioCounter table; its queries address a row by scenarioId together
 * with surveyId. replace writes a whole counter row with INSERT OR REPLACE, and delete removes the
 * row matching both keys; each runs inside its own transaction. The two get overloads read either
 * one row for a scenario and survey, or every row for a scenario. On every write the model's
 * getValue() supplies the surveyId column, and the reads pass surveyId back as the second
 * constructor argument.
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
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

@SuppressWarnings("unchecked")
public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
  /**
   * Shared by both adapters and both queries; every transaction and cursor is opened on it.
   */
  private final RoomDatabase database;

  /**
   * Used only by replace. If the table declares a unique or primary key, OR REPLACE lets a write
   * over an existing key swap the stored row instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Used only by delete. It binds just the two key columns, so the count fields of the passed
   * model play no part in which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  public ScenarioCounterDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenarioCounter`(`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenarioCounter(stmt, (ScenarioCounterModel) value);
      }

      // The six placeholders follow the INSERT's column order. Position 2 is the surveyId column,
      // filled from getValue(). scenarioId and the four counts are bound through bindLong with no null
      // branch.
      public void bindScenarioCounter(SupportSQLiteStatement stmt, ScenarioCounterModel value) {
        stmt.bindLong(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
        stmt.bindLong(3, value.getCurrentHourCount());
        stmt.bindLong(4, value.getCurrentDayCount());
        stmt.bindLong(5, value.getCurrentWeekCount());
        stmt.bindLong(6, value.getTotalCount());
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public String createQuery() {
        // With a null surveyId the second condition becomes surveyId = NULL, which is never true
        // in SQL, so no row is deleted.
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Object value) {
        bindScenarioCounterKey(stmt, (ScenarioCounterModel) value);
      }

      public void bindScenarioCounterKey(SupportSQLiteStatement stmt, ScenarioCounterModel value) {
        stmt.bindLong(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getValue());
        }
      }
    };
  }

  @Override
  public void delete(final ScenarioCounterModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // handle binds the model through bindScenarioCounterKey and executes once. Its return value
      // is ignored, so deleting a row that is absent is silent.
      this.deletionAdapter.handle(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void replace(final ScenarioCounterModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertionAdapter.insert(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public ScenarioCounterModel get(final long scenarioId, final String surveyId) {
    // Both conditions must match. A null surveyId makes surveyId = ? never true, so the method
    // then returns null.
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
    // Two bind arguments, filled at positions 1 and 2 before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, scenarioId);
    if (surveyId == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, surveyId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final ScenarioCounterModel _result;
      // Only the first row is read, and any further rows sharing scenarioId and surveyId are
      // ignored. If no row matches, the result is null.
      if(_cursor.moveToFirst()) {
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        // The surveyId column goes into the constructor's second argument, the same slot that
        // getValue() reads from when writing.
        _tmpValue = _cursor.getString(_cursorIndexOfSurveyId);
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _result = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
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
  public List<ScenarioCounterModel> get(final long scenarioId) {
    // Returns every counter row for the scenario across all surveys, or an empty list if there are
    // none.
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, scenarioId);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfScenarioId = CursorUtil.getColumnIndexOrThrow(_cursor, "scenarioId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = CursorUtil.getColumnIndexOrThrow(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalCount");
      final List<ScenarioCounterModel> _result = new ArrayList<ScenarioCounterModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ScenarioCounterModel _item;
        final long _tmpScenarioId;
        _tmpScenarioId = _cursor.getLong(_cursorIndexOfScenarioId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfSurveyId);
        final long _tmpCurrentHourCount;
        _tmpCurrentHourCount = _cursor.getLong(_cursorIndexOfCurrentHourCount);
        final long _tmpCurrentDayCount;
        _tmpCurrentDayCount = _cursor.getLong(_cursorIndexOfCurrentDayCount);
        final long _tmpCurrentWeekCount;
        _tmpCurrentWeekCount = _cursor.getLong(_cursorIndexOfCurrentWeekCount);
        final long _tmpTotalCount;
        _tmpTotalCount = _cursor.getLong(_cursorIndexOfTotalCount);
        _item = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
