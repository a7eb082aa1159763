/*
 * Implements FeedbackDao on a RoomDatabase. Three statement adapters are built once in the
 * constructor and turn a FeedbackItemBean into bound INSERT, DELETE or UPDATE arguments. Each
 * write method wraps its adapter call in a transaction, so a failure undoes the whole call. The
 * reads bind arguments by placeholder position and map each cursor row to a new bean by column
 * name. List reads run once and release their statement at the end. LiveData reads keep the
 * statement for recomputation and watch feedback_item_table, so any write to that table triggers a
 * fresh query.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.FeedbackItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@SuppressWarnings("unchecked")
public class FeedbackDao_Impl implements FeedbackDao {
  /**
   * Database shared by every adapter and query. Writes through it notify its invalidation tracker,
   * which is what drives the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Reused for each insert: its statement is compiled once and rebound for each bean.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedbackItemBean;

  /**
   * Deletes by taskId alone, so only that field of the passed bean matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedbackItemBean;

  /**
   * Rewrites every column of the row whose taskId equals the bean's.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedbackItemBean;

  public FeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The INSERT's column order fixes placeholder positions 1 to 8, which bind must follow. INSERT
    // OR ABORT makes a row with an existing taskId throw instead of replacing the stored row.
    this.__insertionAdapterOfFeedbackItemBean = new EntityInsertionAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `feedback_item_table`(`taskId`,`ownerName`,`taskStatus`,`taskStatusCode`,`taskStepStatus`,`title`,`taskContent`,`createDate`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        // taskId is a primitive and is bound unconditionally. Each String column below binds SQL
        // NULL when the field is null, because bindString rejects null.
        stmt.bindLong(1, value.taskId);
        if (value.ownerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerName);
        }
        if (value.taskStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskStatus);
        }
        if (value.taskStatusCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskStatusCode);
        }
        if (value.taskStepStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskStepStatus);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.taskContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.taskContent);
        }
        if (value.createDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.createDate);
        }
      }
    };
    this.__deletionAdapterOfFeedbackItemBean = new EntityDeletionOrUpdateAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `feedback_item_table` WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        stmt.bindLong(1, value.taskId);
      }
    };
    this.__updateAdapterOfFeedbackItemBean = new EntityDeletionOrUpdateAdapter<FeedbackItemBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `feedback_item_table` SET `taskId` = ?,`ownerName` = ?,`taskStatus` = ?,`taskStatusCode` = ?,`taskStepStatus` = ?,`title` = ?,`taskContent` = ?,`createDate` = ? WHERE `taskId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedbackItemBean value) {
        stmt.bindLong(1, value.taskId);
        if (value.ownerName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ownerName);
        }
        if (value.taskStatus == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.taskStatus);
        }
        if (value.taskStatusCode == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskStatusCode);
        }
        if (value.taskStepStatus == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.taskStepStatus);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.taskContent == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.taskContent);
        }
        if (value.createDate == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.createDate);
        }
        // The same taskId is bound at position 1 for SET and at position 9 for WHERE. The key
        // therefore stays unchanged, and a bean whose taskId matches no row updates nothing.
        stmt.bindLong(9, value.taskId);
      }
    };
  }

  /**
   * Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
   * endTransaction in finally rolls the change back.
   */
  @Override
  public Long insertItem(FeedbackItemBean itemBean) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfFeedbackItemBean.insertAndReturnId(itemBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All beans go in one transaction, so a single conflicting bean aborts and undoes the whole
   * batch. The returned array holds one row id per bean, in list order.
   */
  @Override
  public Long[] insertItems(List<FeedbackItemBean> itemBeanList) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfFeedbackItemBean.insertAndReturnIdsArrayBox(itemBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows deleted: 0 when no row had the bean's taskId.
   */
  @Override
  public int deleteItem(FeedbackItemBean itemBean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfFeedbackItemBean.handle(itemBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns 1 when the row with the bean's taskId was rewritten, and 0 when no such row exists.
   */
  @Override
  public int updateItem(FeedbackItemBean itemBean) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfFeedbackItemBean.handle(itemBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the update once per bean and sums the affected rows. For example, three
   * beans of which two exist return 2, all inside one transaction.
   */
  @Override
  public int updateItems(List<FeedbackItemBean> itemBeanList) {
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfFeedbackItemBean.handleMultiple(itemBeanList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Arguments are bound once, at call time. The returned LiveData recomputes that same bound
   * statement whenever it is active and the table changes, so different arguments need a new call.
   */
  @Override
  public LiveData<List<FeedbackItemBean>> queryFeedbackItemListByTimeLieData(String userName,
      String taskStatusCode, String startTime, String endTimes) {
    final String _sql = "select * from feedback_item_table where ownerName = ? and createDate between ? and ? and taskStatusCode = ? order by createDate desc ";
    // acquire takes the placeholder count, which must equal the four question marks. The
    // placeholders follow the SQL text (owner, start, end, status code), not the parameter list,
    // so the indexes below differ from the argument order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 3;
    if (endTimes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimes);
    }
    _argIndex = 4;
    if (taskStatusCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStatusCode);
    }
    // ComputableLiveData runs compute on a background executor when the LiveData becomes active or
    // after invalidate, then posts the result to observers.
    return new ComputableLiveData<List<FeedbackItemBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedbackItemBean> compute() {
        // The observer is created lazily on the first computation and kept in a field.
        // addWeakObserver holds it only weakly, so without this strong reference it could be
        // collected and updates would stop.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("feedback_item_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to feedback_item_table, even to other owners' rows, marks the data
              // stale and schedules a full re-query.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each compute opens a fresh cursor over the same statement and closes it in finally. The
        // statement itself stays open for the next recomputation.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once, before the loop, so the mapping holds
          // whatever column order select * returns. A missing column throws
          // IllegalArgumentException.
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
          final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          // Presized to the row count. An empty result yields an empty list, never null.
          final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedbackItemBean _item;
            _item = new FeedbackItemBean();
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
            _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this LiveData object is garbage-collected, since every
      // recomputation reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs synchronously and returns a one-time snapshot that does not follow later table changes.
   */
  @Override
  public List<FeedbackItemBean> queryFeedbackItemListByTime(String userName, String taskStatusCode,
      String startTime, String endTimes) {
    final String _sql = "select * from feedback_item_table where ownerName = ? and createDate between ? and ? and taskStatusCode = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (startTime == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, startTime);
    }
    _argIndex = 3;
    if (endTimes == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endTimes);
    }
    _argIndex = 4;
    if (taskStatusCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskStatusCode);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
      final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
      // Each row becomes a new bean. A column holding NULL leaves its String field null.
      while(_cursor.moveToNext()) {
        final FeedbackItemBean _item;
        _item = new FeedbackItemBean();
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
        _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because nothing reuses this statement. Release
      // returns it to RoomSQLiteQuery's shared pool, so it must not be touched afterwards.
      _statement.release();
    }
  }

  /**
   * Single-placeholder form of the LiveData read: all of the owner's items, newest createDate
   * first, ordered by text comparison.
   */
  @Override
  public LiveData<List<FeedbackItemBean>> queryFeedbackItemListLieData(String userName) {
    final String _sql = "select * from feedback_item_table where ownerName = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    return new ComputableLiveData<List<FeedbackItemBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<FeedbackItemBean> compute() {
        // As in the time-filtered version, this strong field keeps the weakly registered observer
        // alive for as long as the LiveData lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("feedback_item_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
          final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedbackItemBean _item;
            _item = new FeedbackItemBean();
            _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
            _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
            _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
            _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Kept until collection because each re-query after invalidation binds nothing new and
      // reuses this statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Synchronous snapshot of all the owner's items. A null userName binds NULL, which matches no
   * row, so the list is empty.
   */
  @Override
  public List<FeedbackItemBean> queryFeedbackItemList(String userName) {
    final String _sql = "select * from feedback_item_table where ownerName = ? order by createDate desc ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final int _cursorIndexOfOwnerName = _cursor.getColumnIndexOrThrow("ownerName");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfTaskStatusCode = _cursor.getColumnIndexOrThrow("taskStatusCode");
      final int _cursorIndexOfTaskStepStatus = _cursor.getColumnIndexOrThrow("taskStepStatus");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final List<FeedbackItemBean> _result = new ArrayList<FeedbackItemBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedbackItemBean _item;
        _item = new FeedbackItemBean();
        _item.taskId = _cursor.getInt(_cursorIndexOfTaskId);
        _item.ownerName = _cursor.getString(_cursorIndexOfOwnerName);
        _item.taskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _item.taskStatusCode = _cursor.getString(_cursorIndexOfTaskStatusCode);
        _item.taskStepStatus = _cursor.getString(_cursorIndexOfTaskStepStatus);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.taskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the cursor never outlives the
      // statement it reads from.
      _cursor.close();
      _statement.release();
    }
  }
}
