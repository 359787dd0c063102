/*
 * Defines the single respondents table behind RoomSurveyDatabase and hands it to Room, which runs
 * the create, drop, open and migration-check steps when the helper from createOpenHelper opens the
 * database file. Each row is keyed by a TEXT guid and carries seven more NOT NULL columns: sid and
 * status as TEXT, and five INTEGER columns. createInvalidationTracker and clearAllTables work on
 * that same table. getRespondentDao builds one RoomRespondentDao per database instance and binds
 * it to this.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomRespondentDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class RoomSurveyDatabase_Impl extends RoomSurveyDatabase {
  /**
   * Created lazily by getRespondentDao. It is volatile so the lock-free read there sees an
   * instance fully published by another thread.
   */
  private volatile RoomRespondentDao respondentDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper checks against the file. The first string
    // after the delegate equals the value createAllTables stores in row 42 of room_master_table.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The (Object) cast lets instanceof compile against SupportSQLiteDatabase. A SQLiteDatabase goes
        // through its own execSQL and any other _db through _db.execSQL.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `respondents` (`guid` TEXT NOT NULL, `sid` TEXT NOT NULL, `status` TEXT NOT NULL, `uploadStatus` INTEGER NOT NULL, `lastUploadTime` INTEGER NOT NULL, `nextUploadTime` INTEGER NOT NULL, `uploadRetry` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`guid`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE keeps room_master_table at one row with id 42 even when this runs
        // again on an existing file.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9e5bcc034701f954ac9fdce29e75c66')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only respondents and leaves room_master_table. A later createAllTables still
        // succeeds because of its IF NOT EXISTS and OR REPLACE clauses.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `respondents`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `respondents`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when none were registered. Otherwise the callbacks run in list order,
        // and the size is read once.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialized and before any callback runs, so both
        // use the database that has just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step and clears FTS sync triggers through DBUtil. This schema
        // has no FTS table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The expected schema mirrors the CREATE TABLE statement: all eight columns have notNull
        // set to true, guid alone has primary-key position 1, and the rest have 0. For example, a
        // file where deleted allows NULL makes equals false, and the check below throws.
        final HashMap<String, TableInfo.Column> _columnsRespondents = new HashMap<String, TableInfo.Column>(8);
        _columnsRespondents.put("guid", new TableInfo.Column("guid", "TEXT", true, 1));
        _columnsRespondents.put("sid", new TableInfo.Column("sid", "TEXT", true, 0));
        _columnsRespondents.put("status", new TableInfo.Column("status", "TEXT", true, 0));
        _columnsRespondents.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0));
        _columnsRespondents.put("lastUploadTime", new TableInfo.Column("lastUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("nextUploadTime", new TableInfo.Column("nextUploadTime", "INTEGER", true, 0));
        _columnsRespondents.put("uploadRetry", new TableInfo.Column("uploadRetry", "INTEGER", true, 0));
        _columnsRespondents.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRespondents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRespondents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRespondents = new TableInfo("respondents", _columnsRespondents, _foreignKeysRespondents, _indicesRespondents);
        // Each TableInfo.read call queries the live respondents schema. The parts are recombined
        // under the same name so equals compares like with like.
        final Map<String, TableInfo.Column> _existingColumnsRespondents = TableInfo.read(_db, "respondents").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysRespondents = TableInfo.read(_db, "respondents").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesRespondents = TableInfo.read(_db, "respondents").indices;
        final TableInfo _existingRespondents = new TableInfo("respondents", _existingColumnsRespondents, _existingForeignKeysRespondents, _existingIndicesRespondents);
        if (!_infoRespondents.equals(_existingRespondents)) {
          throw new IllegalStateException("Migration didn't properly handle respondents(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomRespondentModel).\n"
                  + " Expected:\n" + _infoRespondents + "\n"
                  + " Found:\n" + _existingRespondents);
        }
      }
    }, "f9e5bcc034701f954ac9fdce29e75c66", "d4d6001e392f79a5917b4e952e00674a");
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // The configured factory chooses the SQLite implementation behind the helper. clearAllTables
    // later reaches that helper through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only respondents is passed to InvalidationTracker, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "respondents");
  }

  @Override
  public final void clearAllTables() {
    // Fails on the main thread unless main-thread queries are allowed, because the delete,
    // checkpoint and VACUUM block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, so if it throws, setTransactionSuccessful is skipped
      // and endTransaction rolls it back.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `respondents`");
      } else {
        _db.execSQL("DELETE FROM `respondents`");
      }
      super.setTransactionSuccessful();
    } finally {
      // endTransaction precedes VACUUM because SQLite rejects VACUUM inside an open transaction.
      // VACUUM is skipped when _db.inTransaction() returns true.
      super.endTransaction();
      // A full WAL checkpoint moves logged pages into the main file before VACUUM. The cursor is
      // closed immediately because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("VACUUM");
        } else {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public final RoomRespondentDao getRespondentDao() {
    // The lock-free fast path returns an existing DAO. The second null check inside the lock stops
    // two threads that both saw null from each building a DAO.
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
