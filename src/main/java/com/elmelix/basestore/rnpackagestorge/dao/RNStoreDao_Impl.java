/*
 * Stores, reads, updates and deletes RNDBInfoBean objects as rows of the react_package_info table
 * through a RoomDatabase, implementing RNStoreDao. The constructor builds three reusable statement
 * adapters (insert, delete by id, update by id) that each pair an SQL string with a bind method
 * filling its 1-based placeholders. Each write method wraps a single adapter call in its own
 * transaction. The two query methods resolve column indexes by name once, then copy each cursor
 * row into a new bean. The column order in the SQL, the bind indexes and the cursor reads must
 * stay aligned, so adding a column means editing the insert, update and both query paths together.
 */
package com.elmelix.basestore.rnpackagestorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class RNStoreDao_Impl implements RNStoreDao {
  /**
   * Shared by all three adapters and both queries; the write methods begin and end transactions on
   * it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertItem and insertItems, so its SQL is compiled
   * per database rather than per call.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRNDBInfoBean;

  /**
   * Matches rows by id alone; no other bean field affects which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRNDBInfoBean;

  /**
   * Rewrites every column of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRNDBInfoBean;

  public RNStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRNDBInfoBean = new EntityInsertionAdapter<RNDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an id of 0 as NULL, which lets a key column assign its own value;
        // any other id is inserted as given. INSERT OR ABORT makes a constraint clash, such as a
        // duplicate id, fail the statement and throw.
        return "INSERT OR ABORT INTO `react_package_info`(`id`,`rnName`,`titleName`,`rnVersion`,`downloadUrl`,`md5`,`size`,`forceUpgrade`,`description`,`entry`,`appRegistryName`,`icon`,`visiable`,`location`,`order`,`version`,`categoryZhName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
        // Placeholder numbers follow the column list above: id is 1 and categoryZhName is 17.
        // Reference fields bind NULL when null, while numeric fields are bound directly as longs.
        stmt.bindLong(1, value.id);
        if (value.rnName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.rnName);
        }
        if (value.titleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titleName);
        }
        if (value.rnVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rnVersion);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        if (value.md5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.md5);
        }
        if (value.size == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.size);
        }
        // forceUpgrade, visiable, location and order are numeric, so they are bound with no null
        // check.
        stmt.bindLong(8, value.forceUpgrade);
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.entry == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.entry);
        }
        if (value.appRegistryName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.appRegistryName);
        }
        if (value.icon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.icon);
        }
        stmt.bindLong(13, value.visiable);
        stmt.bindLong(14, value.location);
        stmt.bindLong(15, value.order);
        if (value.version == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.version);
        }
        if (value.categoryZhName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.categoryZhName);
        }
      }
    };
    this.__deletionAdapterOfRNDBInfoBean = new EntityDeletionOrUpdateAdapter<RNDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id matches no row deletes nothing, and handle then reports 0.
        return "DELETE FROM `react_package_info` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRNDBInfoBean = new EntityDeletionOrUpdateAdapter<RNDBInfoBean>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 17 set the new values and parameter 18 picks the row; UPDATE OR ABORT
        // makes a constraint clash fail and throw.
        return "UPDATE OR ABORT `react_package_info` SET `id` = ?,`rnName` = ?,`titleName` = ?,`rnVersion` = ?,`downloadUrl` = ?,`md5` = ?,`size` = ?,`forceUpgrade` = ?,`description` = ?,`entry` = ?,`appRegistryName` = ?,`icon` = ?,`visiable` = ?,`location` = ?,`order` = ?,`version` = ?,`categoryZhName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RNDBInfoBean value) {
        stmt.bindLong(1, value.id);
        if (value.rnName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.rnName);
        }
        if (value.titleName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.titleName);
        }
        if (value.rnVersion == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.rnVersion);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        if (value.md5 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.md5);
        }
        if (value.size == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.size);
        }
        stmt.bindLong(8, value.forceUpgrade);
        if (value.description == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.description);
        }
        if (value.entry == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.entry);
        }
        if (value.appRegistryName == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.appRegistryName);
        }
        if (value.icon == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.icon);
        }
        stmt.bindLong(13, value.visiable);
        stmt.bindLong(14, value.location);
        stmt.bindLong(15, value.order);
        if (value.version == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.version);
        }
        if (value.categoryZhName == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.categoryZhName);
        }
        // The WHERE id reuses the same value bound to parameter 1, so this path selects the row by
        // the bean's id and leaves that id unchanged.
        stmt.bindLong(18, value.id);
      }
    };
  }

  @Override
  public Long insertItem(RNDBInfoBean RNDBInfoBean) {
    // If the insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block rolls the work back.
    __db.beginTransaction();
    try {
      // Returns the rowid of the new row, boxed into the Long result.
      long _result = __insertionAdapterOfRNDBInfoBean.insertAndReturnId(RNDBInfoBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<RNDBInfoBean> RNDBInfoBeans) {
    __db.beginTransaction();
    try {
      // All beans go in under one transaction. If the third of five inserts throws, the first two
      // are rolled back as well. The returned ids follow the list order.
      Long[] _result = __insertionAdapterOfRNDBInfoBean.insertAndReturnIdsArrayBox(RNDBInfoBeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(RNDBInfoBean user) {
    __db.beginTransaction();
    try {
      // Counts the rows actually removed; 0 means no row had this bean's id.
      int _total = 0;
      _total +=__deletionAdapterOfRNDBInfoBean.handle(user);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(RNDBInfoBean RNDBInfoBean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // Result is the number of rows whose id matched the bean's id, 0 when none did.
      _total +=__updateAdapterOfRNDBInfoBean.handle(RNDBInfoBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<RNDBInfoBean> RNDBInfoBeans) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple adds up the row counts for each bean. For example, three beans where only
      // two ids exist in the table give 2. An exception on any bean rolls back the whole list.
      _total +=__updateAdapterOfRNDBInfoBean.handleMultiple(RNDBInfoBeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RNDBInfoBean> queryAll() {
    // The query has no placeholders, so the statement is acquired with 0 arguments.
    final String _sql = "select * from react_package_info";
    // RoomSQLiteQuery objects come from a shared pool; this one must be released in the finally
    // block below so it can be reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reads run without an explicit transaction, unlike the write methods.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a column, so a
      // schema mismatch fails here, before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRnName = _cursor.getColumnIndexOrThrow("rnName");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
      final int _cursorIndexOfRnVersion = _cursor.getColumnIndexOrThrow("rnVersion");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfForceUpgrade = _cursor.getColumnIndexOrThrow("forceUpgrade");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfEntry = _cursor.getColumnIndexOrThrow("entry");
      final int _cursorIndexOfAppRegistryName = _cursor.getColumnIndexOrThrow("appRegistryName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfVisiable = _cursor.getColumnIndexOrThrow("visiable");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
      // Pre-sized to the row count. An empty table yields an empty list, never null.
      final List<RNDBInfoBean> _result = new ArrayList<RNDBInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RNDBInfoBean _item;
        _item = new RNDBInfoBean();
        // getString returns null for NULL columns, so nullable text fields come back as they were
        // bound on insert.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.rnName = _cursor.getString(_cursorIndexOfRnName);
        _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
        _item.rnVersion = _cursor.getString(_cursorIndexOfRnVersion);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.forceUpgrade = _cursor.getInt(_cursorIndexOfForceUpgrade);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.entry = _cursor.getString(_cursorIndexOfEntry);
        _item.appRegistryName = _cursor.getString(_cursorIndexOfAppRegistryName);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.visiable = _cursor.getInt(_cursorIndexOfVisiable);
        _item.location = _cursor.getInt(_cursorIndexOfLocation);
        _item.order = _cursor.getInt(_cursorIndexOfOrder);
        _item.version = _cursor.getString(_cursorIndexOfVersion);
        _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement returns to the pool, and both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RNDBInfoBean> queryListByName(String name) {
    // Exact equality match on rnName, so several rows sharing a name all come back.
    final String _sql = "select * from react_package_info where rnName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null name binds SQL NULL, and rnName = NULL is never true, so a null argument always
    // returns an empty list.
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfRnName = _cursor.getColumnIndexOrThrow("rnName");
      final int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
      final int _cursorIndexOfRnVersion = _cursor.getColumnIndexOrThrow("rnVersion");
      final int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
      final int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
      final int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
      final int _cursorIndexOfForceUpgrade = _cursor.getColumnIndexOrThrow("forceUpgrade");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfEntry = _cursor.getColumnIndexOrThrow("entry");
      final int _cursorIndexOfAppRegistryName = _cursor.getColumnIndexOrThrow("appRegistryName");
      final int _cursorIndexOfIcon = _cursor.getColumnIndexOrThrow("icon");
      final int _cursorIndexOfVisiable = _cursor.getColumnIndexOrThrow("visiable");
      final int _cursorIndexOfLocation = _cursor.getColumnIndexOrThrow("location");
      final int _cursorIndexOfOrder = _cursor.getColumnIndexOrThrow("order");
      final int _cursorIndexOfVersion = _cursor.getColumnIndexOrThrow("version");
      final int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
      // Rows are mapped field by field exactly as in queryAll; a change to one mapping must be
      // copied to the other.
      final List<RNDBInfoBean> _result = new ArrayList<RNDBInfoBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RNDBInfoBean _item;
        _item = new RNDBInfoBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.rnName = _cursor.getString(_cursorIndexOfRnName);
        _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
        _item.rnVersion = _cursor.getString(_cursorIndexOfRnVersion);
        _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        _item.md5 = _cursor.getString(_cursorIndexOfMd5);
        _item.size = _cursor.getString(_cursorIndexOfSize);
        _item.forceUpgrade = _cursor.getInt(_cursorIndexOfForceUpgrade);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.entry = _cursor.getString(_cursorIndexOfEntry);
        _item.appRegistryName = _cursor.getString(_cursorIndexOfAppRegistryName);
        _item.icon = _cursor.getString(_cursorIndexOfIcon);
        _item.visiable = _cursor.getInt(_cursorIndexOfVisiable);
        _item.location = _cursor.getInt(_cursorIndexOfLocation);
        _item.order = _cursor.getInt(_cursorIndexOfOrder);
        _item.version = _cursor.getString(_cursorIndexOfVersion);
        _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup order as queryAll: close the cursor, then release the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
