/*
 * Runs the SQL behind UserInfoForFaceDao on the userInfoForFace table. The constructor builds four
 * reusable statement adapters: two inserts that differ only in conflict handling, a delete and an
 * update, all keyed on empNum. Each write method wraps one adapter call in a database transaction,
 * so a thrown error rolls it back. The two reads bind one argument to a pooled query, copy the
 * first row into a new UserInfoForFace, and always close the cursor and release the statement.
 */
package com.elmelix.basestore.login.face.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.login.face.table.UserInfoForFace;

import java.util.List;

public class UserInfoForFaceDao_Impl implements UserInfoForFaceDao {
  private final RoomDatabase __db;

  /**
   * Plain insert that aborts on a duplicate empNum; used by insertItem and insertItems.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInfoForFace;

  /**
   * Insert that replaces a conflicting row; used only by updateOrInsert.
   */
  private final EntityInsertionAdapter __insertionAdapterOfUserInfoForFace_1;

  /**
   * Deletes by primary key, so only the passed object's empNum matters.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfUserInfoForFace;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfUserInfoForFace;

  public UserInfoForFaceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoForFace = new EntityInsertionAdapter<UserInfoForFace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `userInfoForFace`(`phoneNum`,`empNum`,`isFaceRegistered`,`normalPwd`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoForFace value) {
        // Nulls are bound with bindNull to store SQL NULL; a null empNum still breaks the table's
        // NOT NULL rule when the statement runs.
        if (value.getPhoneNum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNum());
        }
        if (value.getEmpNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpNum());
        }
        // isFaceRegistered is an int widened to long for binding; the table stores it as INTEGER
        // NOT NULL.
        stmt.bindLong(3, value.isFaceRegistered());
        if (value.getNormalPwd() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNormalPwd());
        }
      }
    };
    this.__insertionAdapterOfUserInfoForFace_1 = new EntityInsertionAdapter<UserInfoForFace>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `userInfoForFace`(`phoneNum`,`empNum`,`isFaceRegistered`,`normalPwd`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoForFace value) {
        if (value.getPhoneNum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNum());
        }
        if (value.getEmpNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpNum());
        }
        stmt.bindLong(3, value.isFaceRegistered());
        if (value.getNormalPwd() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNormalPwd());
        }
      }
    };
    this.__deletionAdapterOfUserInfoForFace = new EntityDeletionOrUpdateAdapter<UserInfoForFace>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `userInfoForFace` WHERE `empNum` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoForFace value) {
        if (value.getEmpNum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEmpNum());
        }
      }
    };
    this.__updateAdapterOfUserInfoForFace = new EntityDeletionOrUpdateAdapter<UserInfoForFace>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `userInfoForFace` SET `phoneNum` = ?,`empNum` = ?,`isFaceRegistered` = ?,`normalPwd` = ? WHERE `empNum` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoForFace value) {
        if (value.getPhoneNum() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getPhoneNum());
        }
        if (value.getEmpNum() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEmpNum());
        }
        stmt.bindLong(3, value.isFaceRegistered());
        if (value.getNormalPwd() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNormalPwd());
        }
        // The object's empNum is bound twice: at position 2 it is written and at position 5 it
        // picks the row, so updateItem can change every column but the key, and an empNum matching
        // no row updates nothing.
        if (value.getEmpNum() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmpNum());
        }
      }
    };
  }

  @Override
  public Long insertItem(UserInfoForFace userInfoForFace) {
    __db.beginTransaction();
    try {
      // Returns the new rowid; a duplicate empNum makes the ABORT insert throw, and endTransaction
      // then rolls back because the success mark was never set.
      long _result = __insertionAdapterOfUserInfoForFace.insertAndReturnId(userInfoForFace);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<UserInfoForFace> list) {
    __db.beginTransaction();
    try {
      // All items go in one transaction, so a single duplicate throws and undoes the whole batch;
      // an empty list gives an empty array.
      Long[] _result = __insertionAdapterOfUserInfoForFace.insertAndReturnIdsArrayBox(list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long updateOrInsert(UserInfoForFace userInfoForFace) {
    __db.beginTransaction();
    try {
      // REPLACE does not fail on a duplicate empNum; the old row is removed and the value
      // inserted, returning a fresh rowid.
      long _result = __insertionAdapterOfUserInfoForFace_1.insertAndReturnId(userInfoForFace);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(UserInfoForFace userInfoForFace) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the rows changed: 1 when a row with that empNum existed, 0 otherwise.
      _total +=__deletionAdapterOfUserInfoForFace.handle(userInfoForFace);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(UserInfoForFace userInfoForFace) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // Returns 1 when the keyed row exists and 0 when it does not; no row is inserted.
      _total +=__updateAdapterOfUserInfoForFace.handle(userInfoForFace);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<UserInfoForFace> list) {
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the rows changed per item, e.g. three objects of which two exist
      // give 2.
      _total +=__updateAdapterOfUserInfoForFace.handleMultiple(list);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public UserInfoForFace getUserInfoByPhoneNum(String phoneNum) {
    final String _sql = "select * from userInfoForFace where phoneNum =?";
    // acquire takes a statement from a shared pool; release in the finally block returns it, so
    // every path must reach that block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null phoneNum binds NULL, and "phoneNum = NULL" is never true in SQL, so the call then
    // returns null.
    if (phoneNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once before reading; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfIsFaceRegistered = _cursor.getColumnIndexOrThrow("isFaceRegistered");
      final int _cursorIndexOfNormalPwd = _cursor.getColumnIndexOrThrow("normalPwd");
      final UserInfoForFace _result;
      // Only the first row is read: phoneNum is not unique, so when several rows share it the rest
      // are ignored, and no rows gives null.
      if(_cursor.moveToFirst()) {
        _result = new UserInfoForFace();
        final String _tmpPhoneNum;
        _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _result.setPhoneNum(_tmpPhoneNum);
        final String _tmpEmpNum;
        _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.setEmpNum(_tmpEmpNum);
        final int _tmpIsFaceRegistered;
        _tmpIsFaceRegistered = _cursor.getInt(_cursorIndexOfIsFaceRegistered);
        _result.setIsFaceRegistered(_tmpIsFaceRegistered);
        final String _tmpNormalPwd;
        _tmpNormalPwd = _cursor.getString(_cursorIndexOfNormalPwd);
        _result.setNormalPwd(_tmpNormalPwd);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserInfoForFace getUserInfoBeanByEmpNum(String empNum) {
    final String _sql = "select * from userInfoForFace where empNum =?";
    // Same pooled-statement handling as the phone lookup.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null empNum matches nothing, so the result is null.
    if (empNum == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, empNum);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfPhoneNum = _cursor.getColumnIndexOrThrow("phoneNum");
      final int _cursorIndexOfEmpNum = _cursor.getColumnIndexOrThrow("empNum");
      final int _cursorIndexOfIsFaceRegistered = _cursor.getColumnIndexOrThrow("isFaceRegistered");
      final int _cursorIndexOfNormalPwd = _cursor.getColumnIndexOrThrow("normalPwd");
      final UserInfoForFace _result;
      // empNum is the primary key, so at most one row can match.
      if(_cursor.moveToFirst()) {
        _result = new UserInfoForFace();
        final String _tmpPhoneNum;
        _tmpPhoneNum = _cursor.getString(_cursorIndexOfPhoneNum);
        _result.setPhoneNum(_tmpPhoneNum);
        final String _tmpEmpNum;
        _tmpEmpNum = _cursor.getString(_cursorIndexOfEmpNum);
        _result.setEmpNum(_tmpEmpNum);
        final int _tmpIsFaceRegistered;
        _tmpIsFaceRegistered = _cursor.getInt(_cursorIndexOfIsFaceRegistered);
        _result.setIsFaceRegistered(_tmpIsFaceRegistered);
        final String _tmpNormalPwd;
        _tmpNormalPwd = _cursor.getString(_cursorIndexOfNormalPwd);
        _result.setNormalPwd(_tmpNormalPwd);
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
