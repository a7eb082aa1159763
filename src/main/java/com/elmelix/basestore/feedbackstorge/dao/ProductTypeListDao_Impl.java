package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.ProductTypeList;
import com.elmelix.basestore.tables.WaybillRuleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes use waybill_rule through WaybillRuleBean. The read returns productTypeList rows filtered
 * on countryCode.
 */
public class ProductTypeListDao_Impl implements ProductTypeListDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfWaybillRuleBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfWaybillRuleBean;

  public ProductTypeListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWaybillRuleBean = new EntityInsertionAdapter<WaybillRuleBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT raises on a constraint conflict, and the transaction then rolls back instead of
        // committing.
        return "INSERT OR ABORT INTO `waybill_rule`(`nsCode`,`nsTypeCode`,`modifyTm`,`checkCodeRule`,`extend`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WaybillRuleBean value) {
        // Null fields are bound as SQL NULL. The order of placeholders 1 to 5 must match the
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
        // Deletion is keyed on nsCode alone. A null key deletes nothing and returns 0.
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
        // Placeholder 6 is the WHERE key and gets the same nsCode as the SET, so the row keeps its
        // key.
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
    // If an exception happens before setTransactionSuccessful, endTransaction in finally rolls the
    // insert back.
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
      // The list is inserted inside one transaction, so a single failure discards all rows. Ids
      // follow list order.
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
      // Adds the number of deleted rows, which is 0 when no row has this nsCode.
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
      // The batch shares one transaction, and the return value is the summed count of updated
      // rows.
      _total +=__updateAdapterOfWaybillRuleBean.handleMultiple(WaybillRuleBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductTypeList> getProductTypeList(String routeInfo) {
    final String _sql = "select * from productTypeList where countryCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeInfo binds NULL against countryCode, matching no row, so an empty list is
    // returned.
    if (routeInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeInfo);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Throws IllegalArgumentException if an expected column is absent from the result.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExpressType = _cursor.getColumnIndexOrThrow("expressType");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final List<ProductTypeList> _result = new ArrayList<ProductTypeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductTypeList _item;
        _item = new ProductTypeList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // A NULL expressType reads as 0.
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.productCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup always runs: the cursor is closed, and the pooled statement is released and must
      // not be reused.
      _cursor.close();
      _statement.release();
    }
  }
}
