/*
 * Maps MaxDeclaredList objects to and from rows through the RoomDatabase passed to the
 * constructor. The constructor builds three adapters. Each pairs one SQL statement with a bind
 * method that copies the object's fields into numbered placeholders. The insert, delete and update
 * methods pass objects to these adapters inside a transaction on that same database, and
 * getMaxDeclaredList copies each row of a one-parameter query back into a new object. Each write
 * method commits only when its adapter call returns without throwing, so a failed batch leaves the
 * table as it was.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.MaxDeclaredList;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes go to the maxDeclaredList table, and the only read returns
 * maxDeclaredList rows for one country code.
 */
public class MaxDeclaredListDao_Impl implements MaxDeclaredListDao {
  /**
   * Shared by the three adapters and by every method below; all transactions and the query run on
   * this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMaxDeclaredList;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMaxDeclaredList;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMaxDeclaredList;

  public MaxDeclaredListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaxDeclaredList = new EntityInsertionAdapter<MaxDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, which for an integer primary key lets SQLite choose a
        // new rowid; any other id is inserted as given. OR ABORT makes a duplicate key throw
        // instead of replacing the existing row.
        return "INSERT OR ABORT INTO `maxDeclaredList`(`id`,`maxDeclaredCurrency`,`maxDeclaredPayType`,`maxDeclaredPrice`,`countryCode`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaxDeclaredList value) {
        // Placeholder numbers follow the column list in createQuery: 1 id, 2 currency, 3 pay type,
        // 4 price, 5 country code. Null strings go through bindNull because bindString rejects
        // null.
        stmt.bindLong(1, value.id);
        if (value.maxDeclaredCurrency == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.maxDeclaredCurrency);
        }
        if (value.maxDeclaredPayType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.maxDeclaredPayType);
        }
        stmt.bindDouble(4, value.maxDeclaredPrice);
        if (value.countryCode == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryCode);
        }
      }
    };
    this.__deletionAdapterOfMaxDeclaredList = new EntityDeletionOrUpdateAdapter<MaxDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // Only the id is bound, so a row is removed by key whatever the object's other fields
        // hold.
        return "DELETE FROM `maxDeclaredList` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaxDeclaredList value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfMaxDeclaredList = new EntityDeletionOrUpdateAdapter<MaxDeclaredList>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 6 receives the same id as placeholder 1, so the row keeps its key while
        // every other column is overwritten with the object's values, nulls included.
        return "UPDATE OR ABORT `maxDeclaredList` SET `id` = ?,`maxDeclaredCurrency` = ?,`maxDeclaredPayType` = ?,`maxDeclaredPrice` = ?,`countryCode` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaxDeclaredList value) {
        stmt.bindLong(1, value.id);
        if (value.maxDeclaredCurrency == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.maxDeclaredCurrency);
        }
        if (value.maxDeclaredPayType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.maxDeclaredPayType);
        }
        stmt.bindDouble(4, value.maxDeclaredPrice);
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
  public Long insertItem(final MaxDeclaredList MaxDeclaredList) {
    // setTransactionSuccessful is reached only if the adapter call returns. endTransaction in
    // finally then commits, or rolls back after an exception, which still propagates to the
    // caller.
    __db.beginTransaction();
    try {
      // The rowid of the new row, boxed to Long; for an id of 0 this is the key SQLite generated.
      long _result = __insertionAdapterOfMaxDeclaredList.insertAndReturnId(MaxDeclaredList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<MaxDeclaredList> MaxDeclaredList) {
    __db.beginTransaction();
    try {
      // One id per list element, in list order; if any element fails, the inserts before it are
      // rolled back too.
      Long[] _result = __insertionAdapterOfMaxDeclaredList.insertAndReturnIdsArrayBox(MaxDeclaredList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final MaxDeclaredList MaxDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, which is 0 when no row has that id.
      _total +=__deletionAdapterOfMaxDeclaredList.handle(MaxDeclaredList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final MaxDeclaredList MaxDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Adds the number of rows whose id matches, so the result is 0 when no such row exists.
      _total +=__updateAdapterOfMaxDeclaredList.handle(MaxDeclaredList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<MaxDeclaredList> MaxDeclaredList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Counts are summed over the list, and rows with no matching id add 0. A failure rolls
      // back every update in the batch.
      _total +=__updateAdapterOfMaxDeclaredList.handleMultiple(MaxDeclaredList);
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
    // A null countryCode is bound as NULL, and because countryCode = NULL is never true in SQL,
    // the result is then an empty list.
    if (countryCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, countryCode);
    }
    // The cursor and the pooled statement are both freed in finally, even when mapping a row
    // throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before the loop; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMaxDeclaredCurrency = _cursor.getColumnIndexOrThrow("maxDeclaredCurrency");
      final int _cursorIndexOfMaxDeclaredPayType = _cursor.getColumnIndexOrThrow("maxDeclaredPayType");
      final int _cursorIndexOfMaxDeclaredPrice = _cursor.getColumnIndexOrThrow("maxDeclaredPrice");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final List<MaxDeclaredList> _result = new ArrayList<MaxDeclaredList>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MaxDeclaredList _item;
        _item = new MaxDeclaredList();
        // getString yields null for a NULL column, while the numeric getters read NULL as 0.
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.maxDeclaredCurrency = _cursor.getString(_cursorIndexOfMaxDeclaredCurrency);
        _item.maxDeclaredPayType = _cursor.getString(_cursorIndexOfMaxDeclaredPayType);
        _item.maxDeclaredPrice = _cursor.getDouble(_cursorIndexOfMaxDeclaredPrice);
        _item.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
