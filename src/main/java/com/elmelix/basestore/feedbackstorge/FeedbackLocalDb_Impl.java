/*
 * Defines the SQLite schema behind a Room database of seven tables (feedback records, product
 * types, maximum and minimum declared values, per-country receive settings, waybill rules and
 * feedback task items), and lazily hands out one DAO per area. When Room opens the file through
 * the helper built in createOpenHelper, RoomOpenHelper calls createAllTables for a new file or
 * runs migrations and then validateMigration for an upgraded one, and finally onOpen. onOpen
 * stores the open database and starts the invalidation tracker, which createInvalidationTracker
 * scopes to the same seven tables. Each DAO receives this instance and so shares its open helper,
 * its transactions and its tracker. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.elmelix.basestore.feedbackstorge;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.CourierFeedbackDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao;
import com.elmelix.basestore.feedbackstorge.dao.FeedbackDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MaxDeclaredListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao;
import com.elmelix.basestore.feedbackstorge.dao.MinDeclaredListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao;
import com.elmelix.basestore.feedbackstorge.dao.ProductTypeListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao;
import com.elmelix.basestore.feedbackstorge.dao.ReceiveListDao_Impl;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao;
import com.elmelix.basestore.feedbackstorge.dao.WaybillRuleDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Concrete database whose abstract DAO getters are implemented here; each DAO is built on first
 * request and kept for the life of this object, so repeated calls return the same instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class FeedbackLocalDb_Impl extends FeedbackLocalDb {
  // Each DAO field starts null and is written once under the lock in its getter; volatile makes a
  // fully built DAO visible to threads that read the field without taking the lock.
  private volatile CourierFeedbackDao _courierFeedbackDao;

  private volatile MaxDeclaredListDao _maxDeclaredListDao;

  private volatile ProductTypeListDao _productTypeListDao;

  private volatile MinDeclaredListDao _minDeclaredListDao;

  private volatile ReceiveListDao _receiveListDao;

  private volatile WaybillRuleDao _waybillRuleDao;

  private volatile FeedbackDao _feedbackDao;

  // Builds the open helper Room uses for every connection: the delegate below holds the schema
  // steps, and the two trailing strings are the identity hash and legacy hash that RoomOpenHelper
  // compares with the value stored in room_master_table, so an unchanged file passes and a
  // mismatched one fails on open.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate reports schema version 3; Room compares this with the file's stored version to
    // decide between creating tables and running migrations.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The id column uses AUTOINCREMENT, so SQLite never reuses the id of a deleted row;
        // showTimeStamp, isRead and isDelete are NOT NULL integers and must always be supplied on
        // insert.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT NOT NULL, `sourceCaseId` TEXT NOT NULL, `title` TEXT, `taskContent` TEXT, `attachements` TEXT, `waybillNo` TEXT, `createDate` TEXT NOT NULL, `taskSeqNumber` TEXT, `taskStatus` TEXT, `engineerName` TEXT, `engineerPhone` TEXT, `processContent` TEXT, `processTime` TEXT, `showTimeStamp` INTEGER NOT NULL, `isRead` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `productTypeList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expressType` INTEGER NOT NULL, `productCode` TEXT, `productName` TEXT, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maxDeclaredList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `maxDeclaredCurrency` TEXT, `maxDeclaredPayType` TEXT, `maxDeclaredPrice` REAL NOT NULL, `countryCode` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `minDeclaredList` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `expressType` INTEGER NOT NULL, `minDeclaredCurrency` TEXT, `price` REAL NOT NULL, `countryCode` TEXT)");
        // Keyed by the text countryCode rather than by a numeric id, so the table holds at most
        // one row per country code and a second insert for the same code hits the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `receiveList` (`contrabandOther` TEXT, `countryAbbreviation` TEXT, `countryCode` TEXT NOT NULL, `countryNameEn` TEXT, `countryNameZh` TEXT, `freightPayType` TEXT, `insuredAmountLimit` INTEGER NOT NULL, `minInsured` REAL NOT NULL, `openInsured` INTEGER NOT NULL, `payType` TEXT, `pickUpService` TEXT, `rate` REAL NOT NULL, `singleWeightLimit` REAL NOT NULL, `taxPayType` TEXT, `telAreaCode` TEXT, `telMaxLengthLimit` TEXT, `telMinLengthLimit` TEXT, `volume` TEXT, `weightLimit` REAL NOT NULL, `zipCodeLength` TEXT, `zipCodeRule` TEXT, `status` INTEGER NOT NULL, `contraband` TEXT, `nameRequirement` TEXT, `helpAndOther` TEXT, `internalServiceHotline` TEXT, PRIMARY KEY(`countryCode`))");
        // nsCode is the only key column, so each code has one rule row; the other four columns may
        // be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `waybill_rule` (`nsCode` TEXT NOT NULL, `nsTypeCode` TEXT, `modifyTm` TEXT, `checkCodeRule` TEXT, `extend` TEXT, PRIMARY KEY(`nsCode`))");
        // taskId is an INTEGER primary key without AUTOINCREMENT, so callers supply it and the
        // value decides which row an insert targets.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `feedback_item_table` (`taskId` INTEGER NOT NULL, `ownerName` TEXT, `taskStatus` TEXT, `taskStatusCode` TEXT, `taskStepStatus` TEXT, `title` TEXT, `taskContent` TEXT, `createDate` TEXT, PRIMARY KEY(`taskId`))");
        // room_master_table records the schema hash so that the next open can confirm that the
        // file matches this schema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, so rerunning table creation
        // overwrites the stored hash instead of adding a duplicate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"6b105dd54e738c6f112531d968eb41cb\")");
      }

      // Drops only the seven data tables; room_master_table is left, and Room rewrites its hash
      // when the tables are recreated.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `feedback`");
        _db.execSQL("DROP TABLE IF EXISTS `productTypeList`");
        _db.execSQL("DROP TABLE IF EXISTS `maxDeclaredList`");
        _db.execSQL("DROP TABLE IF EXISTS `minDeclaredList`");
        _db.execSQL("DROP TABLE IF EXISTS `receiveList`");
        _db.execSQL("DROP TABLE IF EXISTS `waybill_rule`");
        _db.execSQL("DROP TABLE IF EXISTS `feedback_item_table`");
      }

      // Forwards the first-creation event to every callback registered on the database builder, in
      // registration order; with no callbacks the list is null and nothing runs.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after creation or migration has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned before the tracker is initialised and before the callbacks run, so
        // both already see the open database.
        mDatabase = _db;
        // Prepares the tracking state the InvalidationTracker needs on this connection; without
        // it, observers of the listed tables would receive no change notices.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations: for each table it builds the expected shape and compares it with
      // what TableInfo.read finds in the file, throwing on the first table that differs so a wrong
      // migration fails at open instead of at a later query.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Map capacity 17 equals the column count of the feedback table; in each Column the
        // boolean is NOT NULL and the last number is the column's position in the primary key, 0
        // meaning not part of it (here only id has 1).
        final HashMap<String, TableInfo.Column> _columnsfeedback = new HashMap<String, TableInfo.Column>(17);
        _columnsfeedback.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsfeedback.put("userId", new TableInfo.Column("userId", "TEXT", true, 0));
        _columnsfeedback.put("sourceCaseId", new TableInfo.Column("sourceCaseId", "TEXT", true, 0));
        _columnsfeedback.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsfeedback.put("taskContent", new TableInfo.Column("taskContent", "TEXT", false, 0));
        _columnsfeedback.put("attachements", new TableInfo.Column("attachements", "TEXT", false, 0));
        _columnsfeedback.put("waybillNo", new TableInfo.Column("waybillNo", "TEXT", false, 0));
        _columnsfeedback.put("createDate", new TableInfo.Column("createDate", "TEXT", true, 0));
        _columnsfeedback.put("taskSeqNumber", new TableInfo.Column("taskSeqNumber", "TEXT", false, 0));
        _columnsfeedback.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0));
        _columnsfeedback.put("engineerName", new TableInfo.Column("engineerName", "TEXT", false, 0));
        _columnsfeedback.put("engineerPhone", new TableInfo.Column("engineerPhone", "TEXT", false, 0));
        _columnsfeedback.put("processContent", new TableInfo.Column("processContent", "TEXT", false, 0));
        _columnsfeedback.put("processTime", new TableInfo.Column("processTime", "TEXT", false, 0));
        _columnsfeedback.put("showTimeStamp", new TableInfo.Column("showTimeStamp", "INTEGER", true, 0));
        _columnsfeedback.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0));
        _columnsfeedback.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0));
        // The expected shape declares no foreign keys and no indices for this table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysfeedback = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesfeedback = new HashSet<TableInfo.Index>(0);
        final TableInfo _infofeedback = new TableInfo("feedback", _columnsfeedback, _foreignKeysfeedback, _indicesfeedback);
        // TableInfo.read returns what the file actually has for this table name, which is then
        // checked against the expected shape.
        final TableInfo _existingfeedback = TableInfo.read(_db, "feedback");
        // The exception text prints both shapes, so the failing column can be found by comparing
        // Expected with Found.
        if (! _infofeedback.equals(_existingfeedback)) {
          throw new IllegalStateException("Migration didn't properly handle feedback(com.elmelix.basestore.tables.FeedBackBean).\n"
                  + " Expected:\n" + _infofeedback + "\n"
                  + " Found:\n" + _existingfeedback);
        }
        // productTypeList holds five columns; expressType is the only one besides id that must be
        // non-null.
        final HashMap<String, TableInfo.Column> _columnsproductTypeList = new HashMap<String, TableInfo.Column>(5);
        _columnsproductTypeList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsproductTypeList.put("expressType", new TableInfo.Column("expressType", "INTEGER", true, 0));
        _columnsproductTypeList.put("productCode", new TableInfo.Column("productCode", "TEXT", false, 0));
        _columnsproductTypeList.put("productName", new TableInfo.Column("productName", "TEXT", false, 0));
        _columnsproductTypeList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysproductTypeList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesproductTypeList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoproductTypeList = new TableInfo("productTypeList", _columnsproductTypeList, _foreignKeysproductTypeList, _indicesproductTypeList);
        final TableInfo _existingproductTypeList = TableInfo.read(_db, "productTypeList");
        if (! _infoproductTypeList.equals(_existingproductTypeList)) {
          throw new IllegalStateException("Migration didn't properly handle productTypeList(com.elmelix.basestore.tables.ProductTypeList).\n"
                  + " Expected:\n" + _infoproductTypeList + "\n"
                  + " Found:\n" + _existingproductTypeList);
        }
        // maxDeclaredPrice is REAL NOT NULL, so a migration that creates it as nullable or as
        // INTEGER fails this check.
        final HashMap<String, TableInfo.Column> _columnsmaxDeclaredList = new HashMap<String, TableInfo.Column>(5);
        _columnsmaxDeclaredList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsmaxDeclaredList.put("maxDeclaredCurrency", new TableInfo.Column("maxDeclaredCurrency", "TEXT", false, 0));
        _columnsmaxDeclaredList.put("maxDeclaredPayType", new TableInfo.Column("maxDeclaredPayType", "TEXT", false, 0));
        _columnsmaxDeclaredList.put("maxDeclaredPrice", new TableInfo.Column("maxDeclaredPrice", "REAL", true, 0));
        _columnsmaxDeclaredList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysmaxDeclaredList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesmaxDeclaredList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infomaxDeclaredList = new TableInfo("maxDeclaredList", _columnsmaxDeclaredList, _foreignKeysmaxDeclaredList, _indicesmaxDeclaredList);
        final TableInfo _existingmaxDeclaredList = TableInfo.read(_db, "maxDeclaredList");
        if (! _infomaxDeclaredList.equals(_existingmaxDeclaredList)) {
          throw new IllegalStateException("Migration didn't properly handle maxDeclaredList(com.elmelix.basestore.tables.MaxDeclaredList).\n"
                  + " Expected:\n" + _infomaxDeclaredList + "\n"
                  + " Found:\n" + _existingmaxDeclaredList);
        }
        // Same five-column layout as productTypeList except that price replaces the product
        // fields, checked the same way.
        final HashMap<String, TableInfo.Column> _columnsminDeclaredList = new HashMap<String, TableInfo.Column>(5);
        _columnsminDeclaredList.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsminDeclaredList.put("expressType", new TableInfo.Column("expressType", "INTEGER", true, 0));
        _columnsminDeclaredList.put("minDeclaredCurrency", new TableInfo.Column("minDeclaredCurrency", "TEXT", false, 0));
        _columnsminDeclaredList.put("price", new TableInfo.Column("price", "REAL", true, 0));
        _columnsminDeclaredList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysminDeclaredList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesminDeclaredList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infominDeclaredList = new TableInfo("minDeclaredList", _columnsminDeclaredList, _foreignKeysminDeclaredList, _indicesminDeclaredList);
        final TableInfo _existingminDeclaredList = TableInfo.read(_db, "minDeclaredList");
        if (! _infominDeclaredList.equals(_existingminDeclaredList)) {
          throw new IllegalStateException("Migration didn't properly handle minDeclaredList(com.elmelix.basestore.tables.MinDeclaredList).\n"
                  + " Expected:\n" + _infominDeclaredList + "\n"
                  + " Found:\n" + _existingminDeclaredList);
        }
        // Capacity 26 matches the 26 columns of receiveList; countryCode carries key position 1,
        // so a migrated table that keys on any other column fails validation.
        final HashMap<String, TableInfo.Column> _columnsreceiveList = new HashMap<String, TableInfo.Column>(26);
        _columnsreceiveList.put("contrabandOther", new TableInfo.Column("contrabandOther", "TEXT", false, 0));
        _columnsreceiveList.put("countryAbbreviation", new TableInfo.Column("countryAbbreviation", "TEXT", false, 0));
        // The text key is also marked NOT NULL, matching the CREATE statement.
        _columnsreceiveList.put("countryCode", new TableInfo.Column("countryCode", "TEXT", true, 1));
        _columnsreceiveList.put("countryNameEn", new TableInfo.Column("countryNameEn", "TEXT", false, 0));
        _columnsreceiveList.put("countryNameZh", new TableInfo.Column("countryNameZh", "TEXT", false, 0));
        _columnsreceiveList.put("freightPayType", new TableInfo.Column("freightPayType", "TEXT", false, 0));
        _columnsreceiveList.put("insuredAmountLimit", new TableInfo.Column("insuredAmountLimit", "INTEGER", true, 0));
        _columnsreceiveList.put("minInsured", new TableInfo.Column("minInsured", "REAL", true, 0));
        _columnsreceiveList.put("openInsured", new TableInfo.Column("openInsured", "INTEGER", true, 0));
        _columnsreceiveList.put("payType", new TableInfo.Column("payType", "TEXT", false, 0));
        _columnsreceiveList.put("pickUpService", new TableInfo.Column("pickUpService", "TEXT", false, 0));
        _columnsreceiveList.put("rate", new TableInfo.Column("rate", "REAL", true, 0));
        _columnsreceiveList.put("singleWeightLimit", new TableInfo.Column("singleWeightLimit", "REAL", true, 0));
        _columnsreceiveList.put("taxPayType", new TableInfo.Column("taxPayType", "TEXT", false, 0));
        _columnsreceiveList.put("telAreaCode", new TableInfo.Column("telAreaCode", "TEXT", false, 0));
        _columnsreceiveList.put("telMaxLengthLimit", new TableInfo.Column("telMaxLengthLimit", "TEXT", false, 0));
        _columnsreceiveList.put("telMinLengthLimit", new TableInfo.Column("telMinLengthLimit", "TEXT", false, 0));
        _columnsreceiveList.put("volume", new TableInfo.Column("volume", "TEXT", false, 0));
        _columnsreceiveList.put("weightLimit", new TableInfo.Column("weightLimit", "REAL", true, 0));
        _columnsreceiveList.put("zipCodeLength", new TableInfo.Column("zipCodeLength", "TEXT", false, 0));
        _columnsreceiveList.put("zipCodeRule", new TableInfo.Column("zipCodeRule", "TEXT", false, 0));
        _columnsreceiveList.put("status", new TableInfo.Column("status", "INTEGER", true, 0));
        _columnsreceiveList.put("contraband", new TableInfo.Column("contraband", "TEXT", false, 0));
        _columnsreceiveList.put("nameRequirement", new TableInfo.Column("nameRequirement", "TEXT", false, 0));
        _columnsreceiveList.put("helpAndOther", new TableInfo.Column("helpAndOther", "TEXT", false, 0));
        _columnsreceiveList.put("internalServiceHotline", new TableInfo.Column("internalServiceHotline", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysreceiveList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesreceiveList = new HashSet<TableInfo.Index>(0);
        final TableInfo _inforeceiveList = new TableInfo("receiveList", _columnsreceiveList, _foreignKeysreceiveList, _indicesreceiveList);
        final TableInfo _existingreceiveList = TableInfo.read(_db, "receiveList");
        if (! _inforeceiveList.equals(_existingreceiveList)) {
          throw new IllegalStateException("Migration didn't properly handle receiveList(com.elmelix.basestore.tables.ReceiveList).\n"
                  + " Expected:\n" + _inforeceiveList + "\n"
                  + " Found:\n" + _existingreceiveList);
        }
        // Only nsCode is both non-null and part of the key; the other four columns are nullable
        // text.
        final HashMap<String, TableInfo.Column> _columnswaybill_rule = new HashMap<String, TableInfo.Column>(5);
        _columnswaybill_rule.put("nsCode", new TableInfo.Column("nsCode", "TEXT", true, 1));
        _columnswaybill_rule.put("nsTypeCode", new TableInfo.Column("nsTypeCode", "TEXT", false, 0));
        _columnswaybill_rule.put("modifyTm", new TableInfo.Column("modifyTm", "TEXT", false, 0));
        _columnswaybill_rule.put("checkCodeRule", new TableInfo.Column("checkCodeRule", "TEXT", false, 0));
        _columnswaybill_rule.put("extend", new TableInfo.Column("extend", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeyswaybill_rule = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indiceswaybill_rule = new HashSet<TableInfo.Index>(0);
        final TableInfo _infowaybill_rule = new TableInfo("waybill_rule", _columnswaybill_rule, _foreignKeyswaybill_rule, _indiceswaybill_rule);
        final TableInfo _existingwaybill_rule = TableInfo.read(_db, "waybill_rule");
        if (! _infowaybill_rule.equals(_existingwaybill_rule)) {
          throw new IllegalStateException("Migration didn't properly handle waybill_rule(com.elmelix.basestore.tables.WaybillRuleBean).\n"
                  + " Expected:\n" + _infowaybill_rule + "\n"
                  + " Found:\n" + _existingwaybill_rule);
        }
        // Eight columns with taskId as key position 1; every other column is nullable, including
        // createDate, which is NOT NULL in the feedback table.
        final HashMap<String, TableInfo.Column> _columnsfeedback_item_table = new HashMap<String, TableInfo.Column>(8);
        _columnsfeedback_item_table.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1));
        _columnsfeedback_item_table.put("ownerName", new TableInfo.Column("ownerName", "TEXT", false, 0));
        _columnsfeedback_item_table.put("taskStatus", new TableInfo.Column("taskStatus", "TEXT", false, 0));
        _columnsfeedback_item_table.put("taskStatusCode", new TableInfo.Column("taskStatusCode", "TEXT", false, 0));
        _columnsfeedback_item_table.put("taskStepStatus", new TableInfo.Column("taskStepStatus", "TEXT", false, 0));
        _columnsfeedback_item_table.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsfeedback_item_table.put("taskContent", new TableInfo.Column("taskContent", "TEXT", false, 0));
        _columnsfeedback_item_table.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysfeedback_item_table = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesfeedback_item_table = new HashSet<TableInfo.Index>(0);
        final TableInfo _infofeedback_item_table = new TableInfo("feedback_item_table", _columnsfeedback_item_table, _foreignKeysfeedback_item_table, _indicesfeedback_item_table);
        final TableInfo _existingfeedback_item_table = TableInfo.read(_db, "feedback_item_table");
        if (! _infofeedback_item_table.equals(_existingfeedback_item_table)) {
          throw new IllegalStateException("Migration didn't properly handle feedback_item_table(com.elmelix.basestore.tables.FeedbackItemBean).\n"
                  + " Expected:\n" + _infofeedback_item_table + "\n"
                  + " Found:\n" + _existingfeedback_item_table);
        }
      }
    }, "6b105dd54e738c6f112531d968eb41cb", "fcaf55293dd503c86e19dea6ae178aa5");
    // Wraps the callback in a SupportSQLiteOpenHelper configuration using the context and file
    // name taken from the builder configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the builder configuration creates the helper, so the SQLite implementation
    // in use is chosen there and not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists the table names the tracker may watch; a write to a table missing from this list would
  // not notify observers or refresh queries that read it.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "feedback","productTypeList","maxDeclaredList","minDeclaredList","receiveList","waybill_rule","feedback_item_table");
  }

  // Deletes every row but keeps the tables and the schema hash, so the database stays valid for
  // later use.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // All seven DELETEs share one transaction: if one fails, setTransactionSuccessful is skipped
    // and endTransaction rolls all of them back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `feedback`");
      _db.execSQL("DELETE FROM `productTypeList`");
      _db.execSQL("DELETE FROM `maxDeclaredList`");
      _db.execSQL("DELETE FROM `minDeclaredList`");
      _db.execSQL("DELETE FROM `receiveList`");
      _db.execSQL("DELETE FROM `waybill_rule`");
      _db.execSQL("DELETE FROM `feedback_item_table`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally releases it even when a DELETE throws, and the clean-up
      // steps below run on both paths.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call happened inside an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked locking: the unlocked read serves the common case, and the second null check
  // under the lock stops two threads that both saw null from each building a DAO.
  @Override
  public CourierFeedbackDao getCourierFeedbackDao() {
    if (_courierFeedbackDao != null) {
      return _courierFeedbackDao;
    } else {
      synchronized(this) {
        if(_courierFeedbackDao == null) {
          _courierFeedbackDao = new CourierFeedbackDao_Impl(this);
        }
        return _courierFeedbackDao;
      }
    }
  }

  // Same lazy, locked creation as getCourierFeedbackDao, for the maxDeclaredList DAO.
  @Override
  public MaxDeclaredListDao getMaxDeclaredListDao() {
    if (_maxDeclaredListDao != null) {
      return _maxDeclaredListDao;
    } else {
      synchronized(this) {
        if(_maxDeclaredListDao == null) {
          _maxDeclaredListDao = new MaxDeclaredListDao_Impl(this);
        }
        return _maxDeclaredListDao;
      }
    }
  }

  // Same pattern; the DAO is bound to this instance and its open helper.
  @Override
  public ProductTypeListDao getProductTypeListDao() {
    if (_productTypeListDao != null) {
      return _productTypeListDao;
    } else {
      synchronized(this) {
        if(_productTypeListDao == null) {
          _productTypeListDao = new ProductTypeListDao_Impl(this);
        }
        return _productTypeListDao;
      }
    }
  }

  // Same pattern, building the minDeclaredList DAO once.
  @Override
  public MinDeclaredListDao getMinDeclaredListDao() {
    if (_minDeclaredListDao != null) {
      return _minDeclaredListDao;
    } else {
      synchronized(this) {
        if(_minDeclaredListDao == null) {
          _minDeclaredListDao = new MinDeclaredListDao_Impl(this);
        }
        return _minDeclaredListDao;
      }
    }
  }

  // Same pattern, building the receiveList DAO once.
  @Override
  public ReceiveListDao getReceiveListDao() {
    if (_receiveListDao != null) {
      return _receiveListDao;
    } else {
      synchronized(this) {
        if(_receiveListDao == null) {
          _receiveListDao = new ReceiveListDao_Impl(this);
        }
        return _receiveListDao;
      }
    }
  }

  // Same pattern, building the waybill rule DAO once.
  @Override
  public WaybillRuleDao getWaybillRuleDao() {
    if (_waybillRuleDao != null) {
      return _waybillRuleDao;
    } else {
      synchronized(this) {
        if(_waybillRuleDao == null) {
          _waybillRuleDao = new WaybillRuleDao_Impl(this);
        }
        return _waybillRuleDao;
      }
    }
  }

  // Same pattern; all DAO getters lock on this object, so creating one DAO briefly blocks
  // first-time creation of the others.
  @Override
  public FeedbackDao getFeedbackDao() {
    if (_feedbackDao != null) {
      return _feedbackDao;
    } else {
      synchronized(this) {
        if(_feedbackDao == null) {
          _feedbackDao = new FeedbackDao_Impl(this);
        }
        return _feedbackDao;
      }
    }
  }
}
