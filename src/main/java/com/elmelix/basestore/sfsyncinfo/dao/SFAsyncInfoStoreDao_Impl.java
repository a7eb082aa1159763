/*
 * Maps SFAsyncInfo objects to rows of the sfSyncInfo table through the Room database given to the
 * constructor. The constructor builds two insert adapters, one delete adapter and one update
 * adapter, each pairing an SQL string with a routine that fills its numbered placeholders from the
 * object's getters, plus one shared delete statement that deleteSyncInfo binds itself. Every write
 * method runs one of these inside a transaction that commits only if the statement returns without
 * throwing. The two read methods run a pooled query, copy each cursor row into a new SFAsyncInfo
 * through its setters, and then close the cursor and release the query. Rows are matched by msgId
 * for delete and update, and by username as well for the custom delete.
 */
package com.elmelix.basestore.sfsyncinfo.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.elmelix.basestore.tables.SFAsyncInfo;

import java.util.ArrayList;
import java.util.List;

public class SFAsyncInfoStoreDao_Impl implements SFAsyncInfoStoreDao {
  /**
   * Database shared by every adapter and statement below; every write method begins and ends its
   * transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Insert with OR ABORT: a constraint conflict makes the statement throw instead of writing.
   * insertItem and insertItems use it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSFAsyncInfo;

  /**
   * Same column list and binding as the adapter above but with OR REPLACE, so a conflicting row is
   * removed and the new one written; only updateOrInsert uses it.
   */
  private final EntityInsertionAdapter __insertionAdapterOfSFAsyncInfo_1;

