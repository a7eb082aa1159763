package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.MinDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes target waybill_rule via WaybillRuleBean, while the read returns minDeclaredList rows for
 * a country code.
 */
public class MinDeclaredListDao_Impl implements MinDeclaredListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public MinDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a conflicting insert throw, and the unfinished transaction then rolls
        // back.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // Each null field becomes SQL NULL. The placeholder numbers must stay in step with the
        // column list.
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
    this.__deletionAdapterOfWaybillRuleBean = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // Only nsCode identifies the row. A null key matches nothing, so 0 rows are deleted.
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
    this.__updateAdapterOfWaybillRuleBean = new EntityDeletionOrUpdateAdapter<WaybillRuleBean>(__db) {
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
        // The sixth placeholder repeats nsCode for the WHERE clause, so the key column is
        // rewritten with its own value.
        if (value.nsCode == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.nsCode);
        }
      }
    };
  }

  @Override
  public Long insertItem(final WaybillRuleBean WaybillRuleBean) {
    // Marking the transaction successful before endTransaction commits it. An exception bypasses
    // the mark and rolls it back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnId(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<WaybillRuleBean> WaybillRuleBean) {
    __db.beginTransaction();
    try {
      // All rows share one transaction: either every insert commits or none does. Returned ids
      // match the list order.
      Long[] _result = __insertionAdapterOfWaybillRuleBean.insertAndReturnIdsArrayBox(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final WaybillRuleBean WaybillRuleBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the count of deleted rows, which is 0 if nothing matched.
      _total +=__deletionAdapterOfWaybillRuleBean.handle(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final WaybillRuleBean WaybillRuleBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfWaybillRuleBean.handle(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<WaybillRuleBean> WaybillRuleBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // One transaction covers the batch, and the result is the total of rows changed across all
      // items.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MinDeclaredList> getMinDeclaredList(String countryCode) {
    final String _sql = "select * from minDeclaredList where countryCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL for a null code yields no rows, because "= NULL" is never true. The method
    // returns an empty list.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Missing columns throw IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExpressType = _cursor.getColumnIndexOrThrow("expressType");
      final int _cursorIndexOfMinDeclaredCurrency = _cursor.getColumnIndexOrThrow("minDeclaredCurrency");
      final int _cursorIndexOfPrice = _cursor.getColumnIndexOrThrow("price");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final List<MinDeclaredList> _result = new ArrayList<MinDeclaredList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MinDeclaredList _item;
        _item = new MinDeclaredList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // NULL values in expressType and price read back as 0 and 0.0.
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.minDeclaredCurrency = _cursor.getString(_cursorIndexOfMinDeclaredCurrency);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both success and failure, so the cursor is never leaked and the statement returns
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
