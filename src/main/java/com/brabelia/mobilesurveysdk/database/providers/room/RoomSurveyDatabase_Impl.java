package com.brabelia.mobilesurveysdk.database.providers.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import app.core.u1c0u1c3;
import app.core.u1c3u27a;
import app.core.u237u399;
import app.core.u237u456;
import app.core.u254u1c3;
import app.core.u25fu1c3;
import app.core.u268u456;
import app.core.u269u140;
import app.core.u56cu4c0;

/**
 * Schema and DAO access for the single respondents table. Its name must stay in step across
 * createAllTables, dropAllTables, validateMigration, createInvalidationTracker and clearAllTables.
 */
public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
  private volatile RoomRespondentDao respondentDao;

  @Override
  public final u269u140 createOpenHelper(u1c0u1c3 configuration) {
    // The first string after the callback must equal the identity hash inserted into
    // room_master_table below. Change both together or neither.
    final u237u456 _openCallback = new u237u456(configuration, new u237u456.u1c3(1) {
      @Override
      public void createAllTables(u268u456 _db) {
        // The (Object) cast lets instanceof compile against u268u456. A SQLiteDatabase goes
        // through u56cu4c0.ˋ and any other _db through _db.ˏ.
        if ((Object) _db instanceof SQLiteDatabase) {
          // Every column is NOT NULL, and guid alone is the primary key. validateMigration expects
          // exactly these eight columns.
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // OR REPLACE on the fixed key 42 keeps one row, so a rerun overwrites the hash.
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
        } else {
          _db.ˏ("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
        }
      }

      @Override
      public void dropAllTables(u268u456 _db) {
        // room_master_table is left in place. IF EXISTS avoids failing when respondents is already
        // gone.
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `respondents`");
        } else {
          _db.ˏ("DROP TABLE IF EXISTS `respondents`");
        }
      }

      @Override
      public void onCreate(u268u456 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i);
          }
        }
      }

      @Override
      public void onOpen(u268u456 _db) {
        // mDatabase is set before tracker setup and before the callbacks run.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((u237u399.u1c3) mCallbacks.get(_i)).ˊ(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(u268u456 db) {
        u25fu1c3.ˊ(db);
      }

      @Override
      public void onPostMigrate(u268u456 _db) {
      }

      @Override
      public void validateMigration(u268u456 _db) {
        // Capacity 8 matches the eight columns. The expected description is compared with one
        // built from _db for respondents, and any mismatch throws with both shown.
        final HashMap<String, u254u1c3.u269> _columnsRespondents = new HashMap<String, u254u1c3.u269>(8);
        // The flags mirror the CREATE statement: every column is NOT NULL, and only guid carries
        // 1.
        _columnsRespondents.put("guid", new u254u1c3.u269("guid", "TEXT", true, 1));
        _columnsRespondents.put("sid", new u254u1c3.u269("sid", "TEXT", true, 0));
        _columnsRespondents.put("status", new u254u1c3.u269("status", "TEXT", true, 0));
        _columnsRespondents.put("uploadStatus", new u254u1c3.u269("uploadStatus", "INTEGER", true, 0));
        _columnsRespondents.put("lastUploadTime", new u254u1c3.u269("lastUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("nextUploadTime", new u254u1c3.u269("nextUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("uploadRetry", new u254u1c3.u269("uploadRetry", "INTEGER", true, 0));
        _columnsRespondents.put("deleted", new u254u1c3.u269("deleted", "INTEGER", true, 0));
        final HashSet<u254u1c3.u131> _foreignKeysRespondents = new HashSet<u254u1c3.u131>(0);
        final HashSet<u254u1c3.If> _indicesRespondents = new HashSet<u254u1c3.If>(0);
        final u254u1c3 _infoRespondents = new u254u1c3("respondents", _columnsRespondents, _foreignKeysRespondents, _indicesRespondents);
        final Map<String, u254u1c3.u269> _existingColumnsRespondents = u254u1c3.ˋ(_db, "respondents");
        final Set<u254u1c3.u131> _existingForeignKeysRespondents = u254u1c3.ॱ(_db, "respondents");
        final Set<u254u1c3.If> _existingIndicesRespondents = u254u1c3.ˊ(_db, "respondents");
        final u254u1c3 _existingRespondents = new u254u1c3("respondents", _existingColumnsRespondents, _existingForeignKeysRespondents, _existingIndicesRespondents);
        if (!_infoRespondents.equals(_existingRespondents)) {
          throw new IllegalStateException("Migration didn't properly handle respondents(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomRespondentModel).\n"
                  + " Expected:\n" + _infoRespondents + "\n"
                  + " Found:\n" + _existingRespondents);
        }
      }
    }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
    final Context _context = configuration.ˎ;
    final u269u140.u131.u269 _configBuilder = new u269u140.u131.u269(_context);
    _configBuilder.ˏ = configuration.ˏ;
    _configBuilder.ˎ = _openCallback;
    final u269u140.u131 _sqliteConfig = _configBuilder.ˋ();
    final u269u140 _helper = configuration.ॱ.ˊ(_sqliteConfig);
    return _helper;
  }

  @Override
  public final u1c3u27a createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only respondents is passed to u1c3u27a, with no shadow tables or views.
    return new u1c3u27a(this, _shadowTablesMap, _viewTables, "respondents");
  }

  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final u268u456 _db = super.getOpenHelper().ˋ();
    try {
      // The DELETE runs in a transaction that is committed only if setTransactionSuccessful is
      // reached.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DELETE FROM `respondents`");
      } else {
        _db.ˏ("DELETE FROM `respondents`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction precedes VACUUM because SQLite rejects VACUUM inside an open transaction.
      // VACUUM is skipped when _db.ॱ() returns true.
      super.endTransaction();
      // The FULL checkpoint copies WAL contents into the main file, and the returned object is
      // closed immediately.
      _db.ˋ("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.ॱ()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "VACUUM");
        } else {
          _db.ˏ("VACUUM");
        }
      }
    }
  }

  @Override
  public final RoomRespondentDao getRespondentDao() {
    // Double-checked locking on a volatile field keeps RoomRespondentDaoImpl to one instance per
    // database object.
    if (respondentDao != null) {
      return respondentDao;
    } else {
      synchronized(this) {
        if(respondentDao == null) {
          respondentDao = new RoomRespondentDaoImpl(this);
        }
        return respondentDao;
      }
    }
  }
}
