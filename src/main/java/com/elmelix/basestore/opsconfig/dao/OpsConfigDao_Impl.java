/*
 * Stores and reads DispositionMsgDto rows in the SQLite table ops_config through Room. The
 * constructor builds one insert adapter, one delete adapter and one update adapter, each binding
 * DTO fields to statement parameters, plus a shared statement that empties the table. Every write
 * runs inside its own transaction on the RoomDatabase passed to the constructor. Reads filter by
 * empId and optionally serviceId and dispositionTitle. They come in three forms: a deferred Single
 * that runs when subscribed, a LiveData that re-runs whenever ops_config changes, and a blocking
 * call that runs on the caller's thread.
 */
package com.elmelix.basestore.opsconfig.dao;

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
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.elmelix.basestore.tables.DispositionMsgDto;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class OpsConfigDao_Impl implements OpsConfigDao {
  /**
   * Database that every adapter, statement and query in this class is bound to; all transactions
   * and cursors come from it.
   */
  private final RoomDatabase __db;

  /**
   * Turns one DispositionMsgDto into one INSERT row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfDispositionMsgDto;

  /**
   * Deletes by opsid only; the other fields of the passed DTO play no part in which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfDispositionMsgDto;

  /**
   * Rewrites every column of the row whose opsid matches the DTO's opsid.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfDispositionMsgDto;

  /**
   * Reusable statement that deletes every row of ops_config; acquire and release must be paired
   * around each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearTab;

  public OpsConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDispositionMsgDto = new EntityInsertionAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) binds a zero opsid as NULL, so a DTO left with opsid 0 does not insert the
        // literal key 0. OR ABORT makes a constraint conflict throw instead of replacing the
        // existing row.
        return "INSERT OR ABORT INTO `ops_config`(`opsid`,`id`,`dispositionTitle`,`dispositionDescription`,`dispositionContent`,`serviceId`,`startTime`,`modifyTime`,`empId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.id);
        if (value.dispositionTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dispositionTitle);
        }
        if (value.dispositionDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dispositionDescription);
        }
        if (value.dispositionContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dispositionContent);
        }
        if (value.serviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.serviceId);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.modifyTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modifyTime);
        }
        if (value.empId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.empId);
        }
      }
    };
    this.__deletionAdapterOfDispositionMsgDto = new EntityDeletionOrUpdateAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ops_config` WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        stmt.bindLong(1, value.opsid);
      }
    };
    this.__updateAdapterOfDispositionMsgDto = new EntityDeletionOrUpdateAdapter<DispositionMsgDto>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `ops_config` SET `opsid` = ?,`id` = ?,`dispositionTitle` = ?,`dispositionDescription` = ?,`dispositionContent` = ?,`serviceId` = ?,`startTime` = ?,`modifyTime` = ?,`empId` = ? WHERE `opsid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DispositionMsgDto value) {
        stmt.bindLong(1, value.opsid);
        stmt.bindLong(2, value.id);
        if (value.dispositionTitle == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dispositionTitle);
        }
        if (value.dispositionDescription == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.dispositionDescription);
        }
        if (value.dispositionContent == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.dispositionContent);
        }
        if (value.serviceId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.serviceId);
        }
        if (value.startTime == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.startTime);
        }
        if (value.modifyTime == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.modifyTime);
        }
        if (value.empId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.empId);
        }
        stmt.bindLong(10, value.opsid);
      }
    };
    this.__preparedStmtOfClearTab = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row is removed regardless of empId or serviceId.
        String _query = "delete from ops_config";
        return _query;
      }
    };
  }

  @Override
  public Long insertItem(DispositionMsgDto msg) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfDispositionMsgDto.insertAndReturnId(msg);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<DispositionMsgDto> msgs) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfDispositionMsgDto.insertAndReturnIdsArrayBox(msgs);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(DispositionMsgDto msg) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfDispositionMsgDto.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(DispositionMsgDto msg) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDispositionMsgDto.handle(msg);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<DispositionMsgDto> msgs) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfDispositionMsgDto.handleMultiple(msgs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int clearTab() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearTab.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released only after the transaction has ended, so the pooled statement is free for the
      // next clearTab call even when the delete throws.
      __preparedStmtOfClearTab.release(_stmt);
    }
  }

  @Override
  public Single<DispositionMsgDto> queryOpsValueForAppointkey(String userName,
      String serviceId, String dispositionKey) {
    final String _sql = "select * from ops_config where empId = ? and dispositionTitle = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null argument is bound as NULL, and "column = NULL" is never true in SQL. So passing a
    // null userName makes the query match no row at all.
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (dispositionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dispositionKey);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Nothing touches the database until the Single is subscribed. Each subscription reruns the
    // query with the same bound statement, on whatever scheduler the subscriber chooses.
    return Single.fromCallable(new Callable< DispositionMsgDto>() {
      @Override
      public DispositionMsgDto call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final DispositionMsgDto _result;
          // Only the first matching row is mapped; further rows with the same empId, title and
          // serviceId are ignored.
          if(_cursor.moveToFirst()) {
            _result = new DispositionMsgDto();
            _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _result.id = _cursor.getLong(_cursorIndexOfId);
            _result.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _result.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _result.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _result.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _result.empId = _cursor.getString(_cursorIndexOfEmpId);
          } else {
            _result = null;
          }
          // An empty result is reported as an error on the Single rather than as a null value, so
          // subscribers must handle onError for a missing key.
          if (_result == null) {
           throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is not leaked when a column lookup throws or the
          // empty-result exception is raised.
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
  public Single<List<DispositionMsgDto>> queryOpsValueForServiceId(String userName,
      String serviceId) {
    final String _sql = "select * from ops_config where empId = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    return Single.fromCallable(new Callable< List<DispositionMsgDto>>() {
      @Override
      public List<DispositionMsgDto> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          // The cursor's row count is used as the starting list capacity, so the list does not
          // grow while rows are added.
          final List<DispositionMsgDto> _result = new ArrayList<DispositionMsgDto>(_cursor.getCount());
          // moveToNext starts from before the first row, so the loop visits every matching row
          // once, in the order the cursor returns them.
          while(_cursor.moveToNext()) {
            final DispositionMsgDto _item;
            _item = new DispositionMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _item.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _item.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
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
  public LiveData<List<DispositionMsgDto>> queryOpsValueForUsername(String userName) {
    final String _sql = "select * from ops_config where empId = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    return new ComputableLiveData<List<DispositionMsgDto>>() {
      private InvalidationTracker.Observer _observer;

      @Override
      protected List<DispositionMsgDto> compute() {
        // The observer is created on the first compute rather than in the constructor, so it is
        // registered only once this LiveData is actually evaluated. Later computes reuse it.
        if (_observer == null) {
          _observer = new InvalidationTracker.Observer("ops_config") {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
              // Marks the current value stale; ComputableLiveData then calls compute again and
              // posts the new list.
              invalidate();
            }
          };
          // A weak registration lets the tracker drop the observer once this LiveData is no longer
          // referenced, instead of keeping it alive.
          __db.getInvalidationTracker().addWeakObserver(_observer);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
          final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
          final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
          final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
          final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
          final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
          final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
          final List<DispositionMsgDto> _result = new ArrayList<DispositionMsgDto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DispositionMsgDto _item;
            _item = new DispositionMsgDto();
            _item.opsid = _cursor.getInt(_cursorIndexOfOpsid);
            _item.id = _cursor.getLong(_cursorIndexOfId);
            _item.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
            _item.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
            _item.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
            _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            _item.startTime = _cursor.getString(_cursorIndexOfStartTime);
            _item.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
            _item.empId = _cursor.getString(_cursorIndexOfEmpId);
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

  @Override
  public DispositionMsgDto queryOpsValueForAppAndKey_Sync(String userName,
      String serviceId, String dispositionTitle) {
    final String _sql = "select * from ops_config where empId = ? and dispositionTitle = ? and serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (userName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userName);
    }
    _argIndex = 2;
    if (dispositionTitle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dispositionTitle);
    }
    _argIndex = 3;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfOpsid = _cursor.getColumnIndexOrThrow("opsid");
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDispositionTitle = _cursor.getColumnIndexOrThrow("dispositionTitle");
      final int _cursorIndexOfDispositionDescription = _cursor.getColumnIndexOrThrow("dispositionDescription");
      final int _cursorIndexOfDispositionContent = _cursor.getColumnIndexOrThrow("dispositionContent");
      final int _cursorIndexOfServiceId = _cursor.getColumnIndexOrThrow("serviceId");
      final int _cursorIndexOfStartTime = _cursor.getColumnIndexOrThrow("startTime");
      final int _cursorIndexOfModifyTime = _cursor.getColumnIndexOrThrow("modifyTime");
      final int _cursorIndexOfEmpId = _cursor.getColumnIndexOrThrow("empId");
      final DispositionMsgDto _result;
      // Returns null instead of throwing when no row matches, which is where this method differs
      // from the Single form. As there, only the first match is kept.
      if(_cursor.moveToFirst()) {
        _result = new DispositionMsgDto();
        _result.opsid = _cursor.getInt(_cursorIndexOfOpsid);
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.dispositionTitle = _cursor.getString(_cursorIndexOfDispositionTitle);
        _result.dispositionDescription = _cursor.getString(_cursorIndexOfDispositionDescription);
        _result.dispositionContent = _cursor.getString(_cursorIndexOfDispositionContent);
        _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        _result.startTime = _cursor.getString(_cursorIndexOfStartTime);
        _result.modifyTime = _cursor.getString(_cursorIndexOfModifyTime);
        _result.empId = _cursor.getString(_cursorIndexOfEmpId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use here, because the statement is not needed once this call returns.
      _statement.release();
    }
  }
}
