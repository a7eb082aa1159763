/*
 * Reads and writes rows of the `mainSystemMessage` table for a RoomDatabase, turning each row into
 * a MainSystemMessageBean and back. Whole-bean writes go through three adapters: an insert of all
 * eighteen columns, a delete keyed on messageId and an update also keyed on messageId. Four shared
 * statements run targeted updates and deletes filtered by empNum and push type. Every write runs
 * inside its own transaction; a shared statement is acquired before the transaction starts and
 * released only after it ends. Two queries return LiveData that re-runs the select whenever the
 * table is invalidated, while refreshPDMessageBeans reads the same rows once, synchronously.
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

import com.elmelix.basestore.tables.MainSystemMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Implements MainSystemMessageDao over one RoomDatabase; the adapter fields are raw types, so the
 * warnings from calling them with beans are suppressed here.
 */
@SuppressWarnings("unchecked")
public class MainSystemMessageDao_Impl implements MainSystemMessageDao {
  /**
   * Every transaction, query and invalidation observer in this class goes through this database,
   * so all methods share its connection and transaction state.
   */
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR ABORT, so a row that breaks a table constraint makes the statement fail and
   * throw, and the surrounding transaction is rolled back instead of marked successful.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMainSystemMessageBean;

  /**
   * Deletes by messageId alone; no other field of the bean passed in affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMainSystemMessageBean;

  /**
   * Rewrites all eighteen columns of the row whose messageId equals the bean's messageId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfMainSystemMessageBean;

  /**
   * Each shared statement keeps one compiled statement for reuse; callers must pair acquire with
   * release, which every method below does in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePDMessageReadStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateMessageExtras;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTimeoutMessage;

  /**
   * Only builds the adapters and SQL text here; nothing runs against the database until one of the
   * DAO methods below is called.
   */
  public MainSystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMainSystemMessageBean = new EntityInsertionAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes used in bind below: messageId is 1, readStatus
        // 15, id 16, taskId 18. The bean's id is bound like any other column, so whatever value it
        // holds is written as is.
        return "INSERT OR ABORT INTO `mainSystemMessage`(`messageId`,`pushSystemMessageType`,`messageType`,`description`,`messageTime`,`pushBean`,`title`,`routeName`,`pageName`,`server`,`source`,`empNum`,`itemRouteEnable`,`itemRouteName`,`readStatus`,`id`,`extras`,`taskId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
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
        if (value.messageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageType);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        if (value.pushBean == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pushBean);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
        if (value.pageName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pageName);
        }
        if (value.server == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.server);
        }
        if (value.source == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.source);
        }
        if (value.empNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.empNum);
        }
        if (value.itemRouteEnable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.itemRouteEnable);
        }
        if (value.itemRouteName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.itemRouteName);
        }
        // readStatus and id are read back with getInt, so they are primitive ints here with no
        // null case, and bindLong widens them to long.
        stmt.bindLong(15, value.readStatus);
        stmt.bindLong(16, value.id);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        if (value.taskId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.taskId);
        }
      }
    };
    this.__deletionAdapterOfMainSystemMessageBean = new EntityDeletionOrUpdateAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose messageId is null binds NULL, and `= NULL` is never true in SQL, so such a
        // delete removes no rows and reports 0.
        return "DELETE FROM `mainSystemMessage` WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
      }
    };
    this.__updateAdapterOfMainSystemMessageBean = new EntityDeletionOrUpdateAdapter<MainSystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // Nineteen placeholders: eighteen for SET and a final one for WHERE. Both the new
        // messageId and the lookup key come from the same bean, so this update can never move a
        // row to a different messageId; it only finds the row that already has that value.
        return "UPDATE OR ABORT `mainSystemMessage` SET `messageId` = ?,`pushSystemMessageType` = ?,`messageType` = ?,`description` = ?,`messageTime` = ?,`pushBean` = ?,`title` = ?,`routeName` = ?,`pageName` = ?,`server` = ?,`source` = ?,`empNum` = ?,`itemRouteEnable` = ?,`itemRouteName` = ?,`readStatus` = ?,`id` = ?,`extras` = ?,`taskId` = ? WHERE `messageId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MainSystemMessageBean value) {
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
        if (value.messageType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.messageType);
        }
        if (value.description == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.description);
        }
        if (value.messageTime == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.messageTime);
        }
        if (value.pushBean == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.pushBean);
        }
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.routeName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.routeName);
        }
        if (value.pageName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.pageName);
        }
        if (value.server == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.server);
        }
        if (value.source == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.source);
        }
        if (value.empNum == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.empNum);
        }
        if (value.itemRouteEnable == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.itemRouteEnable);
        }
        if (value.itemRouteName == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.itemRouteName);
        }
        stmt.bindLong(15, value.readStatus);
        stmt.bindLong(16, value.id);
        if (value.extras == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.extras);
        }
        if (value.taskId == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.taskId);
        }
        // Binds the WHERE key; a null messageId matches no row, so the update changes nothing and
        // returns 0.
        if (value.messageId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.messageId);
        }
      }
    };
    this.__preparedStmtOfUpdatePDMessageReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks every row of one push type for one empNum as read by setting readStatus to 1,
        // however many rows match.
        final String _query = "update mainSystemMessage set readStatus = 1 where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateMessageExtras = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is extras, messageId, empNum, which differs from the argument order of
        // updateMessageExtras; the binding below follows the query.
        final String _query = "update mainSystemMessage set extras = ? where messageId = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of one push type for one empNum; note the query takes the type first
        // even though the method name puts empNum first.
        final String _query = "delete from mainSystemMessage where pushSystemMessageType = ? and empNum = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTimeoutMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // messageTime is bound as a string; when the column holds text, `<` compares character by
        // character, so "9" counts as later than "10" and only same-width, zero-padded times order
        // correctly.
        final String _query = "delete from mainSystemMessage where empNum =? and pushSystemMessageType = ? and messageTime < ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(MainSystemMessageBean messageBean) {
    // The transaction makes the insert and its id one unit: if the insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls it back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigns to the new row, boxed into the Long result.
      long _result = __insertionAdapterOfMainSystemMessageBean.insertAndReturnId(messageBean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<MainSystemMessageBean> messageBeanList) {
    // All beans are inserted in one transaction: if the third of five beans breaks a constraint,
    // the exception skips setTransactionSuccessful and the first two inserts are rolled back too.
    __db.beginTransaction();
    try {
      // The returned array holds one row id per bean, in list order.
      Long[] _result = __insertionAdapterOfMainSystemMessageBean.insertAndReturnIdsArrayBox(messageBeanList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(MainSystemMessageBean messageBean) {
    // handle returns the number of rows deleted, so _total ends as 0 when no row had that
    // messageId.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMainSystemMessageBean.handle(messageBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(MainSystemMessageBean messageBean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns how many rows the update changed, which is 0 when no stored row has the
      // bean's messageId.
      _total +=__updateAdapterOfMainSystemMessageBean.handle(messageBean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<MainSystemMessageBean> messageBeanList) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and sums the changed rows; all beans share
      // this one transaction, so a failure on any bean rolls back the rest.
      _total +=__updateAdapterOfMainSystemMessageBean.handleMultiple(messageBeanList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updatePDMessageReadStatus(String pushSystemMessageType, String empNum) {
    // The statement is acquired before the transaction begins and released in finally after
    // endTransaction, so it goes back for reuse even when binding or execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePDMessageReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 2;
      if (empNum == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, empNum);
      }
      // executeUpdateDelete returns the number of rows changed, widened here to the long the
      // method returns.
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePDMessageReadStatus.release(_stmt);
    }
  }

  @Override
  public long updateMessageExtras(String messageId, String empNum, String extras) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateMessageExtras.acquire();
    __db.beginTransaction();
    try {
      // Index 1 is extras because the SET clause comes before the WHERE placeholders in the query.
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
      final long _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateMessageExtras.release(_stmt);
    }
  }

  @Override
  public int deleteMessageByEmpNumAndPushSystemMessageType(String pushSystemMessageType,
      String empNum) {
    // Same acquire, bind, execute and release order as the update methods above; the result is the
    // number of rows deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 2;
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
      __preparedStmtOfDeleteMessageByEmpNumAndPushSystemMessageType.release(_stmt);
    }
  }

  @Override
  public int deleteTimeoutMessage(String empNum, String pushSystemMessageType, String messageTime) {
    // Arguments are bound in the query's own order: empNum, then push type, then the cutoff time.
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
      if (pushSystemMessageType == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, pushSystemMessageType);
      }
      _argIndex = 3;
      if (messageTime == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageTime);
      }
      // Returns how many rows older than the cutoff were removed; 0 when none match or when any
      // argument is null, since `= NULL` never matches.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTimeoutMessage.release(_stmt);
    }
  }

  /**
   * The argument is bound once, now; later recomputes rerun this same bound statement rather than
   * binding it again.
   */
  @Override
  public LiveData<List<MainSystemMessageBean>> queryPDMessageBeans(String empNum) {
    final String _sql = "select * from mainSystemMessage where empNum = ?";
    // The query object comes from a shared pool and is reused on every recompute, so it is not
    // released here but in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // The returned LiveData runs compute when it becomes active and runs it again after each
    // invalidation of the table.
    return new ComputableLiveData<List<MainSystemMessageBean>>() {
      // Registered with addWeakObserver, so the tracker holds it only weakly and this field is
      // what keeps it alive for as long as the LiveData wrapper exists.
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MainSystemMessageBean> compute() {
        // The observer is created and registered only on the first compute, so repeated recomputes
        // never add it twice.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("mainSystemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change to `mainSystemMessage` triggers a full re-query, including changes to
              // rows that belong to other empNum values.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // A fresh cursor is opened on each compute, and each compute builds a new list rather than
        // editing the last one.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column indexes are looked up by name once per cursor; getColumnIndexOrThrow throws if
          // a column is missing from the result.
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
          final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
          final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          // The list is sized to the row count up front, so it does not grow while the rows are
          // copied into it.
          final List<MainSystemMessageBean> _result = new ArrayList<MainSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MainSystemMessageBean _item;
            _item = new MainSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.routeName = _cursor.getString(_cursorIndexOfRouteName);
            _item.pageName = _cursor.getString(_cursorIndexOfPageName);
            _item.server = _cursor.getString(_cursorIndexOfServer);
            _item.source = _cursor.getString(_cursorIndexOfSource);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
            _item.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
            // readStatus and id are read with getInt, so a NULL stored in either column comes back
            // as 0.
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the pooled query must stay usable for the next
          // recompute.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query once the LiveData wrapper is garbage collected, since no
        // explicit point marks its last use.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Same LiveData pattern as queryPDMessageBeans, with the rows narrowed to one push type for the
   * given empNum.
   */
  @Override
  public LiveData<List<MainSystemMessageBean>> queryPDMessageBeansByMsgType(String empNum,
      String pushSystemMessageType) {
    final String _sql = "select * from mainSystemMessage where empNum = ? and pushSystemMessageType = ? ";
    // Two placeholders, bound as empNum at index 1 and push type at index 2, matching the query
    // text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    return new ComputableLiveData<List<MainSystemMessageBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<MainSystemMessageBean> compute() {
        if (_observer == null) {
          // Watches the whole table, so a change to any row, of any type or empNum, causes this
          // list to be recomputed.
          _observer = new InvalidationTracker.Observer("mainSystemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute re-runs the already bound query and builds a new list from the resulting
        // cursor.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
          final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
          final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
          final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
          final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
          final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
          final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
          final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
          final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
          final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
          final List<MainSystemMessageBean> _result = new ArrayList<MainSystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MainSystemMessageBean _item;
            _item = new MainSystemMessageBean();
            _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
            _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
            _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
            _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.routeName = _cursor.getString(_cursorIndexOfRouteName);
            _item.pageName = _cursor.getString(_cursorIndexOfPageName);
            _item.server = _cursor.getString(_cursorIndexOfServer);
            _item.source = _cursor.getString(_cursorIndexOfSource);
            _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
            _item.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
            _item.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.extras = _cursor.getString(_cursorIndexOfExtras);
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
        // As above, the pooled query is released only when this wrapper is collected, because
        // recomputes keep reusing it.
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Runs the same select as queryPDMessageBeans but once, on the calling thread, and returns a
   * plain list with no invalidation tracking.
   */
  @Override
  public List<MainSystemMessageBean> refreshPDMessageBeans(String empNum) {
    final String _sql = "select * from mainSystemMessage where empNum = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    // The query runs right away, outside any transaction, and returns an empty list when no row
    // has that empNum.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfPushSystemMessageType = _cursor.getColumnIndexOrThrow("pushSystemMessageType");
      final int _cursorIndexOfMessageType = _cursor.getColumnIndexOrThrow("messageType");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMessageTime = _cursor.getColumnIndexOrThrow("messageTime");
      final int _cursorIndexOfPushBean = _cursor.getColumnIndexOrThrow("pushBean");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfRouteName = _cursor.getColumnIndexOrThrow("routeName");
      final int _cursorIndexOfPageName = _cursor.getColumnIndexOrThrow("pageName");
      final int _cursorIndexOfServer = _cursor.getColumnIndexOrThrow("server");
      final int _cursorIndexOfSource = _cursor.getColumnIndexOrThrow("source");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfItemRouteEnable = _cursor.getColumnIndexOrThrow("itemRouteEnable");
      final int _cursorIndexOfItemRouteName = _cursor.getColumnIndexOrThrow("itemRouteName");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfExtras = _cursor.getColumnIndexOrThrow("extras");
      final int _cursorIndexOfTaskId = _cursor.getColumnIndexOrThrow("taskId");
      final List<MainSystemMessageBean> _result = new ArrayList<MainSystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MainSystemMessageBean _item;
        _item = new MainSystemMessageBean();
        _item.messageId = _cursor.getString(_cursorIndexOfMessageId);
        _item.pushSystemMessageType = _cursor.getString(_cursorIndexOfPushSystemMessageType);
        _item.messageType = _cursor.getString(_cursorIndexOfMessageType);
        _item.description = _cursor.getString(_cursorIndexOfDescription);
        _item.messageTime = _cursor.getString(_cursorIndexOfMessageTime);
        _item.pushBean = _cursor.getString(_cursorIndexOfPushBean);
        _item.title = _cursor.getString(_cursorIndexOfTitle);
        _item.routeName = _cursor.getString(_cursorIndexOfRouteName);
        _item.pageName = _cursor.getString(_cursorIndexOfPageName);
        _item.server = _cursor.getString(_cursorIndexOfServer);
        _item.source = _cursor.getString(_cursorIndexOfSource);
        _item.empNum = _cursor.getString(_cursorIndexOfEmpNum);
        _item.itemRouteEnable = _cursor.getString(_cursorIndexOfItemRouteEnable);
        _item.itemRouteName = _cursor.getString(_cursorIndexOfItemRouteName);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.id = _cursor.getInt(_cursorIndexOfId);
        _item.extras = _cursor.getString(_cursorIndexOfExtras);
        _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The query is used only once here, so it goes back to the pool together with the cursor in
      // the same finally block.
      _statement.release();
    }
  }
}
