/*
 * Implements the sign_pay_table DAO on a RoomDatabase. The constructor builds reusable statements
 * for insert, delete by pushId, full-row update and a filtered delete. Each write method runs its
 * statement inside its own transaction. The query returns LiveData that re-reads the table
 * whenever it changes. Entity fields are bound in one fixed column order, pushId through
 * createDate, and read back into the seven-argument SignPayPushBean constructor in that same
 * order.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.SignPayPushBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class SignPayPushDao_Impl implements SignPayPushDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfSignPayPushBean;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSignPayPushBean;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSignPayPushBean;

  /**
   * Compiled once and reused across calls; acquire and release must be paired so the next caller
   * can rebind it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType;

  public SignPayPushDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignPayPushBean = new EntityInsertionAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict, such as an existing key, throw and undo the
        // current statement instead of replacing the row.
        return "INSERT OR ABORT INTO `sign_pay_table`(`pushId`,`pushType`,`pushMessageType`,`title`,`description`,`empNum`,`createDate`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        // Null fields go through bindNull because bindString does not accept null; the index order
        // must match the column list in createQuery.
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
        if (value.pushType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushType);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushMessageType);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
        if (value.createDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createDate);
        }
      }
    };
    this.__deletionAdapterOfSignPayPushBean = new EntityDeletionOrUpdateAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        // Deletes by pushId only, so the other fields of the passed bean are ignored.
        return "DELETE FROM `sign_pay_table` WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
      }
    };
    this.__updateAdapterOfSignPayPushBean = new EntityDeletionOrUpdateAdapter<SignPayPushBean>(__db) {
      @Override
      public String createQuery() {
        // pushId appears twice, in SET and in WHERE, so placeholder 8 repeats it and the row keeps
        // its key; a bean whose pushId matches no row changes nothing.
        return "UPDATE OR ABORT `sign_pay_table` SET `pushId` = ?,`pushType` = ?,`pushMessageType` = ?,`title` = ?,`description` = ?,`empNum` = ?,`createDate` = ? WHERE `pushId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignPayPushBean value) {
        if (value.pushId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.pushId);
        }
        if (value.pushType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushType);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushMessageType);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        if (value.description == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.description);
        }
        if (value.empNum == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.empNum);
        }
        if (value.createDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.createDate);
        }
        if (value.pushId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pushId);
        }
      }
    };
    this.__preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from sign_pay_table where pushMessageType = ? and empNum = ? and pushType = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(SignPayPushBean bean) {
    // Without setTransactionSuccessful before endTransaction the transaction rolls back, so an
    // exception from the insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      long _result =  __insertionAdapterOfSignPayPushBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<SignPayPushBean> list) {
    __db.beginTransaction();
    try {
      // All rows go in one transaction, so if any insert aborts, the earlier rows of the list are
      // rolled back too; ids come back in list order.
      Long[] _result =  __insertionAdapterOfSignPayPushBean.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(SignPayPushBean bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is 0 when no row has this pushId.
      _total +=__deletionAdapterOfSignPayPushBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(SignPayPushBean bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSignPayPushBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<SignPayPushBean> bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update for each bean and sums the changed rows, so updating two
      // existing beans and one missing bean returns 2.
      _total +=__updateAdapterOfSignPayPushBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMessageByEmpNumAndPushSystemMessageType(String pushMessageType, String pushType,
      String empNum) {
    // The statement is taken before the transaction and released in finally after endTransaction,
    // so it returns to reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.acquire();
    __db.beginTransaction();
    try {
      // Placeholders follow the SQL's order, pushMessageType, empNum, pushType, not the parameter
      // order, so empNum takes index 2 though it is the last argument.
      int _argIndex = 1;
      if (pushMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushMessageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 3;
      if (pushType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushType);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SignPayPushBean>> querySignPayByMessageTypeDescLiveData(
      String pushSystemMessageType, String empNum) {
    // There is no order by, so rows arrive in whatever order SQLite scans them.
    final String _sql = "select * from sign_pay_table where empNum = ? and pushMessageType = ?";
    // Takes a pooled query object sized for two arguments; it stays bound for the LiveData's
    // lifetime and is re-run on each recompute.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // empNum binds first because it comes first in the SQL, although it is the second parameter.
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    _argIndex = 2;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    // ComputableLiveData calls compute off the main thread when the LiveData is observed, and
    // again after invalidate; getLiveData hands back the observable side.
    return new ComputableLiveData<List<SignPayPushBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SignPayPushBean> compute() {
        // The observer is created and registered only on the first compute, so repeated recomputes
        // do not add observers; the weak registration lets the tracker drop it once this LiveData
        // is no longer referenced.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("sign_pay_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to sign_pay_table marks the data stale and triggers a fresh compute
              // with the same bound arguments.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up once per run; getColumnIndexOrThrow throws if the table
          // lacks a column rather than reading a wrong one.
          final int _cursorIndexOfPushId = _cursor.getColumnIndexOrThrow("pushId");
          final int _cursorIndexOfPushType = _cursor.getColumnIndexOrThrow("pushType");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          // Sized from the row count so the list does not grow while filling; an empty result
          // yields an empty list, not null.
          final List<SignPayPushBean> _result = new ArrayList<SignPayPushBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SignPayPushBean _item;
            final String _tmpPushId;
            _tmpPushId = _cursor.getString(_cursorIndexOfPushId);
            final String _tmpPushType;
            _tmpPushType = _cursor.getString(_cursorIndexOfPushType);
            final String _tmpPushMessageType;
            _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpEmpNum;
            _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            _item = new SignPayPushBean(_tmpPushId,_tmpPushType,_tmpPushMessageType,_tmpTitle,_tmpDescription,_tmpEmpNum,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every compute reuses the query object, so it goes back to the pool only when this
        // LiveData source is collected.
        _statement.release();
      }
    }.getLiveData();
  }
}
