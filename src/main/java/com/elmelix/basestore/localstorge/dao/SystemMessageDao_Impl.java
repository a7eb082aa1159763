/*
 * Implements SystemMessageDao on a Room database by copying SystemMessageBean objects to and from
 * rows of the systemMessage table. Entity writes go through three adapters built once in the
 * constructor. Writes with fixed SQL text go through three reusable shared statements. Queries and
 * updates that take a list of push message types build their SQL on each call, with one
 * placeholder per list item after the username placeholder. Every write method runs in its own
 * begin, mark-successful, end transaction, so a thrown error rolls that write back. Reads return
 * plain lists on the calling thread, RxJava Singles that query when subscribed, or LiveData lists
 * and counts that re-run when the invalidation tracker reports a change to systemMessage.
 */
package com.elmelix.basestore.localstorge.dao;

import android.arch.lifecycle.ComputableLiveData;
import android.arch.lifecycle.LiveData;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.SystemMessageBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * One RoomDatabase reference is shared by every adapter, shared statement and query below. Apart
 * from those objects, which the constructor builds once, the instance keeps no state between
 * calls. Each shared statement is acquired and released within one method call.
 */
public class SystemMessageDao_Impl implements SystemMessageDao {
  /**
   * The database that all reads and writes go through. Its transactions wrap every write method,
   * and its invalidation tracker drives the LiveData queries.
   */
  private final RoomDatabase __db;

