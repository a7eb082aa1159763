/*
 * Converts MinDeclaredList objects into statements and rows back into objects, all through the
 * RoomDatabase passed to the constructor. Three adapters built once in the constructor hold the
 * insert, delete and update SQL together with binders that fill their placeholders from the
 * object's fields. Each write method runs its adapter inside a transaction that commits only if
 * the adapter call returns. getMinDeclaredList binds one country code, walks the cursor and builds
 * one object per row.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.MinDeclaredList;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes target the minDeclaredList table, and the read returns minDeclaredList rows for
 * a country code.
 */
public class MinDeclaredListDao_Impl implements MinDeclaredListDao {
  /**
   * Every transaction, adapter and query in this class uses this single database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMinDeclaredList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMinDeclaredList;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMinDeclaredList;

  public MinDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMinDeclaredList = new EntityInsertionAdapter<MinDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 is stored through nullif as NULL, which for an integer primary key makes
        // SQLite assign the key. OR ABORT throws on a constraint conflict such as a repeated id.
        return "INSERT OR ABORT INTO `minDeclaredList`(`id`,`expressType`,`minDeclaredCurrency`,`price`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinDeclaredList value) {
        stmt.bindLong(1, value.id);
        // expressType is an int written with bindLong and read back with getInt, so its range
        // stays that of int.
        stmt.bindLong(2, value.expressType);
        if (value.minDeclaredCurrency == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minDeclaredCurrency);
        }
        stmt.bindDouble(4, value.price);
        if (value.countryCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryCode);
        }
      }
    };
    this.__deletionAdapterOfMinDeclaredList = new EntityDeletionOrUpdateAdapter<MinDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on id alone; the other fields of the passed object are ignored.
        return "DELETE FROM `minDeclaredList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinDeclaredList value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMinDeclaredList = new EntityDeletionOrUpdateAdapter<MinDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // id is both set and matched with the same value, so only the non-key columns really
        // change; null strings overwrite stored values with NULL.
        return "UPDATE OR ABORT `minDeclaredList` SET `id` = ?,`expressType` = ?,`minDeclaredCurrency` = ?,`price` = ?,`countryCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MinDeclaredList value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.expressType);
        if (value.minDeclaredCurrency == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.minDeclaredCurrency);
        }
        stmt.bindDouble(4, value.price);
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
  public Long insertItem(final MinDeclaredList MinDeclaredList) {
    // An exception from the adapter skips setTransactionSuccessful, so endTransaction rolls the
    // insert back and the exception reaches the caller.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfMinDeclaredList.insertAndReturnId(MinDeclaredList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<MinDeclaredList> MinDeclaredList) {
    __db.beginTransaction();
    try {
      // Returns the rowids in the same order as the list; a conflict on any element aborts the
      // whole batch.
      Long[] _result = __insertionAdapterOfMinDeclaredList.insertAndReturnIdsArrayBox(MinDeclaredList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final MinDeclaredList MinDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count is 0 when no row has this id, and no exception is raised in that case.
      _total +=__deletionAdapterOfMinDeclaredList.handle(MinDeclaredList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final MinDeclaredList MinDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfMinDeclaredList.handle(MinDeclaredList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<MinDeclaredList> MinDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and sums the changed-row counts; elements
      // whose id matches nothing add 0.
      _total +=__updateAdapterOfMinDeclaredList.handleMultiple(MinDeclaredList);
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
    // Binding NULL makes the comparison countryCode = NULL, which no row satisfies, so a null
    // argument returns an empty list.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // No transaction wraps this read; the cursor is closed and the statement released in finally.
    final Cursor _cursor = __db.query(_statement);
    try {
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
        // A NULL expressType reads back as 0.
        _item.expressType = _cursor.getInt(_cursorIndexOfExpressType);
        _item.minDeclaredCurrency = _cursor.getString(_cursorIndexOfMinDeclaredCurrency);
        _item.price = _cursor.getDouble(_cursorIndexOfPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to RoomSQLiteQuery's pool after the cursor is closed.
      _statement.release();
    }
  }
}
