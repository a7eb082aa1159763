/*
 * Implements the SubSystemMessageDao data access for the subSystemMessage table on top of a
 * RoomDatabase. Each write path binds a SubSystemMessageBean or loose arguments into a precompiled
 * SQL statement and runs it inside a database transaction. Each read path binds its arguments into
 * a pooled RoomSQLiteQuery, walks the cursor and copies the nine columns into new beans. The
 * insert, update and delete adapters and the shared statements are built once in the constructor
 * and reused for the life of the DAO. Three queries return LiveData that re-run whenever the table
 * is invalidated, so callers see writes made through this DAO without polling.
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

import com.elmelix.basestore.tables.SubSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements every SubSystemMessageDao method against the subSystemMessage table; an instance is
 * tied to one RoomDatabase and holds nothing but that database and the reusable statement
 * wrappers.
 */
public class SubSystemMessageDao_Impl implements SubSystemMessageDao {
  /**
   * Database that owns every transaction, query and invalidation tracker used below; every adapter
   * and shared statement is bound to this instance.
   */
  private final RoomDatabase __db;

  /**
   * Plain insert using INSERT OR ABORT: a row that breaks a table constraint, such as a repeated
   * key, makes the statement fail and the enclosing transaction roll back instead of overwriting
   * the stored row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubSystemMessageBean;

  /**
   * Upsert variant with the same nine bound columns but INSERT OR REPLACE, so a conflicting row is
   * deleted and the new one stored in its place; only updateOrInsert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSubSystemMessageBean_1;

  /**
   * Deletes by messageId alone; the other fields of the bean passed in play no part in which row
   * goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSubSystemMessageBean;

  /**
   * Rewrites all nine columns of the row whose messageId equals the bean's messageId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSubSystemMessageBean;

  /**
   * Marks every message of one type for one empNum as read by writing readStatus = 1.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePDMessageReadStatus;

  /**
   * Same read marking as the field above, but also narrowed to one fbUnReadType value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateFbMessageReadStatus;

  /**
   * Replaces only the extras column of one message, located by messageId and empNum.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageExtras;

  /**
   * Deletes rows of one type for one empNum whose messageTime falls below a bound passed by the
   * caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeoutMessage;

  /**
   * Deletes rows of one type for one empNum that carry one taskId.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSubSystemMessageBean;

  /**
   * The wrappers only hold SQL text here; each compiles its statement the first time it is
   * acquired, and later calls reuse that compiled statement unless another call holds it at that
   * moment.
   */
  public SubSystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubSystemMessageBean = new EntityInsertionAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The nine placeholders follow the column list order, and bind must fill them position for
        // position; adding a column means changing both.
        return "INSERT OR ABORT INTO `subSystemMessage`(`messageId`,`pushSystemMessageType`,`pushBean`,`empNum`,`messageTime`,`readStatus`,`extras`,`fbUnReadType`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        // Each String column binds NULL when its field is null, because bindString does not accept
        // null; the two int fields at positions 6 and 8 bind directly as integers.
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        // readStatus is stored as an integer; the queries below treat 0 as unread and the
        // read-status updates write 1.
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        // fbUnReadType is matched exactly by updateFbMessageReadStatus, so the integer stored here
        // decides which of those updates reach this row.
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
      }
    };
    this.__insertionAdapterOfSubSystemMessageBean_1 = new EntityInsertionAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, when a conflicting row exists SQLite removes it and inserts this one, so
        // the rowid returned can differ from the old row's.
        return "INSERT OR REPLACE INTO `subSystemMessage`(`messageId`,`pushSystemMessageType`,`pushBean`,`empNum`,`messageTime`,`readStatus`,`extras`,`fbUnReadType`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        // Binding is identical to the plain insert adapter; a change to the column list must be
        // mirrored in both adapters.
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
      }
    };
    this.__deletionAdapterOfSubSystemMessageBean = new EntityDeletionOrUpdateAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // A null messageId binds NULL, and NULL = NULL is not true in SQL, so such a bean deletes
        // nothing and handle returns 0.
        return "DELETE FROM `subSystemMessage` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
      }
    };
    this.__updateAdapterOfSubSystemMessageBean = new EntityDeletionOrUpdateAdapter<SubSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // Ten placeholders: nine for SET and a tenth for the WHERE key. The same messageId fills
        // positions 1 and 10, so the key column is written back with the value it already holds.
        return "UPDATE OR ABORT `subSystemMessage` SET `messageId` = ?,`pushSystemMessageType` = ?,`pushBean` = ?,`empNum` = ?,`messageTime` = ?,`readStatus` = ?,`extras` = ?,`fbUnReadType` = ?,`taskId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.pushSystemMessageType == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.pushSystemMessageType);
        }
        if (value.pushBean == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.pushBean);
        }
        if (value.empNum == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.empNum);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        stmt.bindLong(6, value.readStatus);
        if (value.extras == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.extras);
        }
        stmt.bindLong(8, value.fbUnReadType);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        // Position 10 feeds the WHERE clause; with a null messageId no row matches and the update
        // counts 0.
        if (value.messageId == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.messageId);
        }
      }
    };
    this.__preparedStmtOfUpdatePDMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Touches every message of the type for that empNum whatever its fbUnReadType;
        // updateFbMessageReadStatus is the narrower form.
        final String _query = "update subSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFbMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The third placeholder is an integer compared with fbUnReadType, so rows with another
        // fbUnReadType keep their read status.
        final String _query = "update subSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ? and fbUnReadType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is extras, messageId, empNum, which differs from the method's
        // parameter order; the method binds in this SQL order.
        final String _query = "update subSystemMessage set extras = ? where messageId = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeoutMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageTime and the bound limit are both strings, so < compares text: '09:30' < '10:00'
        // holds, but '9:30' < '10:00' does not, because '9' sorts after '1'. Only fixed-width,
        // zero-padded time text compares in time order.
        final String _query = "delete from subSystemMessage where empNum =? and pushSystemMessageType = ? and messageTime < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSubSystemMessageBean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // empNum comes first here, then pushSystemMessageType, then taskId, and the binding code
        // must keep that order.
        final String _query = "delete from subSystemMessage where empNum =? and pushSystemMessageType = ? and taskId = ? ";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert in its own transaction; on a constraint failure the exception escapes
   * before setTransactionSuccessful, so endTransaction rolls back. The value returned is the
   * SQLite rowid of the new row, boxed to Long.
   */
  @Override
  public Long insertItem(SubSystemMessageBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubSystemMessageBean.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the list in order inside one transaction and returns one rowid per item at the same
   * index. One failing item throws before the commit, so no part of a failed batch is kept; an
   * empty list yields an empty array.
   */
  @Override
  public Long[] insertItems(List<SubSystemMessageBean> items) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSubSystemMessageBean.insertAndReturnIdsArrayBox(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Upserts through the REPLACE adapter; the result is the rowid of the row just written, whether
   * it was new or replaced an old one.
   */
  @Override
  public long updateOrInsert(SubSystemMessageBean item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSubSystemMessageBean_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handle returns how many rows the DELETE removed, so the result is 0 when no stored row has
   * that messageId.
   */
  @Override
  public int deleteItem(SubSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfSubSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of changed rows; 0 means no stored row had the bean's messageId, and in
   * that case nothing is written and no row is inserted.
   */
  @Override
  public int updateItem(SubSystemMessageBean item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSubSystemMessageBean.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per bean and sums the counts; three beans where one id is
   * absent yield 2. All run in one transaction, so an abort on any bean rolls back the others.
   */
  @Override
  public int updateItems(List<SubSystemMessageBean> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfSubSystemMessageBean.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds type then empNum to match the SQL and returns the row count widened to long. The shared
   * statement is acquired before the transaction and released after endTransaction in finally, so
   * it goes back for reuse even when execution throws.
   */
  @Override
  public long updatePDMessageReadStatus(String messageType, String empNum) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePDMessageReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null argument binds NULL, and = NULL matches nothing, so a null messageType or empNum
      // updates 0 rows.
      if (messageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      // executeUpdateDelete counts the rows matched by the WHERE clause, so rows already at
      // readStatus 1 are counted again.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Each acquire needs this release; without it the cached statement stays locked and every
      // later call would compile a fresh one.
      __preparedStmtOfUpdatePDMessageReadStatus.release(_stmt);
    }
  }

  /**
   * Same flow as updatePDMessageReadStatus with a third, integer argument; fbUnReadType 2 marks
   * only rows whose fbUnReadType is 2.
   */
  @Override
  public long updateFbMessageReadStatus(String messageType, String empNum, int fbUnReadType) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFbMessageReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (messageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 3;
      // Bound with bindLong because the column holds an integer; the int widens without loss.
      _stmt.bindLong(_argIndex, fbUnReadType);
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFbMessageReadStatus.release(_stmt);
    }
  }

  /**
   * Binds extras first because it is the first placeholder in the SQL even though it is the last
   * parameter; swapping them would write the id into extras. A null extras stores NULL, and the
   * number of matched rows is returned.
   */
  @Override
  public long updateMessageExtras(String messageId, String empNum, String extras) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageExtras.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (extras == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, extras);
      }
      _argIndex = 2;
      if (messageId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId);
      }
      _argIndex = 3;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageExtras.release(_stmt);
    }
  }

  /**
   * Deletes messages of messageType for empNum whose messageTime text sorts before date, and
   * returns how many rows were removed.
   */
  @Override
  public int deleteTimeoutMessage(String empNum, String messageType, String date) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTimeoutMessage.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 2;
      if (messageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageType);
      }
      _argIndex = 3;
      if (date == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, date);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeoutMessage.release(_stmt);
    }
  }

  /**
   * Arguments arrive as type, empNum, taskId but are bound as empNum, type, taskId to follow the
   * SQL. A null taskId matches no row, so rows without a taskId are never removed through this
   * method.
   */
  @Override
  public int deleteSubSystemMessageBean(String pushSystemMessageType, String empNum,
      String taskId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSubSystemMessageBean.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      _argIndex = 2;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 3;
      if (taskId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, taskId);
      }
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSubSystemMessageBean.release(_stmt);
    }
  }

  /**
   * Counts unread rows (readStatus = 0) for one empNum across all message types and exposes the
   * count as LiveData that recomputes whenever subSystemMessage changes.
   */
  @Override
  public LiveData<Long> queryUnReadPdMessageCount(String empNum) {
    final String _sql = "select count() from subSystemMessage where readStatus = 0 and empNum = ?";
    // The pooled query is bound once here and kept for the LiveData's lifetime because each
    // recompute runs it again; it is released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    return new ComputableLiveData<Long>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is created and registered on the first compute, not when the LiveData is
        // built, so nothing is tracked until the LiveData first becomes active.
        if (_observer == null) {
          // Listens to the subSystemMessage table only, so writes to other tables do not trigger a
          // recompute.
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to the table marks the value stale; ComputableLiveData then runs compute
              // again while it has active observers.
              invalidate();
            }
          };
          // Registered weakly, so the tracker does not keep this LiveData alive; the _observer
          // field is the strong reference that keeps the observer alive exactly as long as the
          // LiveData.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count() yields exactly one row, holding 0 when nothing matches, so an empty match
          // shows up as 0 rather than null.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getLong(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to the pool only once the LiveData object is garbage-collected,
        // since compute may run again at any time before then.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns every row of one type for one empNum in the order SQLite yields them, with no sorting;
   * it returns an empty list, not null, when none match.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageType(String messageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column indices are resolved once per cursor; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      // Pre-sized to the row count so the list does not regrow while rows are added.
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      // Each row becomes a new bean with all nine fields copied in the table's column order.
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both are freed even when
      // mapping throws; the query must not be used after release.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as queryPDMessagesByMessageType but sorted newest first by messageTime text, which
   * follows time order only for fixed-width, zero-padded values.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc(String pushSystemMessageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Like the descending query but capped by LIMIT 80, so it returns at most the 80 rows whose
   * messageTime text sorts highest.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeDesc100(
      String pushSystemMessageType, String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc limit 80";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * LiveData form of the descending query: the statement stays bound for the LiveData's lifetime
   * and is re-run on each invalidation of subSystemMessage, delivering a fresh list each time.
   */
  @Override
  public LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeDescLiveData(
      String pushSystemMessageType, String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    return new ComputableLiveData<List<SubSystemMessageBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubSystemMessageBean> compute() {
        // Same lazy, weakly held observer setup as the count query above.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Unlike the synchronous queries, only the cursor is closed here; the statement is kept
        // for the next recompute.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSystemMessageBean _item;
            _item = new SubSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Oldest first by messageTime text; otherwise identical to the descending list query.
   */
  @Override
  public List<SubSystemMessageBean> queryPDMessagesByMessageTypeAsc(String pushSystemMessageType,
      String empNum) {
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? order by messageTime asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SubSystemMessageBean _item;
        _item = new SubSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Unread messages only, of one type for one empNum, as LiveData. A read-status update commits a
   * change to the table, which invalidates it, and the next emitted list drops the rows that were
   * marked read.
   */
  @Override
  public LiveData<List<SubSystemMessageBean>> queryPDMessagesByMessageTypeLiveData(
      String pushSystemMessageType, String empNum) {
    // readStatus = 0 is fixed in the SQL; only the type and empNum are bound.
    final String _sql = "select * from subSystemMessage where pushSystemMessageType = ? and empNum = ? and readStatus = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (pushSystemMessageType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pushSystemMessageType);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    return new ComputableLiveData<List<SubSystemMessageBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SubSystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("subSystemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final List<SubSystemMessageBean> _result = new ArrayList<SubSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubSystemMessageBean _item;
            _item = new SubSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Looks up one message by messageId and empNum and returns it, or null when no row matches.
   */
  @Override
  public SubSystemMessageBean queryPDMessage(String messageId, String empNum) {
    // A null messageId or empNum binds NULL, which = never matches, so this returns null.
    final String _sql = "select * from subSystemMessage where messageId= ? and empNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    _argIndex = 2;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfFbUnReadType = _cursor.getColumnIndexOrThrow("fbUnReadType");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final SubSystemMessageBean _result;
      // Only the first row is mapped; if several rows match, the rest are ignored, and without
      // ORDER BY which row comes first is not fixed.
      if(_cursor.moveToFirst()) {
        _result = new SubSystemMessageBean();
        _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _result.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _result.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _result.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.extras = _cursor.getString(_cursorIndexOfExtras);
        _result.fbUnReadType = _cursor.getInt(_cursorIndexOfFbUnReadType);
        _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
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
