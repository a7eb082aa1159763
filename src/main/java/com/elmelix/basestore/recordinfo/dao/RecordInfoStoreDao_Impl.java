/*
 * Room implementation of RecordInfoStoreDao that works on the RoomDatabase passed to its
 * constructor. The constructor prepares one adapter per kind of write: an aborting insert, a
 * replacing insert, a delete by id, an update by id, and a shared delete-all statement. Each write
 * method runs its adapter inside its own begin, mark-successful and end transaction block, so an
 * exception rolls that write back. Both query methods acquire a pooled RoomSQLiteQuery and map
 * each cursor row to a RecordInfoDbBean by column name, then close the cursor and release the
 * statement in finally.
 */
package com.elmelix.basestore.recordinfo.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elmelix.basestore.tables.RecordInfoDbBean;

import java.util.ArrayList;
import java.util.List;

public class RecordInfoStoreDao_Impl implements RecordInfoStoreDao {
  private final RoomDatabase __db;

  /**
   * Backs insertItem and insertItems from BaseDao. It uses INSERT OR ABORT, so a clashing id fails
   * instead of overwriting.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecordInfoDbBean;

  /**
   * Backs Insert and InsertList; it uses the same columns and binding as the adapter above, but
   * with REPLACE on conflict.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRecordInfoDbBean_1;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordInfoDbBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordInfoDbBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public RecordInfoStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecordInfoDbBean = new EntityInsertionAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns id 0 into NULL so SQLite assigns the key. A bean with id 0 gets the
        // next id; a bean with id 7 is written with id 7 and aborts if row 7 already exists.
        return "INSERT OR ABORT INTO `record_info_bean`(`id`,`name`,`phoneNum`,`relate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        // Indexes 1 to 4 follow the column list in createQuery, and each null string field becomes
        // SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phoneNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNum);
        }
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
      }
    };
    this.__insertionAdapterOfRecordInfoDbBean_1 = new EntityInsertionAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a bean with id 7 when row 7 exists deletes that row and inserts the new
        // values under id 7; id 0 still becomes a fresh key.
        return "INSERT OR REPLACE INTO `record_info_bean`(`id`,`name`,`phoneNum`,`relate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phoneNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNum);
        }
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
      }
    };
    this.__deletionAdapterOfRecordInfoDbBean = new EntityDeletionOrUpdateAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so only the bean's id has to be set for a delete.
        return "DELETE FROM `record_info_bean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRecordInfoDbBean = new EntityDeletionOrUpdateAdapter<RecordInfoDbBean>(__db) {
      @Override
      public String createQuery() {
        // id is bound twice from the same field: index 1 sets the value and index 5 selects the
        // row, so an update here never moves a row to another id. A bean whose id matches no row
        // changes nothing.
        return "UPDATE OR ABORT `record_info_bean` SET `id` = ?,`name` = ?,`phoneNum` = ?,`relate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecordInfoDbBean value) {
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.phoneNum == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.phoneNum);
        }
        if (value.relate == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.relate);
        }
        stmt.bindLong(5, value.id);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from record_info_bean";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(RecordInfoDbBean item) {
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfRecordInfoDbBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<RecordInfoDbBean> list) {
    __db.beginTransaction();
    try {
      // Ids come back in list order. An OR ABORT conflict on any bean throws before
      // setTransactionSuccessful, so the beans already inserted in this call are rolled back too.
      Long[] _result = __insertionAdapterOfRecordInfoDbBean.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long Insert(RecordInfoDbBean dbBean) {
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapterOfRecordInfoDbBean_1.insertAndReturnId(dbBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] InsertList(List<RecordInfoDbBean> dbBeanList) {
    __db.beginTransaction();
    try {
      // An id clash does not throw here; the array holds one id per bean, in list order.
      Long[] _result = __insertionAdapterOfRecordInfoDbBean_1.insertAndReturnIdsArrayBox(dbBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(RecordInfoDbBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows deleted: 0 when no row has the bean's id, 1 when one does, since
      // id is the primary key.
      _total +=__deletionAdapterOfRecordInfoDbBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(RecordInfoDbBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfRecordInfoDbBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<RecordInfoDbBean> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Sum of affected rows over the list. A bean whose id is missing adds 0, so a total below
      // the list size means some ids were not found.
      _total +=__updateAdapterOfRecordInfoDbBean.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so the next deleteAll call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<RecordInfoDbBean> queryAll() {
    final String _sql = "select * from record_info_bean";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfRelate = _cursor.getColumnIndexOrThrow("relate");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<RecordInfoDbBean> _result = new ArrayList<RecordInfoDbBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecordInfoDbBean _item;
        _item = new RecordInfoDbBean();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        _item.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _item.relate = _cursor.getString(_cursorIndexOfRelate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public RecordInfoDbBean queryPhoneNum(String phoneNum) {
    final String _sql = "select * from record_info_bean where phoneNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phoneNum is bound as NULL, and since phoneNum = NULL is never true in SQL, the lookup
    // then matches nothing and returns null.
    if (phoneNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfName = _cursor.getColumnIndexOrThrow("name");
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfRelate = _cursor.getColumnIndexOrThrow("relate");
      final RecordInfoDbBean _result;
      // Only the first matching row is used. If several rows share a phone number the rest are
      // ignored, and no match gives null.
      if(_cursor.moveToFirst()) {
        _result = new RecordInfoDbBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        _result.name = _cursor.getString(_cursorIndexOfName);
        _result.phoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _result.relate = _cursor.getString(_cursorIndexOfRelate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
