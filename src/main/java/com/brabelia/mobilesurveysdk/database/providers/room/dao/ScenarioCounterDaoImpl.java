package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import app.core.u1c3u3f3;
import app.core.u1c3u458;
import app.core.u237u399;
import app.core.u251;
import app.core.u269u142;
import app.core.u4c0;
import com.brabelia.mobilesurveysdk.database.providers.room.entity.ScenarioCounterModel;

/**
 * Data access for scenarioCounter rows, which are identified by scenarioId together with surveyId:
 * delete and the two-argument get both match on the pair.
 */
@SuppressWarnings("unchecked")
public final class ScenarioCounterDaoImpl implements RoomScenarioCounterDao {
  private final u237u399 database;

  private final u1c3u3f3 insertionAdapter;

  private final u1c3u458 deletionAdapter;

  public ScenarioCounterDaoImpl(u237u399 database) {
    this.database = database;
    this.insertionAdapter = new u1c3u3f3(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenarioCounter`(`scenarioId`,`surveyId`,`currentHourCount`,`currentDayCount`,`currentWeekCount`,`totalCount`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(u269u142 stmt, Object value) {
        bindScenarioCounter(stmt, (ScenarioCounterModel) value);
      }

      // The six placeholders follow the INSERT's column order. Position 2 is the surveyId column,
      // filled from getValue(). scenarioId and the four counts are bound through ˊ with no null
      // branch.
      public void bindScenarioCounter(u269u142 stmt, ScenarioCounterModel value) {
        stmt.ˊ(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.ॱ(2);
        } else {
          stmt.ˎ(2, value.getValue());
        }
        stmt.ˊ(3, value.getCurrentHourCount());
        stmt.ˊ(4, value.getCurrentDayCount());
        stmt.ˊ(5, value.getCurrentWeekCount());
        stmt.ˊ(6, value.getTotalCount());
      }
    };
    this.deletionAdapter = new u1c3u458(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenarioCounter` WHERE `scenarioId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(u269u142 stmt, Object value) {
        bindScenarioCounterKey(stmt, (ScenarioCounterModel) value);
      }

      // Only the two identifying columns are bound, so deletion ignores the counts held in the
      // model.
      public void bindScenarioCounterKey(u269u142 stmt, ScenarioCounterModel value) {
        stmt.ˊ(1, value.getScenarioId());
        if (value.getValue() == null) {
          stmt.ॱ(2);
        } else {
          stmt.ˎ(2, value.getValue());
        }
      }
    };
  }

  /**
   * If no row matches both columns, the DELETE removes nothing.
   */
  @Override
  public void delete(final ScenarioCounterModel next) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.deletionAdapter.handle(next);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * On a uniqueness conflict the stored row is replaced, so the counts become exactly the model's
   * values. Nothing is added to the existing totals.
   */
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

  /**
   * Returns the first matching row, or null when none matches. A null surveyId is bound as null,
   * and `surveyId = NULL` is never true in SQL, so that call always returns null.
   */
  @Override
  public ScenarioCounterModel get(final long scenarioId, final String surveyId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ? AND surveyId = ?";
    final u251 _statement = u251.ॱ(_sql, 2);
    // binding types: 1 = null, 2 = long, 4 = string
    _statement.ˊ[1] = 2;
    _statement.ˏ[1] = scenarioId;
    if (surveyId == null) {
      _statement.ˊ[2] = 1;
    } else {
      _statement.ˊ[2] = 4;
      _statement.ॱ[2] = surveyId;
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfScenarioId = u4c0.ˎ(_cursor, "scenarioId");
      final int _cursorIndexOfSurveyId = u4c0.ˎ(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = u4c0.ˎ(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = u4c0.ˎ(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = u4c0.ˎ(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = u4c0.ˎ(_cursor, "totalCount");
      final ScenarioCounterModel _result;
      // Only the first row is read; any further matches are ignored.
      if(_cursor.moveToFirst()) {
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
        _result = new ScenarioCounterModel(_tmpScenarioId,_tmpValue,_tmpCurrentHourCount,_tmpCurrentDayCount,_tmpCurrentWeekCount,_tmpTotalCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.ˊ();
    }
  }

  /**
   * Returns all rows for one scenarioId across every surveyId, or an empty list when there are
   * none.
   */
  @Override
  public List<ScenarioCounterModel> get(final long scenarioId) {
    final String _sql = "SELECT * FROM scenarioCounter WHERE scenarioId = ?";
    final u251 _statement = u251.ॱ(_sql, 1);
    // binding type 2 = long
    _statement.ˊ[1] = 2;
    _statement.ˏ[1] = scenarioId;
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = this.database.query(_statement, null);
    try {
      final int _cursorIndexOfScenarioId = u4c0.ˎ(_cursor, "scenarioId");
      final int _cursorIndexOfSurveyId = u4c0.ˎ(_cursor, "surveyId");
      final int _cursorIndexOfCurrentHourCount = u4c0.ˎ(_cursor, "currentHourCount");
      final int _cursorIndexOfCurrentDayCount = u4c0.ˎ(_cursor, "currentDayCount");
      final int _cursorIndexOfCurrentWeekCount = u4c0.ˎ(_cursor, "currentWeekCount");
      final int _cursorIndexOfTotalCount = u4c0.ˎ(_cursor, "totalCount");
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
      _statement.ˊ();
    }
  }
}
