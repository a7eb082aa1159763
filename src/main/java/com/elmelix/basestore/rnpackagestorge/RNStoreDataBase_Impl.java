/*
 * Implements the abstract database. It builds the SQLite open helper whose callbacks create,
 * rebuild, validate and open the react_package_info table, watches that table for changes, wipes
 * it on request and lazily builds one shared DAO. RoomOpenHelper drives the steps: a new file gets
 * createAllTables and then onCreate, a version change runs the migrations and then
 * validateMigration, and every open ends in onOpen.
 */
package com.elmelix.basestore.rnpackagestorge;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao;
import com.elmelix.basestore.rnpackagestorge.dao.RNStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class RNStoreDataBase_Impl extends RNStoreDataBase {
  /**
   * Volatile, so the unlocked null check in getRNStoreDao sees a fully built DAO even when another
   * thread published it.
   */
  private volatile RNStoreDao _rNStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(2) carries the schema version, which must equal the @Database version. The first
    // hash string after the delegate must match the one createAllTables stores.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns and their NOT NULL flags must stay identical to the expected table in
        // validateMigration, or opening after a migration throws. order is backquoted because it
        // is an SQL keyword.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `react_package_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rnName` TEXT, `titleName` TEXT, `rnVersion` TEXT, `downloadUrl` TEXT, `md5` TEXT, `size` TEXT, `forceUpgrade` INTEGER NOT NULL, `description` TEXT, `entry` TEXT, `appRegistryName` TEXT, `icon` TEXT, `visiable` INTEGER NOT NULL, `location` INTEGER NOT NULL, `order` INTEGER NOT NULL, `version` TEXT, `categoryZhName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 records the identity hash. RoomOpenHelper reads it back on open and compares it
        // with the hash passed to it, so a changed schema fails fast.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"5334054dbccafb87f892d1a98d1104fc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table. RoomOpenHelper calls this and then createAllTables when it
        // rebuilds the schema instead of migrating.
        _db.execSQL("DROP TABLE IF EXISTS `react_package_info`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the callbacks registered on the builder, in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection for the base class and installs the invalidation tracker on it
        // before any user callback sees the database.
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
        // Builds the expected shape of react_package_info so it can be compared with what is on
        // disk after migrations. The capacity 17 matches the number of columns.
        final HashMap<String, TableInfo.Column> _columnsReactPackageInfo = new HashMap<String, TableInfo.Column>(17);
        // The boolean is the NOT NULL flag. The last argument is the primary-key position: 1 for
        // id and 0 for every other column.
        _columnsReactPackageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsReactPackageInfo.put("rnName", new TableInfo.Column("rnName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("rnVersion", new TableInfo.Column("rnVersion", "TEXT", false, 0));
        _columnsReactPackageInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsReactPackageInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsReactPackageInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsReactPackageInfo.put("forceUpgrade", new TableInfo.Column("forceUpgrade", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsReactPackageInfo.put("entry", new TableInfo.Column("entry", "TEXT", false, 0));
        _columnsReactPackageInfo.put("appRegistryName", new TableInfo.Column("appRegistryName", "TEXT", false, 0));
        _columnsReactPackageInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0));
        _columnsReactPackageInfo.put("visiable", new TableInfo.Column("visiable", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("location", new TableInfo.Column("location", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("order", new TableInfo.Column("order", "INTEGER", true, 0));
        _columnsReactPackageInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0));
        _columnsReactPackageInfo.put("categoryZhName", new TableInfo.Column("categoryZhName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReactPackageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReactPackageInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReactPackageInfo = new TableInfo("react_package_info", _columnsReactPackageInfo, _foreignKeysReactPackageInfo, _indicesReactPackageInfo);
        final TableInfo _existingReactPackageInfo = TableInfo.read(_db, "react_package_info");
        // Any mismatch in a column's name, type, nullability or key position, or in foreign keys,
        // throws and stops the database from opening. An example is a migration that adds an
        // INTEGER column without NOT NULL where this table expects it.
        if (! _infoReactPackageInfo.equals(_existingReactPackageInfo)) {
          throw new IllegalStateException("Migration didn't properly handle react_package_info(com.elmelix.basestore.tables.RNDBInfoBean).\n"
                  + " Expected:\n" + _infoReactPackageInfo + "\n"
                  + " Found:\n" + _existingReactPackageInfo);
        }
      }
    }, "5334054dbccafb87f892d1a98d1104fc", "21c34fd4dcac7e067ace0ebae232d00e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only react_package_info is observed, so invalidation fires only for writes to this table.
    return new InvalidationTracker(this, "react_package_info");
  }

  @Override
  public void clearAllTables() {
    // This is blocking work, and calling it from the main thread throws.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `react_package_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, so they run even if the delete failed. The WAL checkpoint runs
      // first, then VACUUM, which cannot run inside a transaction, so it is skipped when an outer
      // transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RNStoreDao getRNStoreDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from building separate DAOs.
    if (_rNStoreDao != null) {
      return _rNStoreDao;
    } else {
      synchronized(this) {
        if(_rNStoreDao == null) {
          _rNStoreDao = new RNStoreDao_Impl(this);
        }
        return _rNStoreDao;
      }
    }
  }
}
