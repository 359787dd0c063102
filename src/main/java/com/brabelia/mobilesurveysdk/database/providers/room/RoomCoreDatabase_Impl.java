/*
 * Implements the core Room database: it creates, drops, checks and empties the prefs, servers and
 * surveys tables, and hands out one lazily built DAO of each kind. Room calls createOpenHelper,
 * whose delegate runs createAllTables on a new file, validateMigration after an upgrade, and
 * onOpen each time the file opens, where the handle is stored and the invalidation tracker is
 * started. createInvalidationTracker names the same three tables so that writes to them can be
 * observed. Each DAO is built with this database instance as its only argument, and all three
 * getters lock on that same instance.
 */
package com.brabelia.mobilesurveysdk.database.providers.room;

import android.database.sqlite.SQLiteDatabase;

import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomPrefDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomPrefDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomServerDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.RoomSurveyDao;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.ServerDaoImpl;
import com.brabelia.mobilesurveysdk.database.providers.room.dao.SurveyDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.room.util.TableInfo;

public final class RoomCoreDatabase_Impl extends RoomCoreDatabase {
  /**
   * Cached DAO, null until the first getter call; volatile so that a thread reading a non-null
   * value outside the lock also sees the fully built object.
   */
  private volatile RoomServerDao _serverDao;

  private volatile RoomSurveyDao _surveyDao;

