/*
 * Implements the plugin store database for Room. createOpenHelper wraps a RoomOpenHelper delegate
 * that creates, drops and validates the version 3 schema of the extra_plugin_info table, then
 * hands that callback to the configured SQLite helper factory. When the database opens, the
 * delegate keeps the handle and starts the invalidation tracker, which watches only
 * extra_plugin_info. clearAllTables empties that table and compacts the file, and
 * getPluginStoreDao lazily builds one DAO bound to this database.
 */
package com.elmelix.basestore.pluginstorge;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;
import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class PluginStoreDataBase_Impl extends PluginStoreDataBase {
  /**
   * Created lazily in getPluginStoreDao; volatile so the unlocked null check sees a fully
   * published instance.
   */
  private volatile PluginStoreDao _pluginStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 3 must match the @Database version; the identity and legacy hash strings
    // passed after the delegate are checked against room_master_table when the database opens.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `extra_plugin_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `pluginName` TEXT, `titleName` TEXT, `pluginVersion` INTEGER NOT NULL, `downloadUrl` TEXT, `md5` TEXT, `size` TEXT, `description` TEXT, `updateTime` INTEGER NOT NULL, `jarSDcardPath` TEXT, `registerPlugin` INTEGER NOT NULL, `classStartName` TEXT, `pluginStyle` INTEGER NOT NULL, `categoryZhName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the schema identity hash under a fixed row id; OR REPLACE overwrites that row
        // rather than adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b2a2f53ebee2986c81e3e07540674fee\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place; the INSERT OR REPLACE in createAllTables overwrites
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `extra_plugin_info`");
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
        // TableInfo.Column takes name, type affinity, NOT NULL flag and primary key position, so
        // id is the only key column (position 1) and every other column uses 0.
        final HashMap<String, TableInfo.Column> _columnsExtraPluginInfo = new HashMap<String, TableInfo.Column>(14);
        _columnsExtraPluginInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsExtraPluginInfo.put("pluginName", new TableInfo.Column("pluginName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("pluginVersion", new TableInfo.Column("pluginVersion", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("md5", new TableInfo.Column("md5", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("updateTime", new TableInfo.Column("updateTime", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("jarSDcardPath", new TableInfo.Column("jarSDcardPath", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("registerPlugin", new TableInfo.Column("registerPlugin", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("classStartName", new TableInfo.Column("classStartName", "TEXT", false, 0));
        _columnsExtraPluginInfo.put("pluginStyle", new TableInfo.Column("pluginStyle", "INTEGER", true, 0));
        _columnsExtraPluginInfo.put("categoryZhName", new TableInfo.Column("categoryZhName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExtraPluginInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExtraPluginInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExtraPluginInfo = new TableInfo("extra_plugin_info", _columnsExtraPluginInfo, _foreignKeysExtraPluginInfo, _indicesExtraPluginInfo);
        // Reads the live table after migrations have run; any difference from the expected
        // columns, keys or empty index set fails the open, with both descriptions in the message.
        final TableInfo _existingExtraPluginInfo = TableInfo.read(_db, "extra_plugin_info");
        if (! _infoExtraPluginInfo.equals(_existingExtraPluginInfo)) {
          throw new IllegalStateException("Migration didn't properly handle extra_plugin_info(com.elmelix.basestore.tables.PluginDBInfoBean).\n"
                  + " Expected:\n" + _infoExtraPluginInfo + "\n"
                  + " Found:\n" + _existingExtraPluginInfo);
        }
      }
    }, "b2a2f53ebee2986c81e3e07540674fee", "26be9af15ea598d1332855bb6a2e0ea7");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only extra_plugin_info is watched, so only writes to that table are reported.
    return new InvalidationTracker(this, "extra_plugin_info");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls because the delete and VACUUM below block on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `extra_plugin_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it follows the delete whether or not it succeeded; a full WAL
      // checkpoint moves pending pages into the main file before VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public PluginStoreDao getPluginStoreDao() {
    // Double-checked locking: once the field is set, the fast path skips the lock, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_pluginStoreDao != null) {
      return _pluginStoreDao;
    } else {
      synchronized(this) {
        if(_pluginStoreDao == null) {
          _pluginStoreDao = new PluginStoreDao_Impl(this);
        }
        return _pluginStoreDao;
      }
    }
  }
}
