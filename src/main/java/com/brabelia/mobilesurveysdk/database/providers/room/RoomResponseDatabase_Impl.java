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
 * Schema and DAO access for the responses, responseControls, respondentValues and customData
 * tables. Each table name appears in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five together.
 */
public final class RoomResponseDatabase_Impl extends RoomResponseDatabase {
  private volatile RoomResponseDao responseDao;

  private volatile RoomCustomDataDao customDataDao;

  @Override
  public final u269u140 createOpenHelper(u1c0u1c3 configuration) {
    // The first string after the callback must equal the identity hash that createAllTables writes
    // into room_master_table. Changing one without the other leaves the stored value and the
    // expected value disagreeing.
    final u237u456 _openCallback = new u237u456(configuration, new u237u456.u1c3(1) {
      @Override
      public void createAllTables(u268u456 _db) {
        // The (Object) cast lets instanceof compile against u268u456. A SQLiteDatabase gets the
        // statement through u56cu4c0.ˋ and any other _db through _db.ˏ. Every statement in this
        // class follows the same two-way pattern.
        if ((Object) _db instanceof SQLiteDatabase) {
          // IF NOT EXISTS lets this run again on a file that already holds the table without
          // failing.
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS `responses` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS `responseControls` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS `respondentValues` (`key` TEXT NOT NULL, `value` TEXT, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // Unlike the other three tables, customData.value is NOT NULL. validateMigration expects
          // the same flag.
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS `customData` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          _db.ˏ("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          // OR REPLACE on the fixed primary key 42 keeps exactly one row. A rerun overwrites the
          // hash rather than adding a second row.
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
        } else {
          _db.ˏ("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93c27eeb40e23d933683f50557ca413d')");
        }
      }

      @Override
      public void dropAllTables(u268u456 _db) {
        // Only the four data tables are dropped, and room_master_table is left in place. IF EXISTS
        // keeps this from failing when a table is already gone.
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `responses`");
        } else {
          _db.ˏ("DROP TABLE IF EXISTS `responses`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `responseControls`");
        } else {
          _db.ˏ("DROP TABLE IF EXISTS `responseControls`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `respondentValues`");
        } else {
          _db.ˏ("DROP TABLE IF EXISTS `respondentValues`");
        }
        if ((Object) _db instanceof SQLiteDatabase) {
          u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DROP TABLE IF EXISTS `customData`");
        } else {
          _db.ˏ("DROP TABLE IF EXISTS `customData`");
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
        // mDatabase is assigned before the invalidation tracker is set up and before any callback
        // runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          // Each entry is cast to u237u399.u1c3, so an entry of any other type throws
          // ClassCastException here and stops the remaining callbacks.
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
        // Each table is checked the same way. An expected description with the entity's columns
        // and no foreign keys or indices is compared with one built from _db for the same table
        // name, and any difference throws with both shown.
        final HashMap<String, u254u1c3.u269> _columnsResponses = new HashMap<String, u254u1c3.u269>(2);
        // The flag and number mirror the CREATE statement. key is NOT NULL and marked 1 as the
        // primary-key column, while value is nullable and marked 0.
        _columnsResponses.put("key", new u254u1c3.u269("key", "TEXT", true, 1));
        _columnsResponses.put("value", new u254u1c3.u269("value", "TEXT", false, 0));
        final HashSet<u254u1c3.u131> _foreignKeysResponses = new HashSet<u254u1c3.u131>(0);
        final HashSet<u254u1c3.If> _indicesResponses = new HashSet<u254u1c3.If>(0);
        final u254u1c3 _infoResponses = new u254u1c3("responses", _columnsResponses, _foreignKeysResponses, _indicesResponses);
        final Map<String, u254u1c3.u269> _existingColumnsResponses = u254u1c3.ˋ(_db, "responses");
        final Set<u254u1c3.u131> _existingForeignKeysResponses = u254u1c3.ॱ(_db, "responses");
        final Set<u254u1c3.If> _existingIndicesResponses = u254u1c3.ˊ(_db, "responses");
        final u254u1c3 _existingResponses = new u254u1c3("responses", _existingColumnsResponses, _existingForeignKeysResponses, _existingIndicesResponses);
        if (!_infoResponses.equals(_existingResponses)) {
          throw new IllegalStateException("Migration didn't properly handle responses(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomResponseModel).\n"
                  + " Expected:\n" + _infoResponses + "\n"
                  + " Found:\n" + _existingResponses);
        }
        final HashMap<String, u254u1c3.u269> _columnsResponseControls = new HashMap<String, u254u1c3.u269>(2);
        _columnsResponseControls.put("key", new u254u1c3.u269("key", "TEXT", true, 1));
        _columnsResponseControls.put("value", new u254u1c3.u269("value", "TEXT", false, 0));
        final HashSet<u254u1c3.u131> _foreignKeysResponseControls = new HashSet<u254u1c3.u131>(0);
        final HashSet<u254u1c3.If> _indicesResponseControls = new HashSet<u254u1c3.If>(0);
        final u254u1c3 _infoResponseControls = new u254u1c3("responseControls", _columnsResponseControls, _foreignKeysResponseControls, _indicesResponseControls);
        final Map<String, u254u1c3.u269> _existingColumnsResponseControls = u254u1c3.ˋ(_db, "responseControls");
        final Set<u254u1c3.u131> _existingForeignKeysResponseControls = u254u1c3.ॱ(_db, "responseControls");
        final Set<u254u1c3.If> _existingIndicesResponseControls = u254u1c3.ˊ(_db, "responseControls");
        final u254u1c3 _existingResponseControls = new u254u1c3("responseControls", _existingColumnsResponseControls, _existingForeignKeysResponseControls, _existingIndicesResponseControls);
        if (!_infoResponseControls.equals(_existingResponseControls)) {
          throw new IllegalStateException("Migration didn't properly handle responseControls(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomResponseControlModel).\n"
                  + " Expected:\n" + _infoResponseControls + "\n"
                  + " Found:\n" + _existingResponseControls);
        }
        final HashMap<String, u254u1c3.u269> _columnsRespondentValues = new HashMap<String, u254u1c3.u269>(2);
        _columnsRespondentValues.put("key", new u254u1c3.u269("key", "TEXT", true, 1));
        _columnsRespondentValues.put("value", new u254u1c3.u269("value", "TEXT", false, 0));
        final HashSet<u254u1c3.u131> _foreignKeysRespondentValues = new HashSet<u254u1c3.u131>(0);
        final HashSet<u254u1c3.If> _indicesRespondentValues = new HashSet<u254u1c3.If>(0);
        final u254u1c3 _infoRespondentValues = new u254u1c3("respondentValues", _columnsRespondentValues, _foreignKeysRespondentValues, _indicesRespondentValues);
        final Map<String, u254u1c3.u269> _existingColumnsRespondentValues = u254u1c3.ˋ(_db, "respondentValues");
        final Set<u254u1c3.u131> _existingForeignKeysRespondentValues = u254u1c3.ॱ(_db, "respondentValues");
        final Set<u254u1c3.If> _existingIndicesRespondentValues = u254u1c3.ˊ(_db, "respondentValues");
        final u254u1c3 _existingRespondentValues = new u254u1c3("respondentValues", _existingColumnsRespondentValues, _existingForeignKeysRespondentValues, _existingIndicesRespondentValues);
        if (!_infoRespondentValues.equals(_existingRespondentValues)) {
          throw new IllegalStateException("Migration didn't properly handle respondentValues(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomRespondentValueModel).\n"
                  + " Expected:\n" + _infoRespondentValues + "\n"
                  + " Found:\n" + _existingRespondentValues);
        }
        final HashMap<String, u254u1c3.u269> _columnsCustomData = new HashMap<String, u254u1c3.u269>(2);
        _columnsCustomData.put("key", new u254u1c3.u269("key", "TEXT", true, 1));
        // true matches the NOT NULL on customData.value. An existing file whose value column
        // allows null fails this check.
        _columnsCustomData.put("value", new u254u1c3.u269("value", "TEXT", true, 0));
        final HashSet<u254u1c3.u131> _foreignKeysCustomData = new HashSet<u254u1c3.u131>(0);
        final HashSet<u254u1c3.If> _indicesCustomData = new HashSet<u254u1c3.If>(0);
        final u254u1c3 _infoCustomData = new u254u1c3("customData", _columnsCustomData, _foreignKeysCustomData, _indicesCustomData);
        final Map<String, u254u1c3.u269> _existingColumnsCustomData = u254u1c3.ˋ(_db, "customData");
        final Set<u254u1c3.u131> _existingForeignKeysCustomData = u254u1c3.ॱ(_db, "customData");
        final Set<u254u1c3.If> _existingIndicesCustomData = u254u1c3.ˊ(_db, "customData");
        final u254u1c3 _existingCustomData = new u254u1c3("customData", _existingColumnsCustomData, _existingForeignKeysCustomData, _existingIndicesCustomData);
        if (!_infoCustomData.equals(_existingCustomData)) {
          throw new IllegalStateException("Migration didn't properly handle customData(com.brabelia.mobilesurveysdk.database.providers.room.model.RoomCustomDataModel).\n"
                  + " Expected:\n" + _infoCustomData + "\n"
                  + " Found:\n" + _existingCustomData);
        }
      }
    }, "93c27eeb40e23d933683f50557ca413d", "95a2037044f7439af7a4c820f3cf60f3");
    // The helper is built from a config holding configuration.ˎ, configuration.ˏ and
    // _openCallback, so the schema steps above run through the returned helper.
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
    // Both maps are empty because the schema has no shadow tables or views. Only the four named
    // tables are handed to u1c3u27a.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new u1c3u27a(this, _shadowTablesMap, _viewTables, "responses","responseControls","respondentValues","customData");
  }

  @Override
  public final void clearAllTables() {
    // The deletes, the checkpoint and VACUUM all block, so this call refuses to run on the main
    // thread.
    super.assertNotMainThread();
    final u268u456 _db = super.getOpenHelper().ˋ();
    try {
      // All four DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // never reached and no table is emptied.
      super.beginTransaction();
      if ((Object) _db instanceof SQLiteDatabase) {
        u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DELETE FROM `responses`");
      } else {
        _db.ˏ("DELETE FROM `responses`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DELETE FROM `responseControls`");
      } else {
        _db.ˏ("DELETE FROM `responseControls`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DELETE FROM `respondentValues`");
      } else {
        _db.ˏ("DELETE FROM `respondentValues`");
      }
      if ((Object) _db instanceof SQLiteDatabase) {
        u56cu4c0.ˋ((SQLiteDatabase) (Object) _db, "DELETE FROM `customData`");
      } else {
        _db.ˏ("DELETE FROM `customData`");
      }
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs whether or not a DELETE threw. endTransaction must come first
      // because SQLite rejects VACUUM inside an open transaction, and VACUUM is skipped whenever
      // _db.ॱ() returns true.
      super.endTransaction();
      // A FULL checkpoint copies WAL contents into the main file before VACUUM. Only its side
      // effect is wanted, so the returned object is closed at once.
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
  public final RoomResponseDao getResponseDao() {
    // This is double-checked locking. The volatile field makes the unlocked read see a fully built
    // DAO, and the recheck under the lock keeps ResponseDaoImpl to one instance per database
    // object.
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
    if (customDataDao != null) {
      return customDataDao;
    } else {
      // This locks the same monitor as getResponseDao, so the first creation of either DAO waits
      // on the other.
      synchronized(this) {
        if(customDataDao == null) {
          customDataDao = new RoomCustomDataDaoImpl(this);
        }
        return customDataDao;
      }
    }
  }
}
