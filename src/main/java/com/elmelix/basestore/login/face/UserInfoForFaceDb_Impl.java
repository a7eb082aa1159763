/*
 * Builds the SQLite helper behind UserInfoForFaceDb: its callbacks create the userInfoForFace
 * table, drop it, check its shape after a migration and, on open, record the database before user
 * callbacks run. The same instance clears the table and lazily builds one shared DAO, both going
 * through the RoomDatabase transaction calls.
 */
package com.elmelix.basestore.login.face;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.login.face.dao.UserInfoForFaceDao;
import com.elmelix.basestore.login.face.dao.UserInfoForFaceDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class UserInfoForFaceDb_Impl extends UserInfoForFaceDb {
  /**
   * Cached DAO; volatile so a thread reading it outside the lock sees a fully built object.
   */
  private volatile UserInfoForFaceDao _userInfoForFaceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the declared version; the hash strings passed after it are
    // checked against the one stored in room_master_table, so a schema change without a version
    // change is caught on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // empNum is the primary key and NOT NULL, so every row needs a non-null empNum and no two
        // rows share one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userInfoForFace` (`phoneNum` TEXT, `empNum` TEXT NOT NULL, `isFaceRegistered` INTEGER NOT NULL, `normalPwd` TEXT, PRIMARY KEY(`empNum`))");
        // room_master_table holds one fixed row carrying the schema identity hash that later opens
        // check.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"63d754492f3d03cc44d3ed140823c321\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userInfoForFace`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the invalidation tracker set up before user callbacks run, so
        // those callbacks already see a working database.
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
        // Each Column gives name, type, whether it is NOT NULL, and its position in the primary
        // key, where 0 means not a key column and 1 the first key column.
        final HashMap<String, TableInfo.Column> _columnsUserInfoForFace = new HashMap<String, TableInfo.Column>(4);
        _columnsUserInfoForFace.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0));
        _columnsUserInfoForFace.put("empNum", new TableInfo.Column("empNum", "TEXT", true, 1));
        _columnsUserInfoForFace.put("isFaceRegistered", new TableInfo.Column("isFaceRegistered", "INTEGER", true, 0));
        _columnsUserInfoForFace.put("normalPwd", new TableInfo.Column("normalPwd", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoForFace = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfoForFace = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfoForFace = new TableInfo("userInfoForFace", _columnsUserInfoForFace, _foreignKeysUserInfoForFace, _indicesUserInfoForFace);
        final TableInfo _existingUserInfoForFace = TableInfo.read(_db, "userInfoForFace");
        // Compares with what SQLite reports for the table; for example, a migration that left
        // empNum nullable would fail here, with both shapes in the message.
        if (! _infoUserInfoForFace.equals(_existingUserInfoForFace)) {
          throw new IllegalStateException("Migration didn't properly handle userInfoForFace(com.elmelix.basestore.login.face.table.UserInfoForFace).\n"
                  + " Expected:\n" + _infoUserInfoForFace + "\n"
                  + " Found:\n" + _existingUserInfoForFace);
        }
      }
    }, "63d754492f3d03cc44d3ed140823c321", "f93272f9afb5a126884656afd2b3065d");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "userInfoForFace");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `userInfoForFace`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, the FULL checkpoint copies the write-ahead log into the database
      // file; the cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserInfoForFaceDao getUserInfoDao() {
    if (_userInfoForFaceDao != null) {
      return _userInfoForFaceDao;
    } else {
      // Double-checked locking: the second null test inside the lock stops two threads that both
      // missed the fast path from each building a DAO.
      synchronized(this) {
        if(_userInfoForFaceDao == null) {
          _userInfoForFaceDao = new UserInfoForFaceDao_Impl(this);
        }
        return _userInfoForFaceDao;
      }
    }
  }
}
