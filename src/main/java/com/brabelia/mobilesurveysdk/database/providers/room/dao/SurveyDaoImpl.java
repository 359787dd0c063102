/*
 * Writes and reads survey rows in the `surveys` table, where each row is addressed by the pair
 * `serverId` and `surveyId`. The constructor builds insert, delete and update adapters once, and
 * the matching write methods run them inside a transaction that rolls back unless the adapter call
 * returns normally. The `deleted` field is stored as the integer 1 or 0 and read back as a
 * boolean, and the read methods use that column to filter out rows or keep them. Every read closes
 * its cursor and releases its pooled query in a `finally` block.
 */
package com.brabelia.mobilesurveysdk.database.providers.room.dao;

import android.database.Cursor;

import com.brabelia.mobilesurveysdk.database.providers.room.entity.SurveyModel;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyDaoImpl implements RoomSurveyDao {
  private final RoomDatabase __db;

  // Writes all eight `SurveyModel` fields as a new row; `insert` uses it.
  private final EntityInsertionAdapter __insertionAdapterOfSurveyModel;

  // Removes the row that matches the model's `serverId` and `surveyId`; the other fields of the
  // model are not read.
  private final EntityDeletionOrUpdateAdapter __deleteAdapterOfSurveyModel;

  // Rewrites all eight columns of the row keyed by the model's own `serverId` and `surveyId`.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSurveyModel;

  public SurveyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveyModel = new EntityInsertionAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // Under `OR ABORT`, a conflict on a constraint such as the key pair throws, and the
        // surrounding transaction in `insert` rolls back.
        return "INSERT OR ABORT INTO `surveys`(`serverId`,`surveyId`,`name`,`description`,`companyId`,`languages`,`packageVersion`,`deleted`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // `companyId` and `packageVersion` are primitive `int` values here, so they have no null
        // branch and are always bound as numbers.
        stmt.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguages());
        }
        stmt.bindLong(7, value.getPackageVersion());
        final int _tmp;
        // The boolean is stored as 1 or 0. For example, a model with `isDeleted()` true writes 1
        // into position 8.
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
      }
    };
    this.__deleteAdapterOfSurveyModel = new EntityDeletionOrUpdateAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // Both key parts must match. A null part binds NULL, which never equals a stored value, so
        // nothing is deleted.
        return "DELETE FROM `surveys` WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
      }
    };
    this.__updateAdapterOfSurveyModel = new EntityDeletionOrUpdateAdapter<SurveyModel>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 8 are the new values and positions 9 and 10 are the WHERE key. Both come
        // from the same model, so the key pair itself never changes.
        return "UPDATE OR ABORT `surveys` SET `serverId` = ?,`surveyId` = ?,`name` = ?,`description` = ?,`companyId` = ?,`languages` = ?,`packageVersion` = ?,`deleted` = ? WHERE `serverId` = ? AND `surveyId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveyModel value) {
        if (value.getServerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSurveyId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getCompanyId());
        if (value.getLanguages() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLanguages());
        }
        stmt.bindLong(7, value.getPackageVersion());
        final int _tmp;
        _tmp = value.isDeleted() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // Positions 9 and 10 repeat the key getters after the eight SET values. Reordering these
        // binds would make the UPDATE target a different row or none.
        if (value.getServerId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getServerId());
        }
        if (value.getSurveyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSurveyId());
        }
      }
    };
  }

  @Override
  public void insert(final SurveyModel surveyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the INSERT for `surveyModel`. A conflict exception leaves this method before
      // `setTransactionSuccessful`, so nothing is committed.
      __insertionAdapterOfSurveyModel.insert(surveyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SurveyModel surveyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The reported count of deleted rows is dropped, so deleting a survey that is not stored
      // completes without error.
      __deleteAdapterOfSurveyModel.handle(surveyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final SurveyModel surveyModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Updating a key pair that has no row changes nothing and raises nothing.
      __updateAdapterOfSurveyModel.handle(surveyModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<SurveyModel> get(final boolean deleted) {
    // Returns every survey whose `deleted` column equals the flag, across all servers, with no
    // ordering.
    final String _sql = "SELECT * FROM surveys WHERE deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is turned into the same 1 or 0 that the write adapters store, so `true` matches
    // rows written with `isDeleted()` true.
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      // Indexes are looked up by column name, so the mapping below does not depend on the column
      // order of `SELECT *`.
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      // Sized to the number of matching rows; when no row matches, an empty list is returned.
      final List<SurveyModel> _result = new ArrayList<SurveyModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SurveyModel _item;
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        // `getInt` reads the numeric columns into `int`, matching the constructor's parameter
        // types. A stored NULL would come back as 0, by Android's `Cursor` behaviour.
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        // Any nonzero stored value reads as true, not just 1.
        _tmpDeleted = _tmp_1 != 0;
        _item = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public SurveyModel get(final String _serverId, final String _surveyId, final boolean deleted) {
    // Finds one survey by key pair only if its `deleted` flag also equals the argument. For
    // example, asking with `false` for a survey stored with 1 returns null.
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The three arguments bind in the order they appear in the SQL. A null id binds NULL and so
    // matches no row.
    if (_serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _serverId);
    }
    _argIndex = 2;
    if (_surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _surveyId);
    }
    _argIndex = 3;
    final int _tmp;
    _tmp = deleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final SurveyModel _result;
      // At most one row matches a key pair, and when none does, the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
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
  public SurveyModel get(final String _serverId, final String _surveyId) {
    // Finds a survey by key pair whatever its `deleted` flag, so a row flagged deleted is still
    // returned. This differs from the three-argument overload.
    final String _sql = "SELECT * FROM surveys WHERE serverId = ? AND surveyId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (_serverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _serverId);
    }
    _argIndex = 2;
    if (_surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _surveyId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement, null);
    try {
      final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
      final int _cursorIndexOfLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "languages");
      final int _cursorIndexOfPackageVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "packageVersion");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final SurveyModel _result;
      // The row's stored flag is copied into the result. A caller that needs only non-deleted
      // surveys has to check `isDeleted()` on what this returns.
      if(_cursor.moveToFirst()) {
        final String _tmpServerId;
        _tmpServerId = _cursor.getString(_cursorIndexOfServerId);
        final String _tmpSurveyId;
        _tmpSurveyId = _cursor.getString(_cursorIndexOfSurveyId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final int _tmpCompanyId;
        _tmpCompanyId = _cursor.getInt(_cursorIndexOfCompanyId);
        final String _tmpLanguages;
        _tmpLanguages = _cursor.getString(_cursorIndexOfLanguages);
        final int _tmpPackageVersion;
        _tmpPackageVersion = _cursor.getInt(_cursorIndexOfPackageVersion);
        final boolean _tmpDeleted;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDeleted);
        _tmpDeleted = _tmp_1 != 0;
        _result = new SurveyModel(_tmpServerId,_tmpSurveyId,_tmpName,_tmpDescription,_tmpCompanyId,_tmpLanguages,_tmpPackageVersion,_tmpDeleted);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The query is released only after the cursor is closed, matching the order used by every
      // other read in this class.
      _cursor.close();
      _statement.release();
    }
  }
}
