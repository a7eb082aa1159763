/*
 * Maps FeedBackBean objects to rows of the feedback table in a Room database and back. Writes go
 * through three adapters built once in the constructor. Each adapter holds a fixed SQL statement
 * and a bind method that copies bean fields into numbered parameters, and each write method wraps
 * its adapter call in a transaction on the shared database. Reads bind their arguments into a
 * pooled RoomSQLiteQuery, run it against the same database, and copy each cursor row into a new
 * bean by column name. List and count reads wait inside an RxJava Single until subscription, while
 * both lookups by source case id run at once on the calling thread.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EmptyResultSetException;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.FeedBackBean;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class CourierFeedbackDao_Impl implements CourierFeedbackDao {
  /**
   * Every transaction, adapter and query in this class goes through this one database, so the
   * writes and reads here all see the same data.
   */
  private final RoomDatabase __db;

  /**
   * Serves both single and batch inserts; the adapter keeps one compiled statement and rebinds it
   * for each bean instead of compiling it again.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFeedBackBean;

  /**
   * Deletes by primary key alone, so only the bean's id decides which row goes; a bean whose other
   * fields differ from the stored row still deletes it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfFeedBackBean;

  /**
   * Rewrites every column of the row whose id equals the bean's id; it never inserts a row that is
   * missing.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFeedBackBean;

  public CourierFeedbackDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedBackBean = new EntityInsertionAdapter<FeedBackBean>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a bean with id 0 is inserted with a NULL id
        // while a bean with id 7 is inserted as 7. OR ABORT makes a constraint conflict throw and
        // undo this statement rather than replace or skip the row.
        return "INSERT OR ABORT INTO `feedback`(`id`,`userId`,`sourceCaseId`,`title`,`taskContent`,`attachements`,`waybillNo`,`createDate`,`taskSeqNumber`,`taskStatus`,`engineerName`,`engineerPhone`,`processContent`,`processTime`,`showTimeStamp`,`isRead`,`isDelete`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
        // Parameter positions follow the INSERT column list exactly, from 1 for id to 17 for
        // isDelete; adding or reordering a column means changing the SQL and these positions
        // together.
        stmt.bindLong(1, value.id);
        // bindString does not accept null, so every nullable string field is checked first and
        // stored as SQL NULL when it is absent.
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSourceCaseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceCaseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTaskContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskContent());
        }
        if (value.getAttachements() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachements());
        }
        if (value.getWaybillNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaybillNo());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateDate());
        }
        if (value.getTaskSeqNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTaskSeqNumber());
        }
        if (value.getTaskStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaskStatus());
        }
        if (value.getEngineerName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEngineerName());
        }
        if (value.getEngineerPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEngineerPhone());
        }
        if (value.getProcessContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessContent());
        }
        if (value.getProcessTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProcessTime());
        }
        // showTimeStamp comes from a primitive long, so it never needs a null check and a missing
        // value is stored as whatever the bean holds, such as 0.
        stmt.bindLong(15, value.getShowTimeStamp());
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as the integer 1 for true and 0 for
        // false; the queries below use the same encoding.
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
      }
    };
    this.__deletionAdapterOfFeedBackBean = new EntityDeletionOrUpdateAdapter<FeedBackBean>(__db) {
      @Override
      public String createQuery() {
        // Adapter calls for this statement report how many rows it removed: 1 when a row had the
        // bean's id, 0 when none did.
        return "DELETE FROM `feedback` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfFeedBackBean = new EntityDeletionOrUpdateAdapter<FeedBackBean>(__db) {
      @Override
      public String createQuery() {
        // The statement takes 18 parameters: 17 for the new column values and the 18th for the
        // WHERE clause that picks the row to change.
        return "UPDATE OR ABORT `feedback` SET `id` = ?,`userId` = ?,`sourceCaseId` = ?,`title` = ?,`taskContent` = ?,`attachements` = ?,`waybillNo` = ?,`createDate` = ?,`taskSeqNumber` = ?,`taskStatus` = ?,`engineerName` = ?,`engineerPhone` = ?,`processContent` = ?,`processTime` = ?,`showTimeStamp` = ?,`isRead` = ?,`isDelete` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeedBackBean value) {
        // Positions 1 to 17 match the insert adapter's binding, so both write the same bean field
        // to the same column.
        stmt.bindLong(1, value.id);
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getSourceCaseId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSourceCaseId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getTaskContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTaskContent());
        }
        if (value.getAttachements() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAttachements());
        }
        if (value.getWaybillNo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWaybillNo());
        }
        if (value.getCreateDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreateDate());
        }
        if (value.getTaskSeqNumber() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getTaskSeqNumber());
        }
        if (value.getTaskStatus() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTaskStatus());
        }
        if (value.getEngineerName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getEngineerName());
        }
        if (value.getEngineerPhone() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEngineerPhone());
        }
        if (value.getProcessContent() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getProcessContent());
        }
        if (value.getProcessTime() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getProcessTime());
        }
        stmt.bindLong(15, value.getShowTimeStamp());
        final int _tmp;
        _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(16, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDelete() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        // The WHERE id and the SET id both come from value.id, so the row keeps its key; an update
        // cannot move a bean to a different id.
        stmt.bindLong(18, value.id);
      }
    };
  }

  @Override
  public Long insertItem(FeedBackBean bean) {
    // Same shape for every write method: begin, run the adapter, mark success, then end in
    // finally. If the adapter throws, success is never marked, so endTransaction rolls the work
    // back.
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned, which is how a bean inserted with id 0 learns its new
      // key; a conflict throws here instead of returning.
      long _result = __insertionAdapterOfFeedBackBean.insertAndReturnId(bean);
      // Must come after the adapter call and before the return; marking success before a possible
      // throw would let endTransaction commit partial work.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so the transaction is always closed and
      // the database is never left inside it.
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<FeedBackBean> beans) {
    __db.beginTransaction();
    try {
      // One transaction covers the whole list, so the batch is all or nothing: with three beans
      // where the third conflicts, the exception leaves none of them stored. On success the array
      // holds one row id per bean in list order; an empty list gives an empty array.
      Long[] _result = __insertionAdapterOfFeedBackBean.insertAndReturnIdsArrayBox(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(FeedBackBean bean) {
    // The total starts at zero and takes the adapter's count, so callers can tell a real delete
    // (1) from a bean whose id had no row (0).
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFeedBackBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteFeedback(FeedBackBean bean) {
    // Runs the same statement as deleteItem with the same transaction handling, so both give the
    // same result for the same bean.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFeedBackBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(FeedBackBean bean) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 0 when no row carries the bean's id; the bean is not inserted in that case, so
      // callers that need the row must insert it separately.
      _total +=__updateAdapterOfFeedBackBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<FeedBackBean> beans) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per bean and adds up the rows changed. For example,
      // three beans of which two have stored rows give 2, and all three updates share this one
      // transaction.
      _total +=__updateAdapterOfFeedBackBean.handleMultiple(beans);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<FeedBackBean>> queryShowFeedBacks(String userId, boolean isDel) {
    // A null userId binds SQL NULL, and "userId = NULL" is never true in SQL, so a null argument
    // yields an empty list rather than rows with no user.
    final String _sql = "select * from feedback where userId = ? and isDelete = ?";
    // acquire takes a statement from Room's shared pool sized for two arguments; it has to be
    // released again, which happens in the finalize method below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    // The flag is encoded as 1 or 0 to match how the adapters store isDelete, so true selects rows
    // marked deleted and false the others.
    _tmp = isDel ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Only the binding happens now; the SQL runs each time the Single is subscribed, on whatever
    // thread that subscription uses, and it sees the table as it is at that moment.
    return Single.fromCallable(new Callable<List<FeedBackBean>>() {
      @Override
      public List<FeedBackBean> call() throws Exception {
        // Runs the already bound statement against the shared database; a failure here reaches the
        // subscriber as an error instead of being thrown to the caller.
        final Cursor _cursor = __db.query(_statement);
        try {
          // Column positions are looked up by name once per query rather than per row;
          // getColumnIndexOrThrow fails the Single if the table lacks any of the 17 columns.
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
          final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
          final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
          final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
          final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
          final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfDelete = _cursor.getColumnIndexOrThrow("isDelete");
          // Sized from the cursor's row count so the list never grows while it is filled; no
          // matches give an empty list, not an error.
          final List<FeedBackBean> _result = new ArrayList<FeedBackBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedBackBean _item;
            _item = new FeedBackBean();
            // The id is read with getInt, so the bean's id field gets the stored key as an int.
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            // Cursor.getString returns null for an SQL NULL, so string fields that were stored as
            // NULL come back as null instead of an empty string.
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpSourceCaseId;
            _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
            _item.setSourceCaseId(_tmpSourceCaseId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTaskContent;
            _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.setTaskContent(_tmpTaskContent);
            final String _tmpAttachements;
            _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
            _item.setAttachements(_tmpAttachements);
            final String _tmpWaybillNo;
            _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
            _item.setWaybillNo(_tmpWaybillNo);
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            _item.setCreateDate(_tmpCreateDate);
            final String _tmpTaskSeqNumber;
            _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
            _item.setTaskSeqNumber(_tmpTaskSeqNumber);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.setTaskStatus(_tmpTaskStatus);
            final String _tmpEngineerName;
            _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
            _item.setEngineerName(_tmpEngineerName);
            final String _tmpEngineerPhone;
            _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
            _item.setEngineerPhone(_tmpEngineerPhone);
            final String _tmpProcessContent;
            _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
            _item.setProcessContent(_tmpProcessContent);
            final String _tmpProcessTime;
            _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
            _item.setProcessTime(_tmpProcessTime);
            final long _tmpShowTimeStamp;
            _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
            _item.setShowTimeStamp(_tmpShowTimeStamp);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            // Any nonzero stored value reads as true, so a row holding 1 or any other nonzero
            // integer is marked read, and only 0 gives false.
            _tmpRead = _tmp != 0;
            _item.setRead(_tmpRead);
            final boolean _tmpDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
            _tmpDelete = _tmp_1 != 0;
            _item.setDelete(_tmpDelete);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound so a later subscription can
          // run the same query again.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled statement only when this callable is garbage collected, because every
        // subscription to the Single needs it until then.
        _statement.release();
      }
    });
  }

  @Override
  public Single<Long> queryFeedbackCountByUserId(String userId) {
    // count() with no GROUP BY always yields exactly one row, so an unknown or null userId emits 0
    // instead of failing.
    final String _sql = "select count() from feedback where userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return Single.fromCallable(new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final Long _result;
          // moveToFirst is false only when the cursor holds no rows; then the result stays null
          // and the check below turns it into an error.
          if(_cursor.moveToFirst()) {
            final Long _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A Single may not emit null, so an empty cursor or a NULL count makes the subscriber
          // receive EmptyResultSetException naming the SQL.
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
  public FeedBackBean queryFeedbackBySourceCaseId(String sourceCaseId) {
    // Runs right away on the caller's thread with no Single wrapper, so the caller decides where
    // it executes.
    final String _sql = "select * from feedback where sourceCaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceCaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceCaseId);
    }
    // The query executes during this call, unlike the Single-based methods above.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
      final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
      final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
      final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
      final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final FeedBackBean _result;
      // Only the first row is used; with several rows sharing a sourceCaseId and no ORDER BY, the
      // SQL does not fix which one comes back.
      if(_cursor.moveToFirst()) {
        _result = new FeedBackBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpSourceCaseId;
        _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
        _result.setSourceCaseId(_tmpSourceCaseId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpTaskContent;
        _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _result.setTaskContent(_tmpTaskContent);
        final String _tmpAttachements;
        _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
        _result.setAttachements(_tmpAttachements);
        final String _tmpWaybillNo;
        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.setWaybillNo(_tmpWaybillNo);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpTaskSeqNumber;
        _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
        _result.setTaskSeqNumber(_tmpTaskSeqNumber);
        final String _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final String _tmpEngineerName;
        _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
        _result.setEngineerName(_tmpEngineerName);
        final String _tmpEngineerPhone;
        _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
        _result.setEngineerPhone(_tmpEngineerPhone);
        final String _tmpProcessContent;
        _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
        _result.setProcessContent(_tmpProcessContent);
        final String _tmpProcessTime;
        _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
        _result.setProcessTime(_tmpProcessTime);
        final long _tmpShowTimeStamp;
        _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
        _result.setShowTimeStamp(_tmpShowTimeStamp);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
        final boolean _tmpDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
        _tmpDelete = _tmp_1 != 0;
        _result.setDelete(_tmpDelete);
      } else {
        // No match, including any null sourceCaseId since NULL never compares equal, returns null
        // instead of throwing.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement is released as soon as the cursor closes, because nothing here keeps it for
      // later use.
      _statement.release();
    }
  }

  @Override
  public Single<List<FeedBackBean>> queryFeedbacksByUserIdAndIsDelete(String userId,
      boolean isDeleted) {
    // Same SQL and bindings as queryShowFeedBacks, so both give identical lists for identical
    // arguments.
    final String _sql = "select * from feedback where userId = ? and isDelete = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp;
    _tmp = isDeleted ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Again, only binding happens here; each subscription runs the query again and builds a fresh
    // list.
    return Single.fromCallable(new Callable<List<FeedBackBean>>() {
      @Override
      public List<FeedBackBean> call() throws Exception {
        final Cursor _cursor = __db.query(_statement);
        try {
          final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
          final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
          final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
          final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
          final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
          final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
          final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
          final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
          final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
          final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
          final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
          final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
          final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
          final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isRead");
          final int _cursorIndexOfDelete = _cursor.getColumnIndexOrThrow("isDelete");
          final List<FeedBackBean> _result = new ArrayList<FeedBackBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedBackBean _item;
            _item = new FeedBackBean();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpSourceCaseId;
            _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
            _item.setSourceCaseId(_tmpSourceCaseId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpTaskContent;
            _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
            _item.setTaskContent(_tmpTaskContent);
            final String _tmpAttachements;
            _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
            _item.setAttachements(_tmpAttachements);
            final String _tmpWaybillNo;
            _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
            _item.setWaybillNo(_tmpWaybillNo);
            final String _tmpCreateDate;
            _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
            _item.setCreateDate(_tmpCreateDate);
            final String _tmpTaskSeqNumber;
            _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
            _item.setTaskSeqNumber(_tmpTaskSeqNumber);
            final String _tmpTaskStatus;
            _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
            _item.setTaskStatus(_tmpTaskStatus);
            final String _tmpEngineerName;
            _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
            _item.setEngineerName(_tmpEngineerName);
            final String _tmpEngineerPhone;
            _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
            _item.setEngineerPhone(_tmpEngineerPhone);
            final String _tmpProcessContent;
            _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
            _item.setProcessContent(_tmpProcessContent);
            final String _tmpProcessTime;
            _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
            _item.setProcessTime(_tmpProcessTime);
            final long _tmpShowTimeStamp;
            _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
            _item.setShowTimeStamp(_tmpShowTimeStamp);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp != 0;
            _item.setRead(_tmpRead);
            final boolean _tmpDelete;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
            _tmpDelete = _tmp_1 != 0;
            _item.setDelete(_tmpDelete);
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
  public FeedBackBean queryBySourceCaseId(String sourceCaseId) {
    // Same query and mapping as queryFeedbackBySourceCaseId: it runs at once, uses the first
    // matching row and returns null when nothing matches.
    final String _sql = "select * from feedback where sourceCaseId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sourceCaseId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceCaseId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfUserId = _cursor.getColumnIndexOrThrow("userId");
      final int _cursorIndexOfSourceCaseId = _cursor.getColumnIndexOrThrow("sourceCaseId");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfTaskContent = _cursor.getColumnIndexOrThrow("taskContent");
      final int _cursorIndexOfAttachements = _cursor.getColumnIndexOrThrow("attachements");
      final int _cursorIndexOfWaybillNo = _cursor.getColumnIndexOrThrow("waybillNo");
      final int _cursorIndexOfCreateDate = _cursor.getColumnIndexOrThrow("createDate");
      final int _cursorIndexOfTaskSeqNumber = _cursor.getColumnIndexOrThrow("taskSeqNumber");
      final int _cursorIndexOfTaskStatus = _cursor.getColumnIndexOrThrow("taskStatus");
      final int _cursorIndexOfEngineerName = _cursor.getColumnIndexOrThrow("engineerName");
      final int _cursorIndexOfEngineerPhone = _cursor.getColumnIndexOrThrow("engineerPhone");
      final int _cursorIndexOfProcessContent = _cursor.getColumnIndexOrThrow("processContent");
      final int _cursorIndexOfProcessTime = _cursor.getColumnIndexOrThrow("processTime");
      final int _cursorIndexOfShowTimeStamp = _cursor.getColumnIndexOrThrow("showTimeStamp");
      final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("isRead");
      final int _cursorIndexOfDelete = _cursor.getColumnIndexOrThrow("isDelete");
      final FeedBackBean _result;
      if(_cursor.moveToFirst()) {
        _result = new FeedBackBean();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUserId;
        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        _result.setUserId(_tmpUserId);
        final String _tmpSourceCaseId;
        _tmpSourceCaseId = _cursor.getString(_cursorIndexOfSourceCaseId);
        _result.setSourceCaseId(_tmpSourceCaseId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final String _tmpTaskContent;
        _tmpTaskContent = _cursor.getString(_cursorIndexOfTaskContent);
        _result.setTaskContent(_tmpTaskContent);
        final String _tmpAttachements;
        _tmpAttachements = _cursor.getString(_cursorIndexOfAttachements);
        _result.setAttachements(_tmpAttachements);
        final String _tmpWaybillNo;
        _tmpWaybillNo = _cursor.getString(_cursorIndexOfWaybillNo);
        _result.setWaybillNo(_tmpWaybillNo);
        final String _tmpCreateDate;
        _tmpCreateDate = _cursor.getString(_cursorIndexOfCreateDate);
        _result.setCreateDate(_tmpCreateDate);
        final String _tmpTaskSeqNumber;
        _tmpTaskSeqNumber = _cursor.getString(_cursorIndexOfTaskSeqNumber);
        _result.setTaskSeqNumber(_tmpTaskSeqNumber);
        final String _tmpTaskStatus;
        _tmpTaskStatus = _cursor.getString(_cursorIndexOfTaskStatus);
        _result.setTaskStatus(_tmpTaskStatus);
        final String _tmpEngineerName;
        _tmpEngineerName = _cursor.getString(_cursorIndexOfEngineerName);
        _result.setEngineerName(_tmpEngineerName);
        final String _tmpEngineerPhone;
        _tmpEngineerPhone = _cursor.getString(_cursorIndexOfEngineerPhone);
        _result.setEngineerPhone(_tmpEngineerPhone);
        final String _tmpProcessContent;
        _tmpProcessContent = _cursor.getString(_cursorIndexOfProcessContent);
        _result.setProcessContent(_tmpProcessContent);
        final String _tmpProcessTime;
        _tmpProcessTime = _cursor.getString(_cursorIndexOfProcessTime);
        _result.setProcessTime(_tmpProcessTime);
        final long _tmpShowTimeStamp;
        _tmpShowTimeStamp = _cursor.getLong(_cursorIndexOfShowTimeStamp);
        _result.setShowTimeStamp(_tmpShowTimeStamp);
        final boolean _tmpRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpRead = _tmp != 0;
        _result.setRead(_tmpRead);
        final boolean _tmpDelete;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
        _tmpDelete = _tmp_1 != 0;
        _result.setDelete(_tmpDelete);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Cursor and statement are freed in finally, so both are returned even when column lookup or
      // row mapping throws.
      _statement.release();
    }
  }
}
