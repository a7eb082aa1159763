/*
 * Maps ReceiveList objects to and from the receiveList SQLite table through a Room database. The
 * constructor builds three reusable statement adapters: one inserts all 26 columns, one deletes by
 * countryCode, and one rewrites every column of the rows whose countryCode matches. Each write
 * method wraps its adapter call in its own transaction on the shared database. Each read method
 * binds its arguments into a pooled RoomSQLiteQuery, runs it, copies the first matching row or the
 * count out of the cursor, then closes the cursor and releases the query. Every position used in a
 * bind method must match the order of column names in its SQL text.
 */
package com.elmelix.basestore.feedbackstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.ReceiveList;

import java.util.List;

/**
 * Implements ReceiveListDao against the given database. All four fields are final, are set once in
 * the constructor, and are shared by every call.
 */
public class ReceiveListDao_Impl implements ReceiveListDao {
  /**
   * Database on which every method opens its transactions and runs its queries.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT OR ABORT statement that insertItem and insertItems both use.
   */
  private final EntityInsertionAdapter __insertionAdapterOfReceiveList;

  /**
   * Deletes rows keyed by countryCode; in this class only deleteItem uses it.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfReceiveList;

  /**
   * Rewrites every column of the rows matched by countryCode; updateItem and updateItems share it.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfReceiveList;

  /**
   * Builds the three write adapters from the same database, so their statements run inside the
   * transactions the DAO methods open on it.
   */
  public ReceiveListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReceiveList = new EntityInsertionAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, a constraint clash such as a duplicate key makes the statement
        // fail with an exception instead of replacing the existing row. The 26 placeholders are
        // filled by bind below in exactly this column order.
        return "INSERT OR ABORT INTO `receiveList`(`contrabandOther`,`countryAbbreviation`,`countryCode`,`countryNameEn`,`countryNameZh`,`freightPayType`,`insuredAmountLimit`,`minInsured`,`openInsured`,`payType`,`pickUpService`,`rate`,`singleWeightLimit`,`taxPayType`,`telAreaCode`,`telMaxLengthLimit`,`telMinLengthLimit`,`volume`,`weightLimit`,`zipCodeLength`,`zipCodeRule`,`status`,`contraband`,`nameRequirement`,`helpAndOther`,`internalServiceHotline`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        // A null String field is bound as SQL NULL because bindString does not accept null.
        // Positions 1 to 26 follow the column list in createQuery.
        if (value.contrabandOther == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contrabandOther);
        }
        if (value.countryAbbreviation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryAbbreviation);
        }
        if (value.countryCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryCode);
        }
        if (value.countryNameEn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryNameEn);
        }
        if (value.countryNameZh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryNameZh);
        }
        if (value.freightPayType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.freightPayType);
        }
        // The numeric fields have no null branch. insuredAmountLimit and openInsured go in as
        // integers and minInsured as a double, so this adapter never writes NULL into these
        // columns.
        stmt.bindLong(7, value.insuredAmountLimit);
        stmt.bindDouble(8, value.minInsured);
        stmt.bindLong(9, value.openInsured);
        if (value.payType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.payType);
        }
        if (value.pickUpService == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pickUpService);
        }
        stmt.bindDouble(12, value.rate);
        stmt.bindDouble(13, value.singleWeightLimit);
        if (value.taxPayType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.taxPayType);
        }
        if (value.telAreaCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.telAreaCode);
        }
        if (value.telMaxLengthLimit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.telMaxLengthLimit);
        }
        if (value.telMinLengthLimit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.telMinLengthLimit);
        }
        if (value.volume == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.volume);
        }
        stmt.bindDouble(19, value.weightLimit);
        if (value.zipCodeLength == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zipCodeLength);
        }
        if (value.zipCodeRule == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCodeRule);
        }
        // status is bound as an integer; getReceiveList and both count queries filter on this
        // stored value.
        stmt.bindLong(22, value.status);
        if (value.contraband == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.contraband);
        }
        if (value.nameRequirement == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.nameRequirement);
        }
        if (value.helpAndOther == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.helpAndOther);
        }
        if (value.internalServiceHotline == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.internalServiceHotline);
        }
      }
    };
    this.__deletionAdapterOfReceiveList = new EntityDeletionOrUpdateAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // Deletes by countryCode alone, so every row sharing the entity's countryCode is removed
        // and the entity's other fields are ignored.
        return "DELETE FROM `receiveList` WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        // A null countryCode binds NULL, and because NULL never equals anything in SQL, such an
        // entity deletes no rows.
        if (value.countryCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.countryCode);
        }
      }
    };
    this.__updateAdapterOfReceiveList = new EntityDeletionOrUpdateAdapter<ReceiveList>(__db) {
      @Override
      public String createQuery() {
        // Sets all 26 columns, countryCode included, on the rows whose countryCode equals the
        // entity's. Position 3 and the WHERE value come from the same field, so the key is
        // rewritten to its current value. UPDATE OR ABORT makes a constraint clash fail with an
        // exception.
        return "UPDATE OR ABORT `receiveList` SET `contrabandOther` = ?,`countryAbbreviation` = ?,`countryCode` = ?,`countryNameEn` = ?,`countryNameZh` = ?,`freightPayType` = ?,`insuredAmountLimit` = ?,`minInsured` = ?,`openInsured` = ?,`payType` = ?,`pickUpService` = ?,`rate` = ?,`singleWeightLimit` = ?,`taxPayType` = ?,`telAreaCode` = ?,`telMaxLengthLimit` = ?,`telMinLengthLimit` = ?,`volume` = ?,`weightLimit` = ?,`zipCodeLength` = ?,`zipCodeRule` = ?,`status` = ?,`contraband` = ?,`nameRequirement` = ?,`helpAndOther` = ?,`internalServiceHotline` = ? WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReceiveList value) {
        // Positions 1 to 26 mirror the insert bind exactly; only position 27 is extra.
        if (value.contrabandOther == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.contrabandOther);
        }
        if (value.countryAbbreviation == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.countryAbbreviation);
        }
        if (value.countryCode == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.countryCode);
        }
        if (value.countryNameEn == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.countryNameEn);
        }
        if (value.countryNameZh == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.countryNameZh);
        }
        if (value.freightPayType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.freightPayType);
        }
        stmt.bindLong(7, value.insuredAmountLimit);
        stmt.bindDouble(8, value.minInsured);
        stmt.bindLong(9, value.openInsured);
        if (value.payType == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.payType);
        }
        if (value.pickUpService == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.pickUpService);
        }
        stmt.bindDouble(12, value.rate);
        stmt.bindDouble(13, value.singleWeightLimit);
        if (value.taxPayType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.taxPayType);
        }
        if (value.telAreaCode == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.telAreaCode);
        }
        if (value.telMaxLengthLimit == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.telMaxLengthLimit);
        }
        if (value.telMinLengthLimit == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.telMinLengthLimit);
        }
        if (value.volume == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.volume);
        }
        stmt.bindDouble(19, value.weightLimit);
        if (value.zipCodeLength == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.zipCodeLength);
        }
        if (value.zipCodeRule == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.zipCodeRule);
        }
        stmt.bindLong(22, value.status);
        if (value.contraband == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.contraband);
        }
        if (value.nameRequirement == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.nameRequirement);
        }
        if (value.helpAndOther == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.helpAndOther);
        }
        if (value.internalServiceHotline == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.internalServiceHotline);
        }
        // Position 27 is the WHERE key. For example, an entity with countryCode "AB" binds "AB" at
        // both 3 and 27, so only rows already keyed "AB" change. A null key matches no row, and
        // the update reports 0.
        if (value.countryCode == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.countryCode);
        }
      }
    };
  }

  @Override
  public Long insertItem(ReceiveList item) {
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReceiveList.insertAndReturnId(item);
      // Must run after the insert and before endTransaction; without it, endTransaction rolls the
      // insert back even though an id was returned.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Long[] insertItems(List<ReceiveList> item) {
    __db.beginTransaction();
    try {
      Long[] _result = __insertionAdapterOfReceiveList.insertAndReturnIdsArrayBox(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteItem(ReceiveList item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfReceiveList.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItem(ReceiveList item) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveList.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateItems(List<ReceiveList> items) {
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReceiveList.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReceiveList getReceiveList(String nsCode, int status) {
    final String _sql = "select * from receiveList where countryCode = ? and status = ?";
    // Takes a query object sized for two arguments; the finally block releases it after the cursor
    // is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nsCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nsCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before any row is read. A missing column
      // makes getColumnIndexOrThrow throw, and the finally block still cleans up.
      final int _cursorIndexOfContrabandOther = _cursor.getColumnIndexOrThrow("contrabandOther");
      final int _cursorIndexOfCountryAbbreviation = _cursor.getColumnIndexOrThrow("countryAbbreviation");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfCountryNameEn = _cursor.getColumnIndexOrThrow("countryNameEn");
      final int _cursorIndexOfCountryNameZh = _cursor.getColumnIndexOrThrow("countryNameZh");
      final int _cursorIndexOfFreightPayType = _cursor.getColumnIndexOrThrow("freightPayType");
      final int _cursorIndexOfInsuredAmountLimit = _cursor.getColumnIndexOrThrow("insuredAmountLimit");
      final int _cursorIndexOfMinInsured = _cursor.getColumnIndexOrThrow("minInsured");
      final int _cursorIndexOfOpenInsured = _cursor.getColumnIndexOrThrow("openInsured");
      final int _cursorIndexOfPayType = _cursor.getColumnIndexOrThrow("payType");
      final int _cursorIndexOfPickUpService = _cursor.getColumnIndexOrThrow("pickUpService");
      final int _cursorIndexOfRate = _cursor.getColumnIndexOrThrow("rate");
      final int _cursorIndexOfSingleWeightLimit = _cursor.getColumnIndexOrThrow("singleWeightLimit");
      final int _cursorIndexOfTaxPayType = _cursor.getColumnIndexOrThrow("taxPayType");
      final int _cursorIndexOfTelAreaCode = _cursor.getColumnIndexOrThrow("telAreaCode");
      final int _cursorIndexOfTelMaxLengthLimit = _cursor.getColumnIndexOrThrow("telMaxLengthLimit");
      final int _cursorIndexOfTelMinLengthLimit = _cursor.getColumnIndexOrThrow("telMinLengthLimit");
      final int _cursorIndexOfVolume = _cursor.getColumnIndexOrThrow("volume");
      final int _cursorIndexOfWeightLimit = _cursor.getColumnIndexOrThrow("weightLimit");
      final int _cursorIndexOfZipCodeLength = _cursor.getColumnIndexOrThrow("zipCodeLength");
      final int _cursorIndexOfZipCodeRule = _cursor.getColumnIndexOrThrow("zipCodeRule");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfContraband = _cursor.getColumnIndexOrThrow("contraband");
      final int _cursorIndexOfNameRequirement = _cursor.getColumnIndexOrThrow("nameRequirement");
      final int _cursorIndexOfHelpAndOther = _cursor.getColumnIndexOrThrow("helpAndOther");
      final int _cursorIndexOfInternalServiceHotline = _cursor.getColumnIndexOrThrow("internalServiceHotline");
      final ReceiveList _result;
      if(_cursor.moveToFirst()) {
        _result = new ReceiveList();
        _result.contrabandOther = _cursor.getString(_cursorIndexOfContrabandOther);
        _result.countryAbbreviation = _cursor.getString(_cursorIndexOfCountryAbbreviation);
        _result.countryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _result.countryNameEn = _cursor.getString(_cursorIndexOfCountryNameEn);
        _result.countryNameZh = _cursor.getString(_cursorIndexOfCountryNameZh);
        _result.freightPayType = _cursor.getString(_cursorIndexOfFreightPayType);
        // Integer columns come back through getInt, the counterpart of the bindLong used when
        // writing.
        _result.insuredAmountLimit = _cursor.getInt(_cursorIndexOfInsuredAmountLimit);
        _result.minInsured = _cursor.getDouble(_cursorIndexOfMinInsured);
        _result.openInsured = _cursor.getInt(_cursorIndexOfOpenInsured);
        _result.payType = _cursor.getString(_cursorIndexOfPayType);
        _result.pickUpService = _cursor.getString(_cursorIndexOfPickUpService);
        _result.rate = _cursor.getDouble(_cursorIndexOfRate);
        _result.singleWeightLimit = _cursor.getDouble(_cursorIndexOfSingleWeightLimit);
        _result.taxPayType = _cursor.getString(_cursorIndexOfTaxPayType);
        _result.telAreaCode = _cursor.getString(_cursorIndexOfTelAreaCode);
        _result.telMaxLengthLimit = _cursor.getString(_cursorIndexOfTelMaxLengthLimit);
        _result.telMinLengthLimit = _cursor.getString(_cursorIndexOfTelMinLengthLimit);
        _result.volume = _cursor.getString(_cursorIndexOfVolume);
        _result.weightLimit = _cursor.getDouble(_cursorIndexOfWeightLimit);
        _result.zipCodeLength = _cursor.getString(_cursorIndexOfZipCodeLength);
        _result.zipCodeRule = _cursor.getString(_cursorIndexOfZipCodeRule);
        _result.status = _cursor.getInt(_cursorIndexOfStatus);
        _result.contraband = _cursor.getString(_cursorIndexOfContraband);
        _result.nameRequirement = _cursor.getString(_cursorIndexOfNameRequirement);
        _result.helpAndOther = _cursor.getString(_cursorIndexOfHelpAndOther);
        _result.internalServiceHotline = _cursor.getString(_cursorIndexOfInternalServiceHotline);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs on both the normal and the exception path, so every call closes its cursor and
      // returns its query object to the shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getReceiveListCount(String nsCode, int status) {
    final String _sql = "select count() from receiveList where countryCode = ? and status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (nsCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nsCode);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getReceiveListCount(int status) {
    final String _sql = "select count() from receiveList where status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
