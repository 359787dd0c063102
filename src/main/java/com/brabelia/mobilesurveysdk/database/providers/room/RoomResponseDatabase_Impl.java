/*
 * Defines the SQLite schema behind RoomResponseDatabase as four key-value tables, responses,
 * responseControls, respondentValues and customData, each keyed by a TEXT key, and hands that
 * schema to Room. createOpenHelper wraps the create, drop, open and migration-check steps in a
 * RoomOpenHelper, and Room runs them when the helper opens the database file.
 * createInvalidationTracker lists the same four tables so Room can report writes to them.
 * clearAllTables empties all four in one transaction. The two DAO getters each build their DAO
 * once per database instance and pass this, so DAO work goes through the same database object.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomCustomDataDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomCustomDataDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomResponseDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.ResponseDaoImpl;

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

public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  /**
   * Created lazily by getResponseDao. It is volatile so a thread reading it outside the lock sees
   * an instance that another thread has fully published.
   */
  private volatile RoomResponseDao responseDao;

  /**
   * Built lazily by getCustomDataDao with the same double-checked pattern as responseDao, and
   * guarded by the same lock on this.
   */
  private volatile RoomCustomDataDao customDataDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 given to Delegate is the schema version that RoomOpenHelper compares with the file's
    // stored version to decide between creating, migrating or just opening. The first string after
    // the delegate is the same value createAllTables writes into row 42 of room_master_table, so a
    // file created here matches it when it is reopened.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The (Object) cast lets instanceof compile against SupportSQLiteDatabase. A SQLiteDatabase gets the
        // statement through its own execSQL and any other _db through _db.execSQL. Every statement in this
        // class follows the same two-way pattern.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE keeps room_master_table at one row with id 42, even when
        // createAllTables runs again on a file that already has that row.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
        } else {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the four data tables and leaves room_master_table in place. A later
        // createAllTables still succeeds because every statement there uses IF NOT EXISTS or OR
        // REPLACE.
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `responses`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `responses`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `responseControls`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `responseControls`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `respondentValues`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `respondentValues`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `customData`");
        } else {
          _db.execSQL("DROP TABLE IF EXISTS `customData`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was registered. Otherwise the callbacks run in list
        // order, and the size is read once before the loop starts.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before internalInitInvalidationTracker and before any callback, so the
        // tracker and every callback work on the database that has just opened.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Each entry is cast to RoomDatabase.Callback, so an entry of any other type throws
          // ClassCastException here and stops the remaining callbacks.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step and clears FTS sync triggers through DBUtil. This schema
        // declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // Each block builds the table Room expects and compares it with the live file. The Column
        // arguments are name, type, notNull and primary-key position, so key is NOT NULL at
        // position 1, and value is nullable with position 0, meaning it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsResponses = new HashMap<String, TableInfo.Column>(2);
        _columnsResponses.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsResponses.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponses = new TableInfo("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        // Each TableInfo.read call queries the live schema of responses. The three results go into
        // a TableInfo with the same name, so equals compares columns, foreign keys and indices
        // like with like.
        final Map<String, TableInfo.Column> _existingColumnsResponses = TableInfo.read(_db, "responses").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysResponses = TableInfo.read(_db, "responses").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesResponses = TableInfo.read(_db, "responses").indices;
        final TableInfo _existingResponses = new TableInfo("responses", _existingColumnsResponses, _existingForeignKeysResponses, _existingIndicesResponses);
        // A mismatch throws with both schemas printed. For example, a migration that leaves key
        // nullable is reported here rather than leaving a table that differs from what the DAOs
        // expect.
        if (!_infoResponses.equals(_existingResponses)) {
          throw new IllegalStateException("Migration didn't properly handle responses(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomResponseModel).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, TableInfo.Column> _columnsResponseControls = new HashMap<String, TableInfo.Column>(2);
        _columnsResponseControls.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsResponseControls.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResponseControls = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResponseControls = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResponseControls = new TableInfo("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final Map<String, TableInfo.Column> _existingColumnsResponseControls = TableInfo.read(_db, "responseControls").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysResponseControls = TableInfo.read(_db, "responseControls").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesResponseControls = TableInfo.read(_db, "responseControls").indices;
        final TableInfo _existingResponseControls = new TableInfo("responseControls", _existingColumnsResponseControls, _existingForeignKeysResponseControls, _existingIndicesResponseControls);
        if (!_infoResponseControls.equals(_existingResponseControls)) {
          throw new IllegalStateException("Migration didn't properly handle responseControls(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomResponseControlModel).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, TableInfo.Column> _columnsRespondentValues = new HashMap<String, TableInfo.Column>(2);
        _columnsRespondentValues.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsRespondentValues.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRespondentValues = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRespondentValues = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRespondentValues = new TableInfo("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final Map<String, TableInfo.Column> _existingColumnsRespondentValues = TableInfo.read(_db, "respondentValues").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysRespondentValues = TableInfo.read(_db, "respondentValues").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesRespondentValues = TableInfo.read(_db, "respondentValues").indices;
        final TableInfo _existingRespondentValues = new TableInfo("respondentValues", _existingColumnsRespondentValues, _existingForeignKeysRespondentValues, _existingIndicesRespondentValues);
        if (!_infoRespondentValues.equals(_existingRespondentValues)) {
          throw new IllegalStateException("Migration didn't properly handle respondentValues(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomRespondentValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, TableInfo.Column> _columnsCustomData = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomData.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        // Unlike the other three tables, customData.value is NOT NULL, so this column has notNull
        // set to true. A file whose customData.value allows NULL fails the equals check below.
        _columnsCustomData.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomData = new TableInfo("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final Map<String, TableInfo.Column> _existingColumnsCustomData = TableInfo.read(_db, "customData").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysCustomData = TableInfo.read(_db, "customData").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesCustomData = TableInfo.read(_db, "customData").indices;
        final TableInfo _existingCustomData = new TableInfo("customData", _existingColumnsCustomData, _existingForeignKeysCustomData, _existingIndicesCustomData);
        if (!_infoCustomData.equals(_existingCustomData)) {
          throw new IllegalStateException("Migration didn't properly handle customData(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomCustomDataModel).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
      }
    }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
    // The helper is built from a config holding configuration.context, configuration.name and
    // _openCallback, so the schema steps above run through the returned helper.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _configBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _configBuilder.name(configuration.name);
    _configBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _configBuilder.build();
    // The factory in configuration decides which SQLite implementation backs the helper. The
    // returned helper is the one clearAllTables later reaches through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no shadow tables or views. Only the four named
    // tables are handed to InvalidationTracker.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables. A write to any of them through
    // Room notifies observers registered for that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "responses","responseControls","respondentValues","customData");
  }

  @Override
  public final void clearAllTables() {
    // Fails on the main thread unless the database was configured to allow main-thread queries,
    // because the deletes, checkpoint and VACUUM below all block on disk I/O.
    super.assertNotMainThread();
    // Getting the writable database can itself open the file and run createAllTables or a
    // migration if the file is not open yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four DELETEs share one transaction. If one throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back, so no table is left emptied on its own.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `responses`");
      } else {
        _db.execSQL("DELETE FROM `responses`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `responseControls`");
      } else {
        _db.execSQL("DELETE FROM `responseControls`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `respondentValues`");
      } else {
        _db.execSQL("DELETE FROM `respondentValues`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `customData`");
      } else {
        _db.execSQL("DELETE FROM `customData`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not a DELETE threw. endTransaction must come first
      // because SQLite rejects VACUUM inside an open transaction, and VACUUM is skipped whenever
      // _db.inTransaction() returns true.
      super.endTransaction();
      // A full WAL checkpoint writes logged pages back into the main file before VACUUM rebuilds
      // it. The cursor is closed at once because only the checkpoint's side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Example: when this is called inside an outer transaction, endTransaction above closes only
      // the inner level and inTransaction stays true. The rows are deleted once the outer
      // transaction commits, but the file is not compacted.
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
  public final RoomResponseDao getResponseDao() {
    // The fast path reads the volatile field without locking. Only the first callers reach the
    // synchronized block, where the second null check stops two threads that both saw null from
    // building two DAOs.
    if (responseDao != null) {
      return responseDao;
    } else {
      synchronized(this) {
        if(responseDao == null) {
          responseDao = new ResponseDaoImpl(this);
        }
        return responseDao;
      }
    }
  }

  @Override
  public final RoomCustomDataDao getCustomDataDao() {
    // Same double-checked creation as getResponseDao. Both getters lock on this, so building one
    // DAO briefly blocks the other getter's slow path.
    if (customDataDao != null) {
      return customDataDao;
    } else {
      synchronized(this) {
        if(customDataDao == null) {
          customDataDao = new RoomCustomDataDaoImpl(this);
        }
        return customDataDao;
      }
    }
  }
}
