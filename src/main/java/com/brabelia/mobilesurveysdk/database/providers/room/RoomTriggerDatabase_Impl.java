/*
 * Implements the trigger database on Room. createOpenHelper wires a RoomOpenHelper delegate that
 * creates, drops and checks the programs, scenario, programPref and scenarioCounter tables at
 * schema version 2, then hands the configuration to the builder's SQLite open-helper factory. The
 * delegate's onOpen stores the opened database in mDatabase and starts the invalidation tracker,
 * which watches the same four tables so observers hear about writes. clearAllTables empties those
 * tables in one transaction. Each of the four DAO getters lazily builds a single DAO per database
 * instance and passes it this object.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomProgramPrefDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioCounterDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomScenarioDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.ScenarioCounterDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.ScenarioDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomTriggerDatabase_Impl extends RoomTriggerDatabase {
  // This and the next three fields cache the DAOs built by the getters below; volatile lets the
  // unlocked first read in each getter see an instance fully published by another thread.
  private volatile RoomProgramDao _roomProgramDao;

  private volatile RoomScenarioDao _roomScenarioDao;

  private volatile RoomProgramPrefDao _roomProgramPrefDao;

  private volatile RoomScenarioCounterDao _roomScenarioCounterDao;

  // Builds the open helper: the delegate carries the schema version and table callbacks, and the
  // two hash strings let RoomOpenHelper compare the identity stored in room_master_table with the
  // expected one before the database is used.
  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Version 2 is the schema version; an existing file with a lower version goes through the
    // registered migrations and then validateMigration.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      // After a migration, rebuilds the expected TableInfo for each of the four tables and
      // compares it with what TableInfo.read finds on disk. The first mismatch throws
      // IllegalStateException with both descriptions, so a migration that leaves a column type,
      // nullability or key wrong stops the open.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        // The last Column argument is the position in the primary key: 1 makes programKey the only
        // key column, while 0 marks started and publishedVersion as ordinary columns.
        final HashMap<String, TableInfo.Column> _columnsPrograms = new HashMap<String, TableInfo.Column>(3);
        _columnsPrograms.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1));
        _columnsPrograms.put("started", new TableInfo.Column("started", "INTEGER", true, 0));
        _columnsPrograms.put("publishedVersion", new TableInfo.Column("publishedVersion", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrograms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrograms = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrograms = new TableInfo("programs", _columnsPrograms, _foreignKeysPrograms, _indicesPrograms);
        // The actual schema is read separately for columns, foreign keys and indices, then
        // reassembled into one TableInfo so that equals compares all three against the expected
        // empty sets.
        final Map<String, TableInfo.Column> _existingColumnsPrograms = TableInfo.read(_db, "programs").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysPrograms = TableInfo.read(_db, "programs").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesPrograms = TableInfo.read(_db, "programs").indices;
        final TableInfo _existingPrograms = new TableInfo("programs", _existingColumnsPrograms, _existingForeignKeysPrograms, _existingIndicesPrograms);
        if (! _infoPrograms.equals(_existingPrograms)) {
          throw new IllegalStateException("Migration didn't properly handle programs(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomProgramModel).\n"
                  + " Expected:\n" + _infoPrograms + "\n"
                  + " Found:\n" + _existingPrograms);
        }
        final HashMap<String, TableInfo.Column> _columnsScenario = new HashMap<String, TableInfo.Column>(3);
        _columnsScenario.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1));
        // Positions 1 and 2 give the composite key (programKey, scenarioId) in that order,
        // matching PRIMARY KEY(`programKey`, `scenarioId`) in createAllTables; swapping them would
        // fail validation.
        _columnsScenario.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 2));
        _columnsScenario.put("script", new TableInfo.Column("script", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenario = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenario = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenario = new TableInfo("scenario", _columnsScenario, _foreignKeysScenario, _indicesScenario);
        final Map<String, TableInfo.Column> _existingColumnsScenario = TableInfo.read(_db, "scenario").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysScenario = TableInfo.read(_db, "scenario").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesScenario = TableInfo.read(_db, "scenario").indices;
        final TableInfo _existingScenario = new TableInfo("scenario", _existingColumnsScenario, _existingForeignKeysScenario, _existingIndicesScenario);
        if (! _infoScenario.equals(_existingScenario)) {
          throw new IllegalStateException("Migration didn't properly handle scenario(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomScenarioModel).\n"
                  + " Expected:\n" + _infoScenario + "\n"
                  + " Found:\n" + _existingScenario);
        }
        final HashMap<String, TableInfo.Column> _columnsProgramPref = new HashMap<String, TableInfo.Column>(3);
        _columnsProgramPref.put("programKey", new TableInfo.Column("programKey", "TEXT", true, 1));
        _columnsProgramPref.put("key", new TableInfo.Column("key", "TEXT", true, 2));
        // value is the only column here marked not-null false, matching its TEXT declaration
        // without NOT NULL below.
        _columnsProgramPref.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProgramPref = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProgramPref = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProgramPref = new TableInfo("programPref", _columnsProgramPref, _foreignKeysProgramPref, _indicesProgramPref);
        final Map<String, TableInfo.Column> _existingColumnsProgramPref = TableInfo.read(_db, "programPref").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysProgramPref = TableInfo.read(_db, "programPref").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesProgramPref = TableInfo.read(_db, "programPref").indices;
        final TableInfo _existingProgramPref = new TableInfo("programPref", _existingColumnsProgramPref, _existingForeignKeysProgramPref, _existingIndicesProgramPref);
        if (! _infoProgramPref.equals(_existingProgramPref)) {
          throw new IllegalStateException("Migration didn't properly handle programPref(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomProgramPrefModel).\n"
                  + " Expected:\n" + _infoProgramPref + "\n"
                  + " Found:\n" + _existingProgramPref);
        }
        // Six columns with a composite key of scenarioId then surveyId; the four count columns are
        // non-null INTEGERs outside the key.
        final HashMap<String, TableInfo.Column> _columnsScenarioCounter = new HashMap<String, TableInfo.Column>(6);
        _columnsScenarioCounter.put("scenarioId", new TableInfo.Column("scenarioId", "INTEGER", true, 1));
        _columnsScenarioCounter.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2));
        _columnsScenarioCounter.put("currentHourCount", new TableInfo.Column("currentHourCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentDayCount", new TableInfo.Column("currentDayCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("currentWeekCount", new TableInfo.Column("currentWeekCount", "INTEGER", true, 0));
        _columnsScenarioCounter.put("totalCount", new TableInfo.Column("totalCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenarioCounter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenarioCounter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenarioCounter = new TableInfo("scenarioCounter", _columnsScenarioCounter, _foreignKeysScenarioCounter, _indicesScenarioCounter);
        final Map<String, TableInfo.Column> _existingColumnsScenarioCounter = TableInfo.read(_db, "scenarioCounter").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysScenarioCounter = TableInfo.read(_db, "scenarioCounter").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesScenarioCounter = TableInfo.read(_db, "scenarioCounter").indices;
        final TableInfo _existingScenarioCounter = new TableInfo("scenarioCounter", _existingColumnsScenarioCounter, _existingForeignKeysScenarioCounter, _existingIndicesScenarioCounter);
        if (! _infoScenarioCounter.equals(_existingScenarioCounter)) {
          throw new IllegalStateException("Migration didn't properly handle scenarioCounter(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomScenarioCounterModel).\n"
                  + " Expected:\n" + _infoScenarioCounter + "\n"
                  + " Found:\n" + _existingScenarioCounter);
        }
      }

      // Creates the four tables with IF NOT EXISTS, so running it on a file that already has them
      // keeps their rows, then records the identity hash.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Framework databases are routed through their own execSQL, all others execute directly
        final boolean _isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        if (!_isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `programs` (`programKey` TEXT NOT NULL, `started` INTEGER NOT NULL, `publishedVersion` INTEGER NOT NULL, PRIMARY KEY(`programKey`))");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `scenario` (`programKey` TEXT NOT NULL, `scenarioId` INTEGER NOT NULL, `script` TEXT NOT NULL, PRIMARY KEY(`programKey`, `scenarioId`))");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `programPref` (`programKey` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`programKey`, `key`))");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `scenarioCounter` (`scenarioId` INTEGER NOT NULL, `surveyId` TEXT NOT NULL, `currentHourCount` INTEGER NOT NULL, `currentDayCount` INTEGER NOT NULL, `currentWeekCount` INTEGER NOT NULL, `totalCount` INTEGER NOT NULL, PRIMARY KEY(`scenarioId`, `surveyId`))");
        }
        if (!_isFrameworkDb) {
          // This table holds the identity hash that RoomOpenHelper checks on later opens; a stored
          // hash that differs from the expected one makes the open fail instead of running on an
          // unknown schema.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!_isFrameworkDb) {
          // INSERT OR REPLACE with the fixed primary key 42 keeps exactly one row, overwritten
          // each time the tables are created.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '1a6a4f9f1464e81b3ccead7733a3660b')");
        }
      }

      // Drops the four data tables when Room rebuilds the schema destructively, before
      // createAllTables runs again; room_master_table stays, and createAllTables replaces its
      // single row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        final boolean _isFrameworkDb = (Object) _db instanceof SQLiteDatabase;
        if (!_isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `programs`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `programs`");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `scenario`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `scenario`");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `programPref`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `programPref`");
        }
        if (!_isFrameworkDb) {
          _db.execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `scenarioCounter`");
        }
      }

      // Runs after createAllTables when the file is first created, forwarding to each registered
      // RoomDatabase.Callback in list order; the null check skips the loop when none were added.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      // mDatabase and the invalidation tracker are set up before user callbacks run, so a callback
      // that queries or observes tables already has a live database and a working tracker.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Removes full-text-search sync triggers before migrations change the schema.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }
    }, "1a6a4f9f1464e81b3ccead7733a3660b", "98557644384cf2d30c58a8a56ac21fbb");
    // The context and name come from the Room configuration, and the configured factory picks the
    // SQLite implementation, so this class never opens the file itself.
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = new SupportSQLiteOpenHelper.Configuration.Builder(_context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the four tables for change tracking; the empty maps mean there are no shadow tables
  // or views to map back to base tables.
  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "programs","scenario","programPref","scenarioCounter");
  }

  // Deletes every row from the four tables in one transaction, then checkpoints the write-ahead
  // log and vacuums; assertNotMainThread throws on the main thread unless the builder allowed
  // main-thread queries.
  @Override
  public final void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // all four deletes together, so no table is cleared on its own.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `programs`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `programs`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `scenario`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `scenario`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `programPref`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `programPref`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `scenarioCounter`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `scenarioCounter`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failure: a FULL checkpoint moves the write-ahead log into the main file
      // before VACUUM rewrites it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; when a caller wraps clearAllTables in an outer
      // transaction, endTransaction above only closes the inner level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("VACUUM");
        }
      }
    }
  }

  // Double-checked lazy creation: the volatile read returns an existing DAO without locking, and
  // the synchronized re-check stops two racing threads from creating two instances.
  @Override
  public final RoomProgramDao getProgramDao() {
    if (_roomProgramDao != null) {
      return _roomProgramDao;
    } else {
      synchronized(this) {
        if(_roomProgramDao == null) {
          _roomProgramDao = new RoomProgramDaoImpl(this);
        }
        return _roomProgramDao;
      }
    }
  }

  // Same lazy pattern as getProgramDao; the scenario DAO is created once and then reused.
  @Override
  public final RoomScenarioDao getScenarioDao() {
    if (_roomScenarioDao != null) {
      return _roomScenarioDao;
    } else {
      synchronized(this) {
        if(_roomScenarioDao == null) {
          _roomScenarioDao = new ScenarioDaoImpl(this);
        }
        return _roomScenarioDao;
      }
    }
  }

  // Same lazy pattern; one program-preference DAO exists per database instance.
  @Override
  public final RoomProgramPrefDao getProgramPrefDao() {
    if (_roomProgramPrefDao != null) {
      return _roomProgramPrefDao;
    } else {
      synchronized(this) {
        if(_roomProgramPrefDao == null) {
          _roomProgramPrefDao = new RoomProgramPrefDaoImpl(this);
        }
        return _roomProgramPrefDao;
      }
    }
  }

  // Same lazy pattern; the counter DAO is created on first request under the database lock.
  @Override
  public final RoomScenarioCounterDao getScenarioCounterDao() {
    if (_roomScenarioCounterDao != null) {
      return _roomScenarioCounterDao;
    } else {
      synchronized(this) {
        if(_roomScenarioCounterDao == null) {
          _roomScenarioCounterDao = new ScenarioCounterDaoImpl(this);
        }
        return _roomScenarioCounterDao;
      }
    }
  }
}
