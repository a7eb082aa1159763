/*
 * Reads and writes ProductTypeList rows through the RoomDatabase handed to the constructor. The
 * constructor prepares three adapters, for insert, delete-by-id and update-by-id, whose bind
 * methods copy the object's fields into their placeholders. The write methods wrap each adapter
 * call in a transaction on the shared database, so either the whole call takes effect or nothing
 * does. getProductTypeList binds its routeInfo argument against the countryCode column and maps
 * each cursor row into a new ProductTypeList.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.ProductTypeList;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes use the productTypeList table. The read returns productTypeList rows filtered
 * on countryCode.
 */
public class ProductTypeListDao_Impl implements ProductTypeListDao {
  /**
   * The adapters and every method here share this database and its transactions.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfProductTypeList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfProductTypeList;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfProductTypeList;

  public ProductTypeListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductTypeList = new EntityInsertionAdapter<ProductTypeList>(__db) {
      @Override
      public String createQuery() {
        // With id 0, nullif binds NULL, so on an integer primary key SQLite assigns the rowid; a
        // nonzero id is kept as given. OR ABORT makes a clash on a unique column throw.
        return "INSERT OR ABORT INTO `productTypeList`(`id`,`expressType`,`productCode`,`productName`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTypeList value) {
        // Placeholders: 1 id, 2 expressType, 3 productCode, 4 productName, 5 countryCode. Each
        // string field that is null is bound with bindNull, since bindString rejects null.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.expressType);
        if (value.productCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productCode);
        }
        if (value.productName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productName);
        }
        if (value.countryCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryCode);
        }
      }
    };
    this.__deletionAdapterOfProductTypeList = new EntityDeletionOrUpdateAdapter<ProductTypeList>(__db) {
      @Override
      public String createQuery() {
        // Binds only the id, so two objects with the same id delete the same row.
        return "DELETE FROM `productTypeList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTypeList value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfProductTypeList = new EntityDeletionOrUpdateAdapter<ProductTypeList>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 repeats the id from placeholder 1, leaving the key unchanged while all
        // other columns take the object's values.
        return "UPDATE OR ABORT `productTypeList` SET `id` = ?,`expressType` = ?,`productCode` = ?,`productName` = ?,`countryCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductTypeList value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.expressType);
        if (value.productCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.productCode);
        }
        if (value.productName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.productName);
        }
        if (value.countryCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryCode);
        }
        stmt.bindLong(6, value.id);
      }
    };
  }

  @Override
  public Long insertItem(final ProductTypeList ProductTypeList) {
    // The transaction commits only if setTransactionSuccessful runs; an exception skips it, and
    // endTransaction in finally rolls back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfProductTypeList.insertAndReturnId(ProductTypeList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<ProductTypeList> ProductTypeList) {
    __db.beginTransaction();
    try {
      // Yields one rowid per element in list order; one failing element rolls back the whole list.
      Long[] _result = __insertionAdapterOfProductTypeList.insertAndReturnIdsArrayBox(ProductTypeList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final ProductTypeList ProductTypeList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of deleted rows, which is 0 when no row has this id.
      _total +=__deletionAdapterOfProductTypeList.handle(ProductTypeList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final ProductTypeList ProductTypeList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Result is the number of rows with a matching id, 0 when none match.
      _total +=__updateAdapterOfProductTypeList.handle(ProductTypeList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<ProductTypeList> ProductTypeList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts from each element are summed; an exception on any element undoes every update in
      // the call.
      _total +=__updateAdapterOfProductTypeList.handleMultiple(ProductTypeList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ProductTypeList> getProductTypeList(String routeInfo) {
    // routeInfo fills the countryCode placeholder, matching the column named in the DAO's query.
    final String _sql = "select * from productTypeList where countryCode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null routeInfo binds NULL, and countryCode = NULL matches no row, so the list comes back
    // empty.
    if (routeInfo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, routeInfo);
    }
    // The query runs without a transaction, and the cursor and statement are freed in finally even
    // if mapping throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExpressType = _cursor.getColumnIndexOrThrow("expressType");
      final int _cursorIndexOfProductCode = _cursor.getColumnIndexOrThrow("productCode");
      final int _cursorIndexOfProductName = _cursor.getColumnIndexOrThrow("productName");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      // Presized to the cursor's row count; getColumnIndexOrThrow above throws if a column is
      // absent.
      final List<ProductTypeList> _result = new ArrayList<ProductTypeList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductTypeList _item;
        _item = new ProductTypeList();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        // A NULL expressType is read as 0, while NULL string columns come back as null.
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.productCode = _cursor.getString(_cursorIndexOfProductCode);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Hands the statement back to RoomSQLiteQuery's pool once the cursor is closed.
      _statement.release();
    }
  }
}
