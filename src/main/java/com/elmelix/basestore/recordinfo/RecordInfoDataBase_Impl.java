/*
 * Concrete Room database for RecordInfoDataBase. createOpenHelper wraps a RoomOpenHelper delegate
 * in a SupportSQLiteOpenHelper made by the configured factory, so creating, validating and opening
 * record_info_bean all run through that delegate. The invalidation tracker watches that one table,
 * and clearAllTables empties it and compacts the file. The DAO field is shared between threads and
 * is created at most once, under this object's lock.
 */
package com.elmelix.basestore.recordinfo;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao;
import com.elmelix.basestore.recordinfo.dao.RecordInfoStoreDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class RecordInfoDataBase_Impl extends RecordInfoDataBase {
  private volatile RecordInfoStoreDao _recordInfoStoreDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 2 matches the @Database version. The first string after the delegate equals
    // the identity_hash that createAllTables writes into room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps a repeated call from failing on an existing table. id is the only
        // NOT NULL column, and AUTOINCREMENT assigns it when an insert supplies NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `record_info_bean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `phoneNum` TEXT, `relate` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"4996eb2d2078622cf98c14498dbc81dc\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `record_info_bean`");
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
        // Stores the open database and starts the invalidation tracker before any registered
        // callback's onOpen runs.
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
        // Expected schema: id is INTEGER, not null, at primary-key position 1; the other three
        // columns are nullable TEXT at position 0, so they are not part of the key.
        final HashMap<String, TableInfo.Column> _columnsRecordInfoBean = new HashMap<String, TableInfo.Column>(4);
        _columnsRecordInfoBean.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsRecordInfoBean.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsRecordInfoBean.put("phoneNum", new TableInfo.Column("phoneNum", "TEXT", false, 0));
        _columnsRecordInfoBean.put("relate", new TableInfo.Column("relate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecordInfoBean = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecordInfoBean = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecordInfoBean = new TableInfo("record_info_bean", _columnsRecordInfoBean, _foreignKeysRecordInfoBean, _indicesRecordInfoBean);
        final TableInfo _existingRecordInfoBean = TableInfo.read(_db, "record_info_bean");
        // Throws if the file differs, for example when a migration leaves the table without the
        // relate column; the message prints both schemas side by side.
        if (! _infoRecordInfoBean.equals(_existingRecordInfoBean)) {
          throw new IllegalStateException("Migration didn't properly handle record_info_bean(com.elmelix.basestore.tables.RecordInfoDbBean).\n"
                  + " Expected:\n" + _infoRecordInfoBean + "\n"
                  + " Found:\n" + _existingRecordInfoBean);
        }
      }
    }, "4996eb2d2078622cf98c14498dbc81dc", "1e1e68edcf14b47f893450c7b6c87efe");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "record_info_bean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `record_info_bean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete commits, a full WAL checkpoint writes it into the main file. VACUUM is
      // skipped while an outer transaction is still open, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecordInfoStoreDao getRecordStoreDao() {
    // Double-checked lazy creation: once the DAO exists, the volatile read skips the lock, and the
    // second null check under the lock stops two threads from each building one.
    if (_recordInfoStoreDao != null) {
      return _recordInfoStoreDao;
    } else {
      synchronized(this) {
        if(_recordInfoStoreDao == null) {
          _recordInfoStoreDao = new RecordInfoStoreDao_Impl(this);
        }
        return _recordInfoStoreDao;
      }
    }
  }
}