  private volatile RoomPrefDao _prefDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The first hash passed after the delegate equals the value createAllTables
    // stores in room_master_table, and Room's open helper checks the stored value against it when
    // an existing file is opened, so the two must change together.
    final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every statement takes one of two paths: its own execSQL when the handle is a platform
        // SQLiteDatabase, otherwise the support interface. Keep the SQL text identical in both
        // branches.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // key is the only primary key column, so prefs holds at most one row per key, and
          // neither column accepts NULL.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `prefs` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // surveys below also carries serverId, but no foreign key links the two tables, so
          // removing a server row leaves its survey rows untouched.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `servers` (`serverId` TEXT NOT NULL, `name` TEXT NOT NULL, `host` TEXT NOT NULL, `clientId` TEXT NOT NULL, `clientSecret` TEXT NOT NULL, PRIMARY KEY(`serverId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // Composite key (serverId, surveyId): the same surveyId may occur once per server, e.g.
          // ('a','7') and ('b','7') can coexist, but a second ('a','7') violates the key.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS `surveys` (`serverId` TEXT NOT NULL, `surveyId` TEXT NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `companyId` INTEGER NOT NULL, `languages` TEXT NOT NULL, `packageVersion` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, PRIMARY KEY(`serverId`, `surveyId`))");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // room_master_table holds Room's schema identity; it is created last and dropAllTables
          // does not remove it.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // INSERT OR REPLACE on the fixed id 42 keeps a single row, overwriting any earlier hash
          // instead of failing on the primary key.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '241e81ad5f5971f4d3616605aeef91a7')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the three entity tables, in creation order; IF EXISTS turns each drop into a
        // no-op when the table is already gone.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `prefs`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `prefs`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `servers`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `servers`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `surveys`");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("DROP TABLE IF EXISTS `surveys`");
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks may be null, hence the check; registered callbacks run in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored first so that tracker setup and every callback find this instance
        // already bound to the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before a migration; this schema declares no FTS
        // tables, which is also why the tracker gets an empty shadow-table map.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Rebuilds the expected schema of each table and compares it with what TableInfo.read finds
      // in the file, checking prefs, then servers, then surveys, and throwing
      // IllegalStateException with both descriptions at the first table that differs.
      @Override
      public void validateMigration(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPrefs = new HashMap<String, TableInfo.Column>(2);
        // true marks the column NOT NULL; the last argument is its 1-based position in the primary
        // key, or 0 when it is not part of the key.
        _columnsPrefs.put("key", new TableInfo.Column("key", "TEXT", true, 1));
        _columnsPrefs.put("value", new TableInfo.Column("value", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrefs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrefs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrefs = new TableInfo("prefs", _columnsPrefs, _foreignKeysPrefs, _indicesPrefs);
        // Each TableInfo.read call reads the schema from the database again; the three parts are
        // put back into one TableInfo so that equals compares columns, foreign keys and indices
        // together.
        final Map<String, TableInfo.Column> _existingColumnsPrefs = TableInfo.read(_db, "prefs").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysPrefs = TableInfo.read(_db, "prefs").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesPrefs = TableInfo.read(_db, "prefs").indices;
        final TableInfo _existingPrefs = new TableInfo("prefs", _existingColumnsPrefs, _existingForeignKeysPrefs, _existingIndicesPrefs);
        if (! _infoPrefs.equals(_existingPrefs)) {
          throw new IllegalStateException("Migration didn't properly handle prefs(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomPrefModel).\n"
                  + " Expected:\n" + _infoPrefs + "\n"
                  + " Found:\n" + _existingPrefs);
        }
        final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(5);
        _columnsServers.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1));
        _columnsServers.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsServers.put("host", new TableInfo.Column("host", "TEXT", true, 0));
        _columnsServers.put("clientId", new TableInfo.Column("clientId", "TEXT", true, 0));
        _columnsServers.put("clientSecret", new TableInfo.Column("clientSecret", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final Map<String, TableInfo.Column> _existingColumnsServers = TableInfo.read(_db, "servers").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysServers = TableInfo.read(_db, "servers").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesServers = TableInfo.read(_db, "servers").indices;
        final TableInfo _existingServers = new TableInfo("servers", _existingColumnsServers, _existingForeignKeysServers, _existingIndicesServers);
        if (! _infoServers.equals(_existingServers)) {
          throw new IllegalStateException("Migration didn't properly handle servers(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomServerModel).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, TableInfo.Column> _columnsSurveys = new HashMap<String, TableInfo.Column>(8);
        // Positions 1 and 2 must follow the order in PRIMARY KEY(`serverId`, `surveyId`); swapping
        // them in either place makes validation fail.
        _columnsSurveys.put("serverId", new TableInfo.Column("serverId", "TEXT", true, 1));
        _columnsSurveys.put("surveyId", new TableInfo.Column("surveyId", "TEXT", true, 2));
        _columnsSurveys.put("name", new TableInfo.Column("name", "TEXT", true, 0));
        _columnsSurveys.put("description", new TableInfo.Column("description", "TEXT", true, 0));
        _columnsSurveys.put("companyId", new TableInfo.Column("companyId", "INTEGER", true, 0));
        _columnsSurveys.put("languages", new TableInfo.Column("languages", "TEXT", true, 0));
        _columnsSurveys.put("packageVersion", new TableInfo.Column("packageVersion", "INTEGER", true, 0));
        _columnsSurveys.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveys = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveys = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveys = new TableInfo("surveys", _columnsSurveys, _foreignKeysSurveys, _indicesSurveys);
        final Map<String, TableInfo.Column> _existingColumnsSurveys = TableInfo.read(_db, "surveys").columns;
        final Set<TableInfo.ForeignKey> _existingForeignKeysSurveys = TableInfo.read(_db, "surveys").foreignKeys;
        final Set<TableInfo.Index> _existingIndicesSurveys = TableInfo.read(_db, "surveys").indices;
        final TableInfo _existingSurveys = new TableInfo("surveys", _existingColumnsSurveys, _existingForeignKeysSurveys, _existingIndicesSurveys);
        if (! _infoSurveys.equals(_existingSurveys)) {
          throw new IllegalStateException("Migration didn't properly handle surveys(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomSurveyModel).\n"
                  + " Expected:\n" + _infoSurveys + "\n"
                  + " Found:\n" + _existingSurveys);
        }
      }
    }, "241e81ad5f5971f4d3616605aeef91a7", "08486fe7a8be09fac60103f71f365334");
    // Wraps the RoomOpenHelper as the callback of a lower-level open helper that the configured
    // factory builds, opening the file under the configured name.
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = new SupportSQLiteOpenHelper.Configuration.Builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openHelper);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // With no shadow tables and no views, both maps are empty and the tracker observes only the
    // three named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "prefs","servers","surveys");
  }

  @Override
  public void clearAllTables() {
    // Room throws here on the main thread unless main-thread queries were allowed, because the
    // deletes and VACUUM block while they rewrite the file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three DELETEs share one transaction: if any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every one of them back.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `prefs`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `prefs`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `servers`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `servers`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `surveys`");
      } else {
        ((SQLiteDatabase) (Object) _db).execSQL("DELETE FROM `surveys`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not the deletes succeeded, so the checkpoint and VACUUM
      // are attempted even after a rollback.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
      // transaction is still open after endTransaction.
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          ((SQLiteDatabase) (Object) _db).execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public RoomServerDao getServerDao() {
    // Double-checked locking: the unlocked read handles the common case, and the second null test
    // inside the lock stops two threads that both saw null from building two DAOs.
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDaoImpl(this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public RoomSurveyDao getSurveyDao() {
    // Same double-checked pattern, locking on the same database object as the other DAO getters.
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public RoomPrefDao getPrefDao() {
    // Same pattern; all three getters share one lock, so building one DAO briefly blocks first
    // calls to the others.
    if (_prefDao != null) {
      return _prefDao;
    } else {
      synchronized(this) {
        if(_prefDao == null) {
          _prefDao = new RoomPrefDaoImpl(this);
        }
        return _prefDao;
      }
    }
  }
}
