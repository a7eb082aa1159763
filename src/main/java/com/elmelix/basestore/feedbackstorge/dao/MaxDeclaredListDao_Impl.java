package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.MaxDeclaredList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes go to the waybill_rule table through WaybillRuleBean, while the only read returns
 * maxDeclaredList rows for one country code.
 */
public class MaxDeclaredListDao_Impl implements MaxDeclaredListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public MaxDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT a constraint conflict throws, so the enclosing transaction ends without
        // being marked successful and is rolled back.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // Null fields bind as SQL NULL, not an empty string. Placeholders 1 to 5 follow the column
        // list order above.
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
        // A null nsCode binds NULL, and "= NULL" matches no row, so nothing is deleted and 0 is
        // returned.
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
        // Placeholder 6 is the WHERE key. It gets the same nsCode as the SET, so an update never
        // changes a row's key.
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
    // setTransactionSuccessful must run before endTransaction in finally. Any exception skips it,
    // and the insert is rolled back.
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
      // The whole list is inserted in one transaction, so one failing row undoes every row. Ids
      // come back in list order.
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
      // handle returns the number of rows removed, which is 0 when no row has that nsCode.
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
      // Counts are summed over the list, and rows with no matching nsCode add 0. A failure rolls
      // back every update in the batch.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<MaxDeclaredList> getMaxDeclaredList(String countryCode) {
    final String _sql = "select * from maxDeclaredList where countryCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null country code binds NULL, which matches nothing, so the result is an empty list rather
    // than null.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if the result lacks this column, for example after a
      // schema change.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxDeclaredCurrency = _cursor.getColumnIndexOrThrow("maxDeclaredCurrency");
      final int _cursorIndexOfMaxDeclaredPayType = _cursor.getColumnIndexOrThrow("maxDeclaredPayType");
      final int _cursorIndexOfMaxDeclaredPrice = _cursor.getColumnIndexOrThrow("maxDeclaredPrice");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final List<MaxDeclaredList> _result = new ArrayList<MaxDeclaredList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaxDeclaredList _item;
        _item = new MaxDeclaredList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.maxDeclaredCurrency = _cursor.getString(_cursorIndexOfMaxDeclaredCurrency);
        _item.maxDeclaredPayType = _cursor.getString(_cursorIndexOfMaxDeclaredPayType);
        // A NULL price reads as 0.0, so callers cannot tell NULL and zero apart.
        _item.maxDeclaredPrice = _cursor.getDouble(_cursorIndexOfMaxDeclaredPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws. The
      // statement must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }
}
