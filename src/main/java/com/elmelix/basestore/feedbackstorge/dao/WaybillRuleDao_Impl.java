/*
 * Implements the waybill rule data access over the `waybill_rule` table, mapping each
 * `WaybillRuleBean` to its five text columns, one bound parameter per field. The constructor
 * builds four statement adapters, plain insert, insert-or-replace, delete and update, once per
 * database, and the write methods reuse them. Every write wraps its adapter call in its own
 * transaction and marks it successful only after the call returns, so a thrown exception rolls
 * that write back. Reads build a `RoomSQLiteQuery`, copy cursor columns into new beans by
 * looked-up index, and always close the cursor and release the query in `finally`.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class WaybillRuleDao_Impl implements WaybillRuleDao {
  private final RoomDatabase db;

  /**
   * Issues INSERT OR ABORT, so a row that breaks a table constraint makes SQLite abort the
   * statement and the library throw, instead of skipping or overwriting the row.
   */
  private final EntityInsertionAdapter insertAdapter;

  /**
   * Issues INSERT OR REPLACE: a row that conflicts on a unique or primary key is deleted and the
   * new row inserted in its place.
   */
  private final EntityInsertionAdapter replaceAdapter;

  /**
   * Matches the row to delete only by `nsCode`; the bean's other fields are ignored.
   */
  private final EntityDeletionOrUpdateAdapter deleteAdapter;

  /**
   * Binds all five columns for SET, then binds `nsCode` again as parameter 6 for the WHERE clause.
   * The row is therefore found by the bean's current `nsCode`, and this path can never change a
   * stored `nsCode`.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  public WaybillRuleDao_Impl(RoomDatabase db) {
    this.db = db;
    this.insertAdapter = new EntityInsertionAdapter<WaybillRuleBean>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // A null field is bound as SQL NULL rather than passed to `bindString`; the same null
        // check repeats for every column in all four adapters.
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
      }
    };
    this.replaceAdapter = new EntityInsertionAdapter<WaybillRuleBean>(db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `waybill_rule` WHERE `nsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `waybill_rule` SET `nsCode` = ?,`nsTypeCode` = ?,`modifyTm` = ?,`checkCodeRule` = ?,`extend` = ? WHERE `nsCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        if (value.nsCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.nsCode);
        }
        if (value.nsTypeCode == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nsTypeCode);
        }
        if (value.modifyTm == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modifyTm);
        }
        if (value.checkCodeRule == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.checkCodeRule);
        }
        if (value.extend == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.extend);
        }
        if (value.nsCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nsCode);
        }
      }
    };
  }

  @Override
  public Long insertItem(WaybillRuleBean item) {
    db.beginTransaction();
    try {
      // Returns the new row id, boxed into the `Long` result; a constraint conflict throws before
      // `setTransactionSuccessful`, so nothing is committed.
      long _value = insertAdapter.insertAndReturnId(item);
      db.setTransactionSuccessful();
      return _value;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<WaybillRuleBean> items) {
    db.beginTransaction();
    try {
      // Inserts the items in list order inside one transaction, so a conflict on any item throws
      // and rolls back all earlier inserts from the same call.
      Long[] _value = insertAdapter.insertAndReturnIdsArrayBox(items);
      db.setTransactionSuccessful();
      return _value;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] updateOrInsert(List<WaybillRuleBean> items) {
    db.beginTransaction();
    try {
      // Returns primitive row ids, one per item in list order; replaced rows get fresh ids rather
      // than failing.
      long[] _value = replaceAdapter.insertAndReturnIdsArray(items);
      db.setTransactionSuccessful();
      return _value;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int deleteItem(WaybillRuleBean item) {
    int total = 0;
    db.beginTransaction();
    try {
      // `handle` returns the number of rows deleted: 0 when no row has this `nsCode`, which is not
      // treated as an error.
      total += deleteAdapter.handle(item);
      db.setTransactionSuccessful();
      return total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItem(WaybillRuleBean item) {
    int total = 0;
    db.beginTransaction();
    try {
      // Returns the count of rows changed; 0 means no stored row had the bean's `nsCode`.
      total += updateAdapter.handle(item);
      db.setTransactionSuccessful();
      return total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<WaybillRuleBean> item) {
    int total = 0;
    db.beginTransaction();
    try {
      // `handleMultiple` runs the update once per bean and sums the affected counts, e.g. three
      // beans of which two match gives 2.
      total += updateAdapter.handleMultiple(item);
      db.setTransactionSuccessful();
      return total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public int updateBatch(List<WaybillRuleBean> items) {
    int total = 0;
    db.beginTransaction();
    try {
      // Does the same work as `updateItems`, the summed update count over all beans in one
      // transaction.
      total += updateAdapter.handleMultiple(items);
      db.setTransactionSuccessful();
      return total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long queryWaybillRuleCount() {
    final String _sql = "select count() from waybill_rule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = db.query(_statement);
    try {
      long _result;
      // An aggregate query always yields one row, so the zero fallback only covers an empty
      // cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WaybillRuleBean getWaybillRuleBeanByNsCode(String id) {
    final String _sql = "select * from waybill_rule where nsCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // With a null id the clause becomes `nsCode = NULL`, which matches no row in SQL, so the
    // method returns null.
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      final WaybillRuleBean _result;
      // Only the first matching row is read; if several rows share the same `nsCode`, the rest are
      // ignored.
      if (_cursor.moveToFirst()) {
        final WaybillRuleBean _item;
        _item = new WaybillRuleBean();
        _item.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _item.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _item.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _item.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WaybillRuleBean queryForFirstForModifyTm() {
    // Ascending sort with no LIMIT; the first row has the smallest `modifyTm`, compared as text,
    // so "9" sorts after "10", and SQLite puts NULL values first.
    final String _sql = "select * from waybill_rule order By modifyTm";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      final WaybillRuleBean _result;
      if (_cursor.moveToFirst()) {
        final WaybillRuleBean _item;
        _item = new WaybillRuleBean();
        _item.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _item.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _item.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _item.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _result = _item;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<WaybillRuleBean> queryForAll() {
    final String _sql = "select * from waybill_rule";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    Cursor _cursor = db.query(_statement);
    try {
      final int _cursorIndexOfNsCode = _cursor.getColumnIndexOrThrow("nsCode");
      final int _cursorIndexOfNsTypeCode = _cursor.getColumnIndexOrThrow("nsTypeCode");
      final int _cursorIndexOfModifyTm = _cursor.getColumnIndexOrThrow("modifyTm");
      final int _cursorIndexOfCheckCodeRule = _cursor.getColumnIndexOrThrow("checkCodeRule");
      final int _cursorIndexOfExtend = _cursor.getColumnIndexOrThrow("extend");
      // The list is sized from the row count, and an empty table gives an empty list, never null.
      final List<WaybillRuleBean> _result = new ArrayList<WaybillRuleBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final WaybillRuleBean _item;
        _item = new WaybillRuleBean();
        _item.nsCode = _cursor.getString(_cursorIndexOfNsCode);
        _item.nsTypeCode = _cursor.getString(_cursorIndexOfNsTypeCode);
        _item.modifyTm = _cursor.getString(_cursorIndexOfModifyTm);
        _item.checkCodeRule = _cursor.getString(_cursorIndexOfCheckCodeRule);
        _item.extend = _cursor.getString(_cursorIndexOfExtend);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
