/*
 * Concrete Room database for the sfSyncInfo table. createOpenHelper wraps a delegate that creates,
 * drops and validates the schema and stores the identity hash, then builds the SQLite helper
 * through the configuration's factory. The invalidation tracker watches sfSyncInfo. clearAllTables
 * empties that table off the main thread. The DAO is created on first request and then shared.
 */
package com.elmelix.basestore.sfsyncinfo;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao;
import com.elmelix.basestore.sfsyncinfo.dao.SFAsyncInfoStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public class SFSyncInfoStoreDataBase_Impl extends SFSyncInfoStoreDataBase {
  // Volatile so that a thread taking the unlocked fast path in getSFSyncInfoStoreDao sees a fully
  // built DAO.
  private volatile SFAsyncInfoStoreDao _sFAsyncInfoStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(4) is the schema version; RoomOpenHelper checks the first hash string against the
    // one stored in room_master_table to detect a schema mismatch on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs only when the database is first created; the NOT NULL columns hold primitives, and
        // msgId is the primary key, so a second row with the same msgId conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sfSyncInfo` (`msgId` TEXT NOT NULL, `connTime` INTEGER NOT NULL, `host` TEXT, `headerMap` TEXT, `bodyBytes` TEXT, `paramsMap` TEXT, `username` TEXT, `httptype` INTEGER NOT NULL, `requestTimes` INTEGER NOT NULL, `url` TEXT, `hostKey` TEXT, `tokenFrom` INTEGER NOT NULL, `taskPriority` INTEGER NOT NULL, `expiredTime` INTEGER NOT NULL, PRIMARY KEY(`msgId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Id 42 is the fixed key of Room's single master row; INSERT OR REPLACE keeps one row
        // holding the hash that later opens compare.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"500bf433fe5a013fe9fe1dfce99fae2a\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `sfSyncInfo`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered; otherwise each one is notified in
        // list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before user callbacks run, so a callback
        // that queries sees a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Expected schema: each column's type, NOT NULL flag and primary-key position (1 for
        // msgId, 0 for the rest), with no foreign keys or indices; capacity 14 matches the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsSfSyncInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsSfSyncInfo.put("msgId", new TableInfo.Column("msgId", "TEXT", true, 1));
        _columnsSfSyncInfo.put("connTime", new TableInfo.Column("connTime", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("host", new TableInfo.Column("host", "TEXT", false, 0));
        _columnsSfSyncInfo.put("headerMap", new TableInfo.Column("headerMap", "TEXT", false, 0));
        _columnsSfSyncInfo.put("bodyBytes", new TableInfo.Column("bodyBytes", "TEXT", false, 0));
        _columnsSfSyncInfo.put("paramsMap", new TableInfo.Column("paramsMap", "TEXT", false, 0));
        _columnsSfSyncInfo.put("username", new TableInfo.Column("username", "TEXT", false, 0));
        _columnsSfSyncInfo.put("httptype", new TableInfo.Column("httptype", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("requestTimes", new TableInfo.Column("requestTimes", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSfSyncInfo.put("hostKey", new TableInfo.Column("hostKey", "TEXT", false, 0));
        _columnsSfSyncInfo.put("tokenFrom", new TableInfo.Column("tokenFrom", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("taskPriority", new TableInfo.Column("taskPriority", "INTEGER", true, 0));
        _columnsSfSyncInfo.put("expiredTime", new TableInfo.Column("expiredTime", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSfSyncInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSfSyncInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSfSyncInfo = new TableInfo("sfSyncInfo", _columnsSfSyncInfo, _foreignKeysSfSyncInfo, _indicesSfSyncInfo);
        // equals compares the columns, foreign keys and indices; any difference, such as a
        // migration leaving expiredTime nullable, throws with both descriptions, and the open
        // fails.
        final TableInfo _existingSfSyncInfo = TableInfo.read(_db, "sfSyncInfo");
        if (! _infoSfSyncInfo.equals(_existingSfSyncInfo)) {
          throw new IllegalStateException("Migration didn't properly handle sfSyncInfo(com.elmelix.basestore.tables.SFAsyncInfo).\n"
                  + " Expected:\n" + _infoSfSyncInfo + "\n"
                  + " Found:\n" + _existingSfSyncInfo);
        }
      }
    }, "500bf433fe5a013fe9fe1dfce99fae2a", "fb6ef28b36c3dc31b5af8de3b7979c46");
    // The callback above is attached to the helper, so it runs on the helper's create, upgrade and
    // open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Writes to the tables named here notify observers.
    return new InvalidationTracker(this, "sfSyncInfo");
  }

  @Override
  public void clearAllTables() {
    // Rejects calls made on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `sfSyncInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint and VACUUM reclaim space; VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SFAsyncInfoStoreDao getSFSyncInfoStoreDao() {
    // The lock is taken only while the DAO is null; the second check inside it stops two racing
    // threads from building two DAOs.
    if (_sFAsyncInfoStoreDao != null) {
      return _sFAsyncInfoStoreDao;
    } else {
      synchronized(this) {
        if(_sFAsyncInfoStoreDao == null) {
          _sFAsyncInfoStoreDao = new SFAsyncInfoStoreDao_Impl(this);
        }
        return _sFAsyncInfoStoreDao;
      }
    }
  }
}