  /**
   * Inserts a whole bean as a new row and reports the SQLite row id. insertItem and insertItems
   * both use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSystemMessageBean;

  /**
   * Deletes by the id column alone, so the passed bean's other fields play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSystemMessageBean;

  /**
   * Rewrites all eighteen columns of the row whose id equals the bean's id.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSystemMessageBean;

  /**
   * Fixed delete keyed on username plus the combined messageId_taskId_username string. The
   * constructor compiles it once and deleteMsgByUsernameAndMsgId reuses it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMsgByUsernameAndMsgId;

  /**
   * Fixed update that marks one unread row as read, keyed the same way as the delete above.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppMsgByUsernameAndId;

  /**
   * Fixed update that marks rows read by username and numeric messageId, with no test on the
   * current readStatus.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReadStatus;

  /**
   * Only builds the adapters and shared statements. No SQL runs here; each createQuery text is
   * compiled when its adapter or statement is first used.
   */
  public SystemMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSystemMessageBean = new EntityInsertionAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the row id itself. Any other
        // id is stored as given. For example, a bean with id 0 gets the next row id, while a bean
        // with id 7 becomes row 7, or the statement aborts with an exception if row 7 already
        // exists. OR ABORT makes any constraint conflict throw rather than replace or skip.
        return "INSERT OR ABORT INTO `systemMessage`(`id`,`messageId`,`resourceId`,`openType`,`pkgContent`,`title`,`content`,`description`,`msgType`,`createTime`,`pushMessageType`,`readStatus`,`username`,`receiveTime`,`messageId_taskId_username`,`selected`,`priority`,`returnStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        // Placeholder numbers follow the column order in createQuery: 1 is id and 18 is
        // returnStatus. Adding, removing or reordering a column means changing the SQL and these
        // bindings together.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.messageId);
        // Nullable string fields bind SQL NULL when null. Primitive fields such as messageId and
        // openType bind their value directly.
        if (value.resourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.resourceId);
        }
        stmt.bindLong(4, value.openType);
        if (value.pkgContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pkgContent);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.msgType);
        if (value.createTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createTime);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pushMessageType);
        }
        stmt.bindLong(12, value.readStatus);
        if (value.username == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.username);
        }
        // receiveTime is bound as a long. The list queries sort on this column in descending
        // order.
        stmt.bindLong(14, value.receiveTime);
        if (value.messageId_taskId_username == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.messageId_taskId_username);
        }
        final int _tmp;
        // The boolean is stored as an integer, 1 for true and 0 for false. The readers below turn
        // any non-zero value back into true.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.priority);
        stmt.bindLong(18, value.returnStatus);
      }
    };
    this.__deletionAdapterOfSystemMessageBean = new EntityDeletionOrUpdateAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id identifies the row. A bean whose id has no matching row deletes nothing and
        // adds 0 to the returned count.
        return "DELETE FROM `systemMessage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        // The only binding is the id. Changing any other field on the bean does not affect which
        // row is removed.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfSystemMessageBean = new EntityDeletionOrUpdateAdapter<SystemMessageBean>(__db) {
      @Override
      public String createQuery() {
        // The SET list also writes id, using the same value the WHERE clause matches, so the key
        // itself stays the same. OR ABORT throws if the new values break a constraint.
        return "UPDATE OR ABORT `systemMessage` SET `id` = ?,`messageId` = ?,`resourceId` = ?,`openType` = ?,`pkgContent` = ?,`title` = ?,`content` = ?,`description` = ?,`msgType` = ?,`createTime` = ?,`pushMessageType` = ?,`readStatus` = ?,`username` = ?,`receiveTime` = ?,`messageId_taskId_username` = ?,`selected` = ?,`priority` = ?,`returnStatus` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SystemMessageBean value) {
        // Bindings 1 to 18 mirror the insert adapter column for column. A column change has to be
        // made in both adapters.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.messageId);
        if (value.resourceId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.resourceId);
        }
        stmt.bindLong(4, value.openType);
        if (value.pkgContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.pkgContent);
        }
        if (value.title == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.content);
        }
        if (value.description == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.description);
        }
        stmt.bindLong(9, value.msgType);
        if (value.createTime == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.createTime);
        }
        if (value.pushMessageType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pushMessageType);
        }
        stmt.bindLong(12, value.readStatus);
        if (value.username == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.username);
        }
        stmt.bindLong(14, value.receiveTime);
        if (value.messageId_taskId_username == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.messageId_taskId_username);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(16, _tmp);
        stmt.bindLong(17, value.priority);
        stmt.bindLong(18, value.returnStatus);
        // Placeholder 19 is the WHERE id. Because it is taken from the same bean, the update
        // cannot move a row to another id; it only overwrites the row's other columns.
        stmt.bindLong(19, value.id);
      }
    };
    this.__preparedStmtOfDeleteMsgByUsernameAndMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must hold. A null argument is bound as NULL, and username = NULL is not
        // true for any row, so such a call deletes nothing and returns 0.
        final String _query = "delete from systemMessage where username = ? and messageId_taskId_username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAppMsgByUsernameAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The readStatus = 0 test limits the change to unread rows. The returned count therefore
        // excludes rows that were already read, which gives 0 or more rows newly marked.
        final String _query = "update systemMessage set readStatus = 1 where username = ? and readStatus = 0 and messageId_taskId_username = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on the numeric messageId column, not the combined string key. Rows already read
        // are still rewritten and included in the count.
        final String _query = "update systemMessage set readStatus = 1 where username = ? and messageId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(SystemMessageBean bean) {
    // The insert runs in its own transaction. If insertAndReturnId throws,
    // setTransactionSuccessful is skipped and endTransaction in the finally block rolls the insert
    // back.
    __db.beginTransaction();
    try {
      // Returns the SQLite row id of the new row. For a bean with id 0, this is the id SQLite
      // assigned, which the caller may need to store on the bean for later updates or deletes.
      long _result = __insertionAdapterOfSystemMessageBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<SystemMessageBean> bean) {
    __db.beginTransaction();
    try {
      // All beans go in under one transaction, so a failure on any bean rolls back every bean
      // inserted before it. The array holds row ids in list order, for example [12, 13, 14] for
      // three beans.
      Long[] _result = __insertionAdapterOfSystemMessageBean.insertAndReturnIdsArrayBox(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(SystemMessageBean bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed: 1 when a row had the bean's id and 0 otherwise.
      _total +=__deletionAdapterOfSystemMessageBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(List<SystemMessageBean> bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the delete once per bean and adds up the counts inside one
      // transaction. If the same id appears twice, the second delete finds no row, so two beans
      // can yield a total of 1.
      _total +=__deletionAdapterOfSystemMessageBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(SystemMessageBean bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // The count is 1 when a row with the bean's id existed and 0 otherwise. No row is inserted
      // for a missing id.
      _total +=__updateAdapterOfSystemMessageBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<SystemMessageBean> bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Every bean is updated inside one transaction, so a constraint failure on any bean undoes
      // all of them. The total is the number of beans whose id matched a row.
      _total +=__updateAdapterOfSystemMessageBean.handleMultiple(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMsgByUsernameAndMsgId(String username, String messageId_taskId_username) {
    // The shared statement is acquired before the transaction and released in the finally block
    // after endTransaction. This returns it for reuse even when binding or executing throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMsgByUsernameAndMsgId.acquire();
    __db.beginTransaction();
    try {
      // Placeholder 1 is username and placeholder 2 is the combined key, in the order the SQL text
      // names them.
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (messageId_taskId_username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId_taskId_username);
      }
      // executeUpdateDelete returns the number of rows the delete removed, 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMsgByUsernameAndMsgId.release(_stmt);
    }
  }

  @Override
  public int updateAppMsgByUsernameAndId(String username, String messageId_taskId_username) {
    // Follows the same acquire, transaction and release order as the delete above, with the shared
    // mark-read statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppMsgByUsernameAndId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (messageId_taskId_username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, messageId_taskId_username);
      }
      // For example, if two unread rows and one read row share the username and key, this returns
      // 2 and all three rows end up with readStatus 1.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAppMsgByUsernameAndId.release(_stmt);
    }
  }

  @Override
  public int updateReadStatus(String username, long messageId) {
    // The shared statement is again released only after the transaction has ended.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReadStatus.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      // messageId is a primitive long, so unlike the string arguments it has no null case.
      _stmt.bindLong(_argIndex, messageId);
      // Every row for the user with this messageId counts, including rows that were already read
      // before the call.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReadStatus.release(_stmt);
    }
  }

  @Override
  public Single<List<SystemMessageBean>> queryMessageByMessageId(String username,
      String messageId_taskId_username) {
    // Uses the same SQL as querySysMsgByUsernameAndId, but this method returns every matching row
    // as a list instead of only the first.
    final String _sql = "select * from systemMessage where username = ? and messageId_taskId_username = ?";
    // The second argument is the number of placeholders, 2 here, and must match the question marks
    // in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (messageId_taskId_username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId_taskId_username);
    }
    // Single.fromCallable puts off the query until subscription and runs it on the subscribing
    // thread. Each subscription re-runs it with the arguments bound here, so the result reflects
    // the table at subscribe time.
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query. If any column were missing from
          // the result, getColumnIndexOrThrow would throw IllegalArgumentException before any row
          // is read.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          // getCount sets the list capacity to the row count. No matching rows gives an empty
          // list, not an error.
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemMessageBean _item;
            _item = new SystemMessageBean();
            // id is read with getInt and stored in an int field, while messageId and receiveTime
            // are read with getLong.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            // getString returns null for a NULL column, so the nullable fields come back as null
            // just as they were bound on insert.
            _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // Any non-zero stored value reads as true, matching the 1 and 0 the adapters write.
            _item.selected = _tmp != 0;
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in the finally block even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query object goes back to Room's pool only when the garbage collector
        // finalizes this callable. Until then it stays bound, so repeat subscriptions can re-run
        // it.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Long> queryPlatformMessagesCount(String username, String[] pushMessageType) {
    // The SQL is built on each call because the IN list length follows the array length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count(*) from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and pushMessageType in (");
    // A null array throws NullPointerException here, before any SQL is built or run.
    final int _inputSize = pushMessageType.length;
    // appendPlaceholders writes one comma-separated question mark per type. For example, 3 types
    // give in (?,?,?), an argument count of 4, username at index 1 and the types at indexes 2, 3
    // and 4.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Types bind in array order starting at index 2. A null entry binds NULL, which the IN test
    // does not match for any row.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // ComputableLiveData runs compute off the main thread when the LiveData gains an active
    // observer. It runs again after invalidate() is called while observers are active.
    return new ComputableLiveData<Long>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The tracker observer is created on the first compute only. The null check stops later
        // recomputes from registering a second observer.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Any change the tracker reports on systemMessage marks the count stale. That
              // includes writes made through this DAO's own write methods, and it leads to a fresh
              // compute.
              invalidate();
            }
          };
          // addWeakObserver keeps only a weak reference in the tracker. The _observer field holds
          // the strong reference, so tracking lasts as long as this ComputableLiveData object.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // count(*) returns one row holding the number of unread matching rows. The null branches
          // produce a null value for observers only when there is no row or the value is NULL.
          if (_cursor.moveToFirst()) {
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
        // As with the Singles, the bound query is returned to the pool only when this object is
        // finalized.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<Long> queryUnReadSysMsgCount(String username, List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // count() with no argument counts rows, the same as count(*) in the method above.
    _stringBuilder.append("select count() from systemMessage where username = ");
    _stringBuilder.append("?");
    // Rows with a NULL type are excluded explicitly by is not null. For example, if the excluded
    // list is [a, b] and the user has unread rows of types a, c and NULL, the count is 1, for the
    // c row only.
    _stringBuilder.append(" and readStatus = 0 and (pushMessageType not in (");
    // The list size sets the placeholder count. A null list throws NullPointerException here.
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and pushMessageType is not null)");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // A null entry in the excluded list makes not in give NULL for every row, so the count becomes
    // 0 for any user.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return new ComputableLiveData<Long>() {
      // Registered lazily in compute, the same way as in queryPlatformMessagesCount.
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          if (_cursor.moveToFirst()) {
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
        _statement.release();
      }
    }.getLiveData();
  }

  /**
   * Returns the total unread count for the listed types, as one row that is 0 when none match.
   */
  @Override
  public LiveData<Long> queryUnReadAppMsgCount(String username, List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select count() from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Without group by, the statement returns one total row. For example, three unread rows of
    // type A and two of type B give one row holding 5.
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, two types give an argument count of 3: username binds at index 1 and the types
    // bind at indexes 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Has the same compute and observer lifecycle as the two count queries above. The value
    // differs only because it includes the listed types instead of excluding them.
    return new ComputableLiveData<Long>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // A write to systemMessage, such as a mark-read update, triggers a recompute. An
              // observed unread count therefore drops after rows are marked read.
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // The single row holds the total count, which is 0 when no unread row matches.
          if (_cursor.moveToFirst()) {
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
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public LiveData<List<SystemMessageBean>> loadThirdAppMsgsLiveData(String username,
      String[] pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Rows come newest first by receiveTime. For example, times 100, 300 and 200 arrive as 300,
    // 200, 100. Rows with equal receiveTime have no guaranteed order between them.
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Binding starts at index 2, right after the username placeholder at index 1.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Each recompute builds a new list of new beans. Observers receive a fresh object after every
    // change to systemMessage rather than an edited one.
    return new ComputableLiveData<List<SystemMessageBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // The query runs on the ComputableLiveData background thread each time the value is
        // recomputed.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          // An empty result gives an empty list, not null, so observers can iterate it directly.
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemMessageBean _item_1;
            _item_1 = new SystemMessageBean();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            _item_1.content = _cursor.getString(_cursorIndexOfContent);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item_1.username = _cursor.getString(_cursorIndexOfUsername);
            _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // The selected column goes through the same integer-to-boolean conversion as in the
            // other readers.
            _item_1.selected = _tmp != 0;
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item_1);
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

  @Override
  public List<SystemMessageBean> loadThirdAppMsgs(String username, String[] pushMessageType) {
    // Synchronous counterpart of loadThirdAppMsgsLiveData, with the same SQL and the same
    // newest-first order.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query runs on the caller's thread and blocks it until every row has been copied into a
    // bean.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemMessageBean _item_1;
        _item_1 = new SystemMessageBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item_1.username = _cursor.getString(_cursorIndexOfUsername);
        _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item_1.selected = _tmp != 0;
        _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
        _result.add(_item_1);
      }
      // The result is a snapshot. Later changes to the table are not reflected in it.
      return _result;
    } finally {
      _cursor.close();
      // Nothing runs after this method returns, so the statement can be released here right after
      // the cursor closes.
      _statement.release();
    }
  }

  /**
   * Same SQL as loadThirdAppMsgsLiveData, but the types come as a List, so the size comes from
   * size() instead of length.
   */
  @Override
  public LiveData<List<SystemMessageBean>> queryMsgsWithFilterAndIn(String username,
      List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Recomputes on each systemMessage change reported by the tracker, rebuilding the whole list.
    return new ComputableLiveData<List<SystemMessageBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<SystemMessageBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("systemMessage") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reads every matching row again. The cost grows with the number of
        // matching messages.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemMessageBean _item_1;
            _item_1 = new SystemMessageBean();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            _item_1.content = _cursor.getString(_cursorIndexOfContent);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item_1.username = _cursor.getString(_cursorIndexOfUsername);
            _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item_1.selected = _tmp != 0;
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item_1);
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

  @Override
  public Single<SystemMessageBean> queryFirstMessageBean(String username,
      List<String> pushMessageType) {
    // Uses the same filter and order as queryMsgsWithFilterAndNotIn, but only the first row is
    // copied, which is the newest message of a non-excluded, non-null type.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and (pushMessageType not in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // There is no LIMIT in the SQL, so the cursor covers every matching row while only the first
    // is read.
    _stringBuilder.append(") and pushMessageType is not null) order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // A null entry here makes not in give NULL for every row, so the query returns nothing and the
    // Single fails with EmptyResultSetException.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return Single.fromCallable(new Callable<SystemMessageBean>() {
      @Override
      public SystemMessageBean call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final SystemMessageBean _result;
          // moveToFirst returns false on an empty result, which leads to the null branch below.
          if(_cursor.moveToFirst()) {
            _result = new SystemMessageBean();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.username = _cursor.getString(_cursorIndexOfUsername);
            _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _result.selected = _tmp != 0;
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
          } else {
            _result = null;
          }
          // An empty result becomes an EmptyResultSetException error on the Single instead of a
          // value, because an RxJava Single cannot emit null. Subscribers must handle onError for
          // the no-message case.
          if (_result == null) {
            // The message includes the SQL text with its placeholders, not the bound values.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
    });
  }

  @Override
  public Single<List<SystemMessageBean>> queryMsgsWithFilterAndNotIn(String username,
      List<String> pushMessageType) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    // Excludes the listed types and rows with a NULL type. With excluded [a], rows of types a, b
    // and NULL give only the b row.
    _stringBuilder.append(" and (pushMessageType not in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and pushMessageType is not null) order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query is put off until subscription, and each subscription reads the table again.
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          // No match gives an empty list. Unlike queryFirstMessageBean, this does not raise an
          // error.
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemMessageBean _item_1;
            _item_1 = new SystemMessageBean();
            _item_1.id = _cursor.getInt(_cursorIndexOfId);
            _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item_1.title = _cursor.getString(_cursorIndexOfTitle);
            _item_1.content = _cursor.getString(_cursorIndexOfContent);
            _item_1.description = _cursor.getString(_cursorIndexOfDescription);
            _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item_1.username = _cursor.getString(_cursorIndexOfUsername);
            _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            // The integer 0 reads as false and any other value reads as true.
            _item_1.selected = _tmp != 0;
            _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            _result.add(_item_1);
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
    });
  }

  @Override
  public List<SystemMessageBean> queryUserNews(String username, List<String> pushMessageType) {
    // Synchronous version of queryMsgsWithFilterAndIn, returning a snapshot list on the caller's
    // thread.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Blocks the calling thread for the whole read, like loadThirdAppMsgs.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
      final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
      final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
      final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
      final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
      final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
      final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
      final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
      final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
      final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SystemMessageBean _item_1;
        _item_1 = new SystemMessageBean();
        _item_1.id = _cursor.getInt(_cursorIndexOfId);
        _item_1.messageId = _cursor.getLong(_cursorIndexOfMessageId);
        _item_1.resourceId = _cursor.getString(_cursorIndexOfResourceId);
        _item_1.openType = _cursor.getInt(_cursorIndexOfOpenType);
        _item_1.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
        _item_1.title = _cursor.getString(_cursorIndexOfTitle);
        _item_1.content = _cursor.getString(_cursorIndexOfContent);
        _item_1.description = _cursor.getString(_cursorIndexOfDescription);
        _item_1.msgType = _cursor.getInt(_cursorIndexOfMsgType);
        _item_1.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item_1.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item_1.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item_1.username = _cursor.getString(_cursorIndexOfUsername);
        _item_1.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
        _item_1.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfSelected);
        _item_1.selected = _tmp != 0;
        _item_1.priority = _cursor.getInt(_cursorIndexOfPriority);
        _item_1.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the read, because no deferred work holds the statement.
      _statement.release();
    }
  }

  @Override
  public Single<SystemMessageBean> querySysMsgByUsernameAndId(String username,
      String messageId_taskId_username) {
    // There is no order by here. When several rows share the username and key, the one returned is
    // whichever SQLite yields first.
    final String _sql = "select * from systemMessage where username = ? and messageId_taskId_username = ?";
    // The SQL text is fixed, so RoomSQLiteQuery.acquire is given the literal count 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    if (messageId_taskId_username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId_taskId_username);
    }
    return Single.fromCallable(new Callable<SystemMessageBean>() {
      @Override
      public SystemMessageBean call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final SystemMessageBean _result;
          // Only the first row is read. Any other rows with the same key are ignored.
          if(_cursor.moveToFirst()) {
            _result = new SystemMessageBean();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _result.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _result.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _result.title = _cursor.getString(_cursorIndexOfTitle);
            _result.content = _cursor.getString(_cursorIndexOfContent);
            _result.description = _cursor.getString(_cursorIndexOfDescription);
            _result.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _result.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _result.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _result.username = _cursor.getString(_cursorIndexOfUsername);
            _result.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _result.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _result.selected = _tmp != 0;
            _result.priority = _cursor.getInt(_cursorIndexOfPriority);
            _result.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
          } else {
            _result = null;
          }
          // No matching row ends the Single with EmptyResultSetException, so subscribers must
          // handle the not-found case through onError.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
    });
  }

  @Override
  public Single<List<SystemMessageBean>> querySysMsgsByUsername(String username,
      String[] pushMessageType) {
    // Same filter and order as loadThirdAppMsgs, but with a String array and delivered through a
    // Single when subscribed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from systemMessage where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") order by receiveTime desc");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Types bind at indexes 2 and up in array order. A null array would already have thrown at the
    // length read above.
    for (String _item : pushMessageType) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The query is put off until subscription, unlike loadThirdAppMsgs, which runs at call time.
    return Single.fromCallable(new Callable<List<SystemMessageBean>>() {
      @Override
      public List<SystemMessageBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMessageId = _cursor.getColumnIndexOrThrow("messageId");
          final int _cursorIndexOfResourceId = _cursor.getColumnIndexOrThrow("resourceId");
          final int _cursorIndexOfOpenType = _cursor.getColumnIndexOrThrow("openType");
          final int _cursorIndexOfPkgContent = _cursor.getColumnIndexOrThrow("pkgContent");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
          final int _cursorIndexOfMsgType = _cursor.getColumnIndexOrThrow("msgType");
          final int _cursorIndexOfCreateTime = _cursor.getColumnIndexOrThrow("createTime");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfReadStatus = _cursor.getColumnIndexOrThrow("readStatus");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReceiveTime = _cursor.getColumnIndexOrThrow("receiveTime");
          final int _cursorIndexOfMessageIdTaskIdUsername = _cursor.getColumnIndexOrThrow("messageId_taskId_username");
          final int _cursorIndexOfSelected = _cursor.getColumnIndexOrThrow("selected");
          final int _cursorIndexOfPriority = _cursor.getColumnIndexOrThrow("priority");
          final int _cursorIndexOfReturnStatus = _cursor.getColumnIndexOrThrow("returnStatus");
          final List<SystemMessageBean> _result = new ArrayList<SystemMessageBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SystemMessageBean _item;
            _item = new SystemMessageBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.messageId = _cursor.getLong(_cursorIndexOfMessageId);
            _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
            _item.openType = _cursor.getInt(_cursorIndexOfOpenType);
            _item.pkgContent = _cursor.getString(_cursorIndexOfPkgContent);
            _item.title = _cursor.getString(_cursorIndexOfTitle);
            _item.content = _cursor.getString(_cursorIndexOfContent);
            _item.description = _cursor.getString(_cursorIndexOfDescription);
            _item.msgType = _cursor.getInt(_cursorIndexOfMsgType);
            _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
            _item.pushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
            _item.username = _cursor.getString(_cursorIndexOfUsername);
            _item.receiveTime = _cursor.getLong(_cursorIndexOfReceiveTime);
            _item.messageId_taskId_username = _cursor.getString(_cursorIndexOfMessageIdTaskIdUsername);
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSelected);
            _item.selected = _tmp != 0;
            _item.priority = _cursor.getInt(_cursorIndexOfPriority);
            _item.returnStatus = _cursor.getInt(_cursorIndexOfReturnStatus);
            // The list keeps the cursor order, newest receiveTime first.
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
    });
  }

  @Override
  public int updateSysMsgByUsername(String username, List<String> pushMessageType) {
    // Marks read the user's unread rows whose type is not in the list and not NULL. This is the
    // write counterpart of queryUnReadSysMsgCount, so after it runs that count becomes 0 for the
    // same arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = 1 where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and readStatus = 0 and (pushMessageType not in (");
    // One placeholder per list entry, so the total number of arguments is 1 plus the list size.
    StringUtil.appendPlaceholders(_stringBuilder, pushMessageType.size());
    _stringBuilder.append(") and pushMessageType is not null)");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on each call because the SQL text depends on the list size.
    // Binding happens before the transaction begins.
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // For example, with excluded [a] and unread rows of types a, b and NULL, only the b row
    // changes and the method returns 1.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Marks as read, without checking readStatus, every row for username whose type is in the list
   * and whose content holds userName as a whole quoted value. The two name parameters bind to
   * different placeholders and are not interchangeable. Returns the number of rows changed.
   */
  @Override
  public int updateUserNewStatus(String username, String userName,
      List<String> pushMessageType) {
    // Unlike updateSysMsgByUsername, the type list here is an include list, and readStatus is not
    // tested.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("update systemMessage set readStatus = 1 where username = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" and pushMessageType in (");
    final int _inputSize = pushMessageType.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // Matches rows whose content holds userName as a whole value between quotes, plain or escaped
    // inside the pushContent string. GLOB is case-sensitive; a * ? or [ inside userName acts as a
    // wildcard. A null userName makes the pattern null, so no row is updated.
    _stringBuilder.append(") and content glob '*\"' || ");
    _stringBuilder.append("?");
    // The Java escapes produce the SQL text [\"], a character class matching a backslash or a
    // quote. With userName bob, content holding "bob" matches through the quote, an escaped
    // \"bob\" matches through the backslash, and "bobby" does not, since the character after bob
    // is b.
    _stringBuilder.append(" || '[\\\"]*'");
    final String _sql = _stringBuilder.toString();
    SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    if (username == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, username);
    }
    _argIndex = 2;
    for (String _item : pushMessageType) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // userName binds after every type placeholder. For example, with 2 types, username binds at 1,
    // the types at 2 and 3, and userName at 2 + 2 = 4. The loop already leaves the index at this
    // value, so resetting it changes nothing.
    _argIndex = 2 + _inputSize;
    if (userName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userName);
    }
    // The update runs in its own transaction. On failure, endTransaction rolls it back and the
    // exception reaches the caller.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
