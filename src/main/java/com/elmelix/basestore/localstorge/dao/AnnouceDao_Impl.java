/*
 * Persists announcement records in the announce_info_table table through a RoomDatabase and reads
 * them back as AnnounceDetailBean objects. The constructor builds every reusable statement once:
 * an insert adapter, a delete adapter and an update adapter keyed by id, plus two shared UPDATE
 * statements for marking items read and for demoting urgent items. Writes run inside a transaction
 * that commits only if the statement finishes without throwing. One-shot reads bind their
 * arguments, walk a cursor and copy each of the ten columns into a bean. The LiveData reads keep
 * one bound query and rerun it whenever the tracker reports a change to announce_info_table.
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

import com.elmelix.basestore.tables.AnnounceDetailBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AnnouceDao_Impl implements AnnouceDao {
  /**
   * Database shared by every adapter and query below; it supplies the transactions, the cursors
   * and the invalidation tracker.
   */
  private final RoomDatabase __db;

  /**
   * Reusable insert statement for whole beans, used by insertItem and insertItems.
   */
  private final EntityInsertionAdapter __insertionAdapterOfAnnounceDetailBean;

  /**
   * Deletes a row by matching the bean's id; no other field of the bean takes part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfAnnounceDetailBean;

  /**
   * Rewrites every column of the row whose id equals the bean's id, the id column included.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfAnnounceDetailBean;

  /**
   * Pooled statement that flips one unread message to read; acquire must be paired with release,
   * as updateAppMsgByUsernameAndId does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAppMsgByUsernameAndId;

  /**
   * Pooled statement that clears the urgent flag and resets the time for a message id; acquired
   * and released by updateUrgentAnnountStatusByMsgId.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateUrgentAnnountStatusByMsgId;

  /**
   * Only builds the statement objects; none of the SQL is compiled or run until one of the DAO
   * methods first uses it.
   */
  public AnnouceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnounceDetailBean = new EntityInsertionAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean with id 0 is stored with a NULL id,
        // while id 7 is stored as 7. OR ABORT makes a constraint conflict throw, and that
        // exception rolls back the caller's transaction.
        return "INSERT OR ABORT INTO `announce_info_table`(`id`,`msgId`,`content`,`title`,`msgTime`,`username`,`readSign`,`pushMessageType`,`announceType`,`expireTime`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        // Placeholder indexes follow the column list in createQuery: 1 is id and 10 is expireTime.
        // A column added to the table needs a new entry in that list and a bind at the matching
        // position.
        stmt.bindLong(1, value.id);
        // String fields need the null check because bindString cannot take a null value; a null
        // field is written as SQL NULL instead.
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // Numeric fields are bound without a null check because they are read as primitives.
        stmt.bindLong(5, value.msgTime);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        stmt.bindLong(7, value.readSign);
        if (value.pushMessageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pushMessageType);
        }
        stmt.bindLong(9, value.announceType);
        stmt.bindLong(10, value.expireTime);
      }
    };
    this.__deletionAdapterOfAnnounceDetailBean = new EntityDeletionOrUpdateAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `announce_info_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        // Only the key is bound, so a bean holding just the right id deletes the stored row even
        // if its other fields differ from the row.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfAnnounceDetailBean = new EntityDeletionOrUpdateAdapter<AnnounceDetailBean>(__db) {
      @Override
      public String createQuery() {
        // The eleventh placeholder is the WHERE key. A bean whose id matches no row changes
        // nothing and counts as 0 rows.
        return "UPDATE OR ABORT `announce_info_table` SET `id` = ?,`msgId` = ?,`content` = ?,`title` = ?,`msgTime` = ?,`username` = ?,`readSign` = ?,`pushMessageType` = ?,`announceType` = ?,`expireTime` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceDetailBean value) {
        // Binds the same ten values in the same order as the insert adapter, then the id again for
        // the WHERE clause.
        stmt.bindLong(1, value.id);
        if (value.msgId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.msgId);
        }
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        stmt.bindLong(5, value.msgTime);
        if (value.username == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.username);
        }
        stmt.bindLong(7, value.readSign);
        if (value.pushMessageType == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.pushMessageType);
        }
        stmt.bindLong(9, value.announceType);
        stmt.bindLong(10, value.expireTime);
        // The key binding comes last because the WHERE placeholder follows all ten SET
        // placeholders.
        stmt.bindLong(11, value.id);
      }
    };
    this.__preparedStmtOfUpdateAppMsgByUsernameAndId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The readSign = 0 condition makes the call idempotent: a row already marked read is left
        // alone and is not counted.
        final String _query = "update announce_info_table set readSign = 1 where username = ? and readSign = 0 and msgId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUrgentAnnountStatusByMsgId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No username condition here, so every row carrying this msgId is changed, whichever user
        // it belongs to.
        final String _query = "update announce_info_table set announceType = 0, msgTime = ? where msgId = ?";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(final AnnounceDetailBean mSgbean) {
    // Wrapping the insert in a transaction means a thrown exception skips
    // setTransactionSuccessful, and endTransaction then rolls the write back.
    __db.beginTransaction();
    try {
      // Returns the new row's id, boxed into a Long for the interface.
      long _result = __insertionAdapterOfAnnounceDetailBean.insertAndReturnId(mSgbean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // endTransaction in finally always closes the transaction; it commits only if
      // setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(final List<AnnounceDetailBean> mSgbeans) {
    __db.beginTransaction();
    try {
      // All beans go in one transaction, so a conflict on any one aborts and rolls back the whole
      // batch. The returned ids are in list order, e.g. two beans give a two-element array.
      Long[] _result = __insertionAdapterOfAnnounceDetailBean.insertAndReturnIdsArrayBox(mSgbeans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(final AnnounceDetailBean mSbean) {
    // _total starts at 0 so the method returns the number of deleted rows: 1 when a row had that
    // id, 0 when none did.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfAnnounceDetailBean.handle(mSbean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(final AnnounceDetailBean mSbean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns how many rows the update touched; an id with no stored row gives 0 and raises no
      // error.
      _total +=__updateAdapterOfAnnounceDetailBean.handle(mSbean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(final List<AnnounceDetailBean> mSbeans) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and adds up the affected rows, e.g. three
      // beans of which two exist give 2. All of it happens in one transaction.
      _total +=__updateAdapterOfAnnounceDetailBean.handleMultiple(mSbeans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAppMsgByUsernameAndId(String username, String msgId) {
    // The shared statement is acquired before the transaction starts and released only after the
    // transaction ends, so it is handed back even when the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAppMsgByUsernameAndId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null username is bound as NULL, and username = NULL is never true in SQL, so the call
      // then updates 0 rows.
      if (username == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, username);
      }
      _argIndex = 2;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
      // The result is the count of rows moved from unread to read, so 0 means the message was
      // missing, belonged to another user or was already read.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Release must come after endTransaction and inside finally; if it were skipped, the pooled
      // statement would stay locked for later calls.
      __preparedStmtOfUpdateAppMsgByUsernameAndId.release(_stmt);
    }
  }

  @Override
  public int updateUrgentAnnountStatusByMsgId(long time, String msgId) {
    // The same acquire, transaction and release order as updateAppMsgByUsernameAndId applies here.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUrgentAnnountStatusByMsgId.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // The time becomes the row's new msgTime, which moves the row in every list below that is
      // ordered by msgTime desc.
      _stmt.bindLong(_argIndex, time);
      _argIndex = 2;
      if (msgId == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, msgId);
      }
      // Setting announceType to 0 drops the row from queryUnReadUrgentAnnount, which selects only
      // announceType = 1. The table change also makes any live list recompute.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUrgentAnnountStatusByMsgId.release(_stmt);
    }
  }

  @Override
  public List<AnnounceDetailBean> queryNewUnReadAnnouncementList(String username) {
    // Only unread rows for one user, newest first; rows with equal msgTime come back in no
    // guaranteed order.
    final String _sql = "select * from announce_info_table where username = ? and readSign = 0 order by msgTime desc";
    // Acquires a pooled query object sized for one argument; the finally block releases it once
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // Runs at once on the calling thread and blocks until the cursor is ready.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws at
      // this point rather than yielding wrong data.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      // The list is sized from the row count, so an empty result gives an empty list, never null.
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        final int _tmpId;
        // Each row becomes a fresh bean, so changing a returned bean does not change the database
        // until it is passed back to updateItem.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.expireTime = _tmpExpireTime;
        _result.add(_item);
      }
      // The list is fully built before the finally block closes the cursor, so no data is read
      // from a closed cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<Long> queryNewUnReadAnnouncementCount(String username) {
    // count(*) gives one row holding the number of unread rows for the user, e.g. 3 when three
    // rows have readSign = 0.
    final String _sql = "select count(*) from announce_info_table where username = ? and readSign = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    // The bound statement is reused for every recompute, so the username is fixed for the life of
    // this LiveData; another user needs a new call.
    return new ComputableLiveData<Long>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected Long compute() {
        // The observer is created on the first compute and stored in a field, so it is registered
        // once and stays reachable while this object lives.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // invalidate() asks the LiveData to run compute again, so each write to
              // announce_info_table, such as marking a row read, refreshes the count.
              invalidate();
            }
          };
          // A weak observer does not keep this object alive, which is why the strong reference in
          // _observer is needed.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // If the cursor had no first row or its first column were NULL, the LiveData would emit
          // null, so observers should handle null.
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
        // The pooled statement is released only when this object is finalized, because every
        // recompute needs it bound and ready.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<AnnounceDetailBean> queryAnnouncementList(String username) {
    // Every row for the user, read or unread, newest first, with no paging.
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.expireTime = _tmpExpireTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnnounceDetailBean> queryAnnouncementListForPage(String username, int pageSize,
      int offset) {
    // One page of the newest-first list: pageSize 20 with offset 40 returns the 41st to 60th
    // newest rows. In SQLite a negative limit means no upper bound.
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // Arguments are bound by position: 2 is the limit and 3 is the offset, in the order the
    // placeholders appear in the SQL.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      // Rows inserted between two page calls shift the offsets, so a page can repeat or skip rows.
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.expireTime = _tmpExpireTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AnnounceDetailBean>> queryAnnouncementListForPageLiveData(String username,
      int pageSize, int offset) {
    // Same page query as queryAnnouncementListForPage, wrapped in LiveData that reruns on table
    // changes.
    final String _sql = "select * from announce_info_table where username = ? order by msgTime desc limit ? offset ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // The page size and offset are bound once here, so the LiveData keeps showing the same page
    // window; another page needs a new call.
    _statement.bindLong(_argIndex, pageSize);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return new ComputableLiveData<List<AnnounceDetailBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AnnounceDetailBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        // Each recompute reads a fresh cursor and builds a new list, so observers always get a new
        // list object rather than the one they held.
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnnounceDetailBean _item;
            _item = new AnnounceDetailBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMsgId;
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            _item.msgId = _tmpMsgId;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final long _tmpMsgTime;
            _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
            _item.msgTime = _tmpMsgTime;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.username = _tmpUsername;
            final int _tmpReadSign;
            _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
            _item.readSign = _tmpReadSign;
            final String _tmpPushMessageType;
            _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.pushMessageType = _tmpPushMessageType;
            final int _tmpAnnounceType;
            _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
            _item.announceType = _tmpAnnounceType;
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _item.expireTime = _tmpExpireTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement stays bound until this object is finalized, for the same reason as in
        // queryNewUnReadAnnouncementCount.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public List<AnnounceDetailBean> queryAnnouncementListGTime(String useraccount, int pageSize,
      long timeStamp) {
    // Strictly newer than timeStamp, newest first, capped at pageSize. With times 10 to 100 in
    // steps of 10, timeStamp 50 and pageSize 2 give 100 and 90, the newest rows rather than those
    // just after 50.
    final String _sql = "select * from announce_info_table where username = ? and msgTime > ? order by msgTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (useraccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, useraccount);
    }
    _argIndex = 2;
    // The timestamp is placeholder 2 and the page size is placeholder 3, matching where they
    // appear in the SQL, not the order of the method's parameters.
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.expireTime = _tmpExpireTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<AnnounceDetailBean> queryAnnouncementListLTime(String useraccount, int pageSize,
      long timeStamp) {
    // Strictly older than timeStamp, newest first, capped at pageSize. With times 10 to 100,
    // timeStamp 50 and pageSize 2 give 40 and 30, the rows just before the boundary. Passing the
    // msgTime of the last row shown loads the next older page.
    final String _sql = "select * from announce_info_table where username = ? and msgTime < ? order by msgTime desc limit ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (useraccount == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, useraccount);
    }
    _argIndex = 2;
    // Because both this query and queryAnnouncementListGTime compare strictly, a row whose msgTime
    // equals timeStamp is returned by neither.
    _statement.bindLong(_argIndex, timeStamp);
    _argIndex = 3;
    _statement.bindLong(_argIndex, pageSize);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceDetailBean _item;
        _item = new AnnounceDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _item.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _item.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _item.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _item.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _item.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.expireTime = _tmpExpireTime;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AnnounceDetailBean>> queryUnReadUrgentAnnount(String username,
      long expireTime) {
    // Selects rows for the user with announceType = 1 whose expireTime is later than the given
    // value, newest first. readSign plays no part in the filter.
    final String _sql = "select * from announce_info_table where username = ? and announceType = 1 and expireTime > ? order by msgTime desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    // The expiry cutoff is bound once, so an item that passes its expireTime while this LiveData
    // is alive stays in the list after later recomputes. Only a new call with a new cutoff drops
    // it.
    _statement.bindLong(_argIndex, expireTime);
    return new ComputableLiveData<List<AnnounceDetailBean>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<AnnounceDetailBean> compute() {
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("announce_info_table") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              invalidate();
            }
          };
          // The observer is registered on the first compute only; an update from
          // updateUrgentAnnountStatusByMsgId then triggers a recompute that no longer includes the
          // demoted row.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
          final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
          final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
          final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
          final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
          final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
          final List<AnnounceDetailBean> _result = new ArrayList<AnnounceDetailBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnnounceDetailBean _item;
            _item = new AnnounceDetailBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpMsgId;
            _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
            _item.msgId = _tmpMsgId;
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            _item.content = _tmpContent;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.title = _tmpTitle;
            final long _tmpMsgTime;
            _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
            _item.msgTime = _tmpMsgTime;
            final String _tmpUsername;
            _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            _item.username = _tmpUsername;
            final int _tmpReadSign;
            _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
            _item.readSign = _tmpReadSign;
            final String _tmpPushMessageType;
            _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
            _item.pushMessageType = _tmpPushMessageType;
            final int _tmpAnnounceType;
            _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
            _item.announceType = _tmpAnnounceType;
            final long _tmpExpireTime;
            _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
            _item.expireTime = _tmpExpireTime;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released on finalize for the same reason as the other LiveData queries:
        // recomputes keep using it.
        _statement.release();
      }
    }.getLiveData();
  }

  @Override
  public AnnounceDetailBean queryAnnountByMsgId(String msgId) {
    // Matches on msgId alone, across all users, without ORDER BY.
    final String _sql = "select * from announce_info_table where msgId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (msgId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, msgId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("content");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfMsgTime = _cursor.getColumnIndexOrThrow("msgTime");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfReadSign = _cursor.getColumnIndexOrThrow("readSign");
      final int _cursorIndexOfPushMessageType = _cursor.getColumnIndexOrThrow("pushMessageType");
      final int _cursorIndexOfAnnounceType = _cursor.getColumnIndexOrThrow("announceType");
      final int _cursorIndexOfExpireTime = _cursor.getColumnIndexOrThrow("expireTime");
      final AnnounceDetailBean _result;
      // Only the first row is read. If several rows share the msgId, which one comes back is not
      // fixed, since the query has no ordering.
      if(_cursor.moveToFirst()) {
        _result = new AnnounceDetailBean();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.id = _tmpId;
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _result.msgId = _tmpMsgId;
        final String _tmpContent;
        _tmpContent = _cursor.getString(_cursorIndexOfContent);
        _result.content = _tmpContent;
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.title = _tmpTitle;
        final long _tmpMsgTime;
        _tmpMsgTime = _cursor.getLong(_cursorIndexOfMsgTime);
        _result.msgTime = _tmpMsgTime;
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _result.username = _tmpUsername;
        final int _tmpReadSign;
        _tmpReadSign = _cursor.getInt(_cursorIndexOfReadSign);
        _result.readSign = _tmpReadSign;
        final String _tmpPushMessageType;
        _tmpPushMessageType = _cursor.getString(_cursorIndexOfPushMessageType);
        _result.pushMessageType = _tmpPushMessageType;
        final int _tmpAnnounceType;
        _tmpAnnounceType = _cursor.getInt(_cursorIndexOfAnnounceType);
        _result.announceType = _tmpAnnounceType;
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.expireTime = _tmpExpireTime;
      } else {
        // No matching row gives null rather than an exception, so callers must check the result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the statement released on every path, including the null result.
      _statement.release();
    }
  }
}
