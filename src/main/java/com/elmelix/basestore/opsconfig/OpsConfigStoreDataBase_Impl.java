/*
 * Builds the concrete ops_config database on top of Room. The open helper's callback creates,
 * drops and checks the table, and stores an identity hash in room_master_table so Room can spot
 * schema changes. ops_config is registered with the invalidation tracker, so observed queries
 * re-run after writes. clearAllTables empties the table inside a transaction and then compacts the
 * file. Each database instance builds its DAO lazily and hands out that one DAO.
 */
package com.elmelix.basestore.opsconfig;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.opsconfig.dao.OpsConfigDao;
import com.elmelix.basestore.opsconfig.dao.OpsConfigDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class OpsConfigStoreDataBase_Impl extends OpsConfigStoreDataBase {
  /**
   * Volatile so the double-checked init in getOpsConfigDao hands other threads a fully built DAO.
   */
  private volatile OpsConfigDao _opsConfigDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 matches the @Database version. On open, the two trailing hash strings are
    // compared with the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // opsid is the auto-increment key; id carries no unique constraint, so rows with the same
        // id can coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ops_config` (`opsid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `dispositionTitle` TEXT, `dispositionDescription` TEXT, `dispositionContent` TEXT, `serviceId` TEXT, `startTime` TEXT, `modifyTime` TEXT, `empId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Fixed row id 42 with INSERT OR REPLACE keeps a single hash row however often this runs.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"a42e0b23901470f9cc1405a2a025b5c8\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is not dropped here; createAllTables overwrites its row later.
        _db.execSQL("DROP TABLE IF EXISTS `ops_config`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // The null check lets this run when no callbacks were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before tracker setup and user callbacks run, so both see the open
        // database.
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
        final HashMap<String, TableInfo.Column> _columnsOpsConfig = new HashMap<String, TableInfo.Column>(9);
        // Arguments are name, type, not-null, and primary-key position; opsid is position 1 and
        // every other column is 0.
        _columnsOpsConfig.put("opsid", new TableInfo.Column("opsid", "INTEGER", true, 1));
        _columnsOpsConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsOpsConfig.put("dispositionTitle", new TableInfo.Column("dispositionTitle", "TEXT", false, 0));
        _columnsOpsConfig.put("dispositionDescription", new TableInfo.Column("dispositionDescription", "TEXT", false, 0));
        _columnsOpsConfig.put("dispositionContent", new TableInfo.Column("dispositionContent", "TEXT", false, 0));
        _columnsOpsConfig.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0));
        _columnsOpsConfig.put("startTime", new TableInfo.Column("startTime", "TEXT", false, 0));
        _columnsOpsConfig.put("modifyTime", new TableInfo.Column("modifyTime", "TEXT", false, 0));
        _columnsOpsConfig.put("empId", new TableInfo.Column("empId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOpsConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOpsConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOpsConfig = new TableInfo("ops_config", _columnsOpsConfig, _foreignKeysOpsConfig, _indicesOpsConfig);
        // Reads the real schema after migration; any difference in columns, types, nullability,
        // keys or indices throws below.
        final TableInfo _existingOpsConfig = TableInfo.read(_db, "ops_config");
        if (! _infoOpsConfig.equals(_existingOpsConfig)) {
          throw new IllegalStateException("Migration didn't properly handle ops_config(com.elmelix.basestore.tables.DispositionMsgDto).\n"
                  + " Expected:\n" + _infoOpsConfig + "\n"
                  + " Found:\n" + _existingOpsConfig);
        }
      }
    }, "a42e0b23901470f9cc1405a2a025b5c8", "1e6d9b9b31f27c7f40ac2b8c1c0c177e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Tracking ops_config lets the LiveData from queryOpsValueForUsername refresh after any write
    // to this table.
    return new InvalidationTracker(this, "ops_config");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls because the delete, checkpoint and VACUUM all touch disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `ops_config`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally, so the checkpoint and VACUUM follow even if the delete threw.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public OpsConfigDao getOpsConfigDao() {
    // Lock-free fast path; the second null check under the lock stops two threads from each
    // creating a DAO.
    if (_opsConfigDao != null) {
      return _opsConfigDao;
    } else {
      synchronized(this) {
        if(_opsConfigDao == null) {
          _opsConfigDao = new OpsConfigDao_Impl(this);
        }
        return _opsConfigDao;
      }
    }
  }
}