  /**
   * Deletes by msgId alone; the other fields of the passed object play no part.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfSFAsyncInfo;

  /**
   * Rewrites all fourteen columns of the row whose msgId equals the object's msgId.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfSFAsyncInfo;

  /**
   * Reusable delete keyed by both username and msgId, acquired and released on each call of
   * deleteSyncInfo.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSyncInfo;

  public SFAsyncInfoStoreDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSFAsyncInfo = new EntityInsertionAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders follow this column order, and bind below must fill indexes 1
        // to 14 in the same order or values land in the wrong columns.
        return "INSERT OR ABORT INTO `sfSyncInfo`(`msgId`,`connTime`,`host`,`headerMap`,`bodyBytes`,`paramsMap`,`username`,`httptype`,`requestTimes`,`url`,`hostKey`,`tokenFrom`,`taskPriority`,`expiredTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        // Each String getter is bound as SQL NULL when it returns null; the numeric getters are
        // bound with bindLong without a null check.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
      }
    };
    this.__insertionAdapterOfSFAsyncInfo_1 = new EntityInsertionAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, when the new row conflicts with an existing one, SQLite deletes the
        // existing row and inserts this one, so the call succeeds where the ABORT variant would
        // throw.
        return "INSERT OR REPLACE INTO `sfSyncInfo`(`msgId`,`connTime`,`host`,`headerMap`,`bodyBytes`,`paramsMap`,`username`,`httptype`,`requestTimes`,`url`,`hostKey`,`tokenFrom`,`taskPriority`,`expiredTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        // Binding is identical to the OR ABORT adapter, so a change to the column list has to be
        // made in both.
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
      }
    };
    this.__deletionAdapterOfSFAsyncInfo = new EntityDeletionOrUpdateAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // A null msgId is bound as NULL, and `msgId = NULL` is never true in SQL, so no row is
        // deleted and the count is 0.
        return "DELETE FROM `sfSyncInfo` WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
      }
    };
    this.__updateAdapterOfSFAsyncInfo = new EntityDeletionOrUpdateAdapter<SFAsyncInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 14 carry the new values and placeholder 15 is the WHERE key.
        return "UPDATE OR ABORT `sfSyncInfo` SET `msgId` = ?,`connTime` = ?,`host` = ?,`headerMap` = ?,`bodyBytes` = ?,`paramsMap` = ?,`username` = ?,`httptype` = ?,`requestTimes` = ?,`url` = ?,`hostKey` = ?,`tokenFrom` = ?,`taskPriority` = ?,`expiredTime` = ? WHERE `msgId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SFAsyncInfo value) {
        if (value.getMsgId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getMsgId());
        }
        stmt.bindLong(2, value.getConnTime());
        if (value.getHost() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHost());
        }
        if (value.getHeaderMap() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderMap());
        }
        if (value.getBodyBytes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBodyBytes());
        }
        if (value.getParamsMap() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParamsMap());
        }
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
        stmt.bindLong(8, value.getHttptype());
        stmt.bindLong(9, value.getRequestTimes());
        if (value.getUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUrl());
        }
        if (value.getHostKey() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHostKey());
        }
        stmt.bindLong(12, value.getTokenFrom());
        stmt.bindLong(13, value.getTaskPriority());
        stmt.bindLong(14, value.getExpiredTime());
        // The key comes from the same getter as the SET value at index 1, so this update cannot
        // change a row's msgId. It only overwrites the other columns of the row that already has
        // it, and a null msgId matches no row.
        if (value.getMsgId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getMsgId());
        }
      }
    };
    this.__preparedStmtOfDeleteSyncInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Positional placeholders: username is ?1 and msgId is ?2, matching the bind order in
        // deleteSyncInfo.
        final String _query = "delete from sfSyncInfo where username =? and msgId = ? ";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(SFAsyncInfo item) {
    // Runs the single insert in its own transaction. If the OR ABORT insert throws on a conflict,
    // setTransactionSuccessful is skipped and endTransaction rolls back. The value returned is the
    // new row's rowid, boxed into Long.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSFAsyncInfo.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<SFAsyncInfo> item) {
    // All items go in through one transaction, so one conflicting item throws and rolls back the
    // whole list. On success the array holds each item's rowid in the list's order.
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfSFAsyncInfo.insertAndReturnIdsArrayBox(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateOrInsert(SFAsyncInfo item) {
    __db.beginTransaction();
    try {
      // Uses the OR REPLACE adapter, so an existing conflicting row is replaced rather than
      // raising an error. The rowid returned is that of the newly written row.
      long _result = __insertionAdapterOfSFAsyncInfo_1.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(SFAsyncInfo item) {
    __db.beginTransaction();
    try {
      // handle returns how many rows the DELETE removed, 0 when no stored row has this msgId.
      int _total = 0;
      _total += __deletionAdapterOfSFAsyncInfo.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(SFAsyncInfo item) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // The count is the number of rows changed by the UPDATE. A result of 0 means no stored row
      // had this msgId, and unlike updateOrInsert nothing is inserted.
      _total += __updateAdapterOfSFAsyncInfo.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<SFAsyncInfo> items) {
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple runs the update once per item and sums the affected rows, all inside one
      // transaction, so a throw on any item undoes the earlier ones. Example: three items of which
      // two are stored returns 2.
      _total += __updateAdapterOfSFAsyncInfo.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSyncInfo(String username, String msgId) {
    // The shared statement is acquired before the transaction and released in finally only after
    // endTransaction, so it is handed back for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncInfo.acquire();
    __db.beginTransaction();
    try {
      int _argIndex = 1;
      // A null username or msgId is bound as NULL, which equality never matches, so the call
      // deletes nothing and returns 0.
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
      // executeUpdateDelete returns the number of rows removed for this username and msgId pair.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSyncInfo.release(_stmt);
    }
  }

  @Override
  public List<SFAsyncInfo> getAllSFSyncInfo() {
    // Reads every row with no WHERE clause and outside any transaction; an empty table yields an
    // empty list, not null.
    final String _sql = "select * from sfSyncInfo";
    // The second argument is the number of bind arguments, zero here. The pooled query must be
    // released afterwards, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if a column is absent from the result instead of returning a bad
      // index.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      // The list is sized to the row count up front. Each moveToNext pass builds one object, so
      // the list keeps the cursor's row order.
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are given back even when a
      // getter or setter throws partway through the loop.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SFAsyncInfo> getUserSyncInfoLimit(String username, int limit, long expiredTime) {
    // Returns at most limit rows for one user whose requestTimes is below 20 and whose expiredTime
    // is strictly less than the argument. Example: with expiredTime 1000, a row stored with 999 is
    // returned but one with 1000 is not, and a row with requestTimes 20 is skipped. There is no
    // ORDER BY, so SQLite decides which matching rows fill the limit.
    final String _sql = "select * from sfSyncInfo where username = ? and requestTimes < 20 and expiredTime < ? limit ?";
    // Three bind arguments: username is ?1, expiredTime ?2 and limit ?3, so the binding order
    // below differs from the method's parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null username is bound as NULL, which the equality test never matches, so the result is
    // empty.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, expiredTime);
    _argIndex = 3;
    // limit is bound last because LIMIT is the last placeholder in the SQL. SQLite treats a
    // negative limit as no limit and 0 as no rows.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Row mapping is the same as in getAllSFSyncInfo, so a column added to the table must be
      // read in both methods.
      final int _cursorIndexOfMsgId = _cursor.getColumnIndexOrThrow("msgId");
      final int _cursorIndexOfConnTime = _cursor.getColumnIndexOrThrow("connTime");
      final int _cursorIndexOfHost = _cursor.getColumnIndexOrThrow("host");
      final int _cursorIndexOfHeaderMap = _cursor.getColumnIndexOrThrow("headerMap");
      final int _cursorIndexOfBodyBytes = _cursor.getColumnIndexOrThrow("bodyBytes");
      final int _cursorIndexOfParamsMap = _cursor.getColumnIndexOrThrow("paramsMap");
      final int _cursorIndexOfUsername = _cursor.getColumnIndexOrThrow("username");
      final int _cursorIndexOfHttptype = _cursor.getColumnIndexOrThrow("httptype");
      final int _cursorIndexOfRequestTimes = _cursor.getColumnIndexOrThrow("requestTimes");
      final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
      final int _cursorIndexOfHostKey = _cursor.getColumnIndexOrThrow("hostKey");
      final int _cursorIndexOfTokenFrom = _cursor.getColumnIndexOrThrow("tokenFrom");
      final int _cursorIndexOfTaskPriority = _cursor.getColumnIndexOrThrow("taskPriority");
      final int _cursorIndexOfExpiredTime = _cursor.getColumnIndexOrThrow("expiredTime");
      final List<SFAsyncInfo> _result = new ArrayList<SFAsyncInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SFAsyncInfo _item;
        _item = new SFAsyncInfo();
        final String _tmpMsgId;
        _tmpMsgId = _cursor.getString(_cursorIndexOfMsgId);
        _item.setMsgId(_tmpMsgId);
        final int _tmpConnTime;
        _tmpConnTime = _cursor.getInt(_cursorIndexOfConnTime);
        _item.setConnTime(_tmpConnTime);
        final String _tmpHost;
        _tmpHost = _cursor.getString(_cursorIndexOfHost);
        _item.setHost(_tmpHost);
        final String _tmpHeaderMap;
        _tmpHeaderMap = _cursor.getString(_cursorIndexOfHeaderMap);
        _item.setHeaderMap(_tmpHeaderMap);
        final String _tmpBodyBytes;
        _tmpBodyBytes = _cursor.getString(_cursorIndexOfBodyBytes);
        _item.setBodyBytes(_tmpBodyBytes);
        final String _tmpParamsMap;
        _tmpParamsMap = _cursor.getString(_cursorIndexOfParamsMap);
        _item.setParamsMap(_tmpParamsMap);
        final String _tmpUsername;
        _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        _item.setUsername(_tmpUsername);
        final int _tmpHttptype;
        _tmpHttptype = _cursor.getInt(_cursorIndexOfHttptype);
        _item.setHttptype(_tmpHttptype);
        final int _tmpRequestTimes;
        _tmpRequestTimes = _cursor.getInt(_cursorIndexOfRequestTimes);
        _item.setRequestTimes(_tmpRequestTimes);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpHostKey;
        _tmpHostKey = _cursor.getString(_cursorIndexOfHostKey);
        _item.setHostKey(_tmpHostKey);
        final int _tmpTokenFrom;
        _tmpTokenFrom = _cursor.getInt(_cursorIndexOfTokenFrom);
        _item.setTokenFrom(_tmpTokenFrom);
        final int _tmpTaskPriority;
        _tmpTaskPriority = _cursor.getInt(_cursorIndexOfTaskPriority);
        _item.setTaskPriority(_tmpTaskPriority);
        final long _tmpExpiredTime;
        _tmpExpiredTime = _cursor.getLong(_cursorIndexOfExpiredTime);
        _item.setExpiredTime(_tmpExpiredTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Released in finally as in getAllSFSyncInfo, so the pooled query goes back even if reading
      // a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
