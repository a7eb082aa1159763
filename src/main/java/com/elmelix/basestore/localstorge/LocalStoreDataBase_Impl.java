/*
 * Implements LocalStoreDataBase as a Room database of five tables at schema version 14.
 * createOpenHelper wraps a RoomOpenHelper delegate that creates the tables, drops them, and checks
 * each one against the expected column layout after migrations, then passes that callback to the
 * SQLite helper factory from the configuration. When the database opens, the delegate stores the
 * handle and starts the invalidation tracker that createInvalidationTracker builds over the same
 * five table names. Each DAO getter builds its implementation once on demand, passing this
 * database, and returns that same instance on later calls.
 */
package com.elmelix.basestore.localstorge;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.elmelix.basestore.localstorge.dao.AnnouceDao;
import com.elmelix.basestore.localstorge.dao.AnnouceDao_Impl;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.MainSystemMessageDao_Impl;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao;
import com.elmelix.basestore.localstorge.dao.SignPayPushDao_Impl;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SubSystemMessageDao_Impl;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao;
import com.elmelix.basestore.localstorge.dao.SystemMessageDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

public class LocalStoreDataBase_Impl extends LocalStoreDataBase {
    /**
     * This field and the four below hold lazily built DAOs. Being volatile means a thread that
     * reads one outside the lock in its getter sees a fully constructed instance once another
     * thread has assigned it.
     */
    private volatile SystemMessageDao _systemMessageDao;

    private volatile MainSystemMessageDao _mainSystemMessageDao;

    private volatile SubSystemMessageDao _subSystemMessageDao;

    private volatile AnnouceDao _annouceDao;

    private volatile SignPayPushDao _signPayPushDao;

    /**
     * Builds the open helper Room uses for this database. The RoomOpenHelper callback carries the
     * schema steps and the two hash strings, and the SQLite configuration reuses the context and
     * file name from the DatabaseConfiguration, so creating, migrating and opening all pass
     * through that callback.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 14 is the schema level this class creates. A file at an older version first goes through
        // the migrations supplied in the configuration, and validateMigration then checks the
        // result.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // These column lists must match the TableInfo maps in validateMigration. A fresh
                // file is built from these statements, while a migrated file is checked against
                // those maps, so any difference means the two paths yield different schemas.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `systemMessage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` INTEGER NOT NULL, `resourceId` TEXT, `openType` INTEGER NOT NULL, `pkgContent` TEXT, `title` TEXT, `content` TEXT, `description` TEXT, `msgType` INTEGER NOT NULL, `createTime` TEXT, `pushMessageType` TEXT, `readStatus` INTEGER NOT NULL, `username` TEXT, `receiveTime` INTEGER NOT NULL, `messageId_taskId_username` TEXT, `selected` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `returnStatus` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `announce_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `content` TEXT, `title` TEXT, `msgTime` INTEGER NOT NULL, `username` TEXT, `readSign` INTEGER NOT NULL, `pushMessageType` TEXT, `announceType` INTEGER NOT NULL, `expireTime` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `mainSystemMessage` (`messageId` TEXT NOT NULL, `pushSystemMessageType` TEXT, `messageType` TEXT, `description` TEXT, `messageTime` TEXT, `pushBean` TEXT, `title` TEXT, `routeName` TEXT, `pageName` TEXT, `server` TEXT, `source` TEXT, `empNum` TEXT, `itemRouteEnable` TEXT, `itemRouteName` TEXT, `readStatus` INTEGER NOT NULL, `id` INTEGER NOT NULL, `extras` TEXT, `taskId` TEXT, PRIMARY KEY(`messageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `subSystemMessage` (`messageId` TEXT NOT NULL, `pushSystemMessageType` TEXT, `pushBean` TEXT, `empNum` TEXT, `messageTime` TEXT, `readStatus` INTEGER NOT NULL, `extras` TEXT, `fbUnReadType` INTEGER NOT NULL, `taskId` TEXT, PRIMARY KEY(`messageId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sign_pay_table` (`pushId` TEXT NOT NULL, `pushType` TEXT, `pushMessageType` TEXT, `title` TEXT, `description` TEXT, `empNum` TEXT, `createDate` TEXT, PRIMARY KEY(`pushId`))");
                // The master row is written with a fixed primary key and INSERT OR REPLACE, so
                // repeated runs leave exactly one row. Its hash must equal the first string passed
                // to RoomOpenHelper below, which is the value that string is compared against when
                // the file is opened.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"744fc05d2c3fa270776841f5f7ad32a8\")");
            }

            // Drops the five entity tables but not room_master_table. The drop order does not
            // matter because none of the tables declares a foreign key.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `systemMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `announce_info_table`");
                _db.execSQL("DROP TABLE IF EXISTS `mainSystemMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `subSystemMessage`");
                _db.execSQL("DROP TABLE IF EXISTS `sign_pay_table`");
            }

            // Runs on a brand-new file after the tables exist and forwards to each registered
            // callback in list order. mCallbacks may be null when none were registered, hence the
            // check.
            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The handle is stored before the tracker is initialised and before callbacks run,
                // so both find it already set when they reach the database through this object.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Checks the schema left by the migrations one table at a time. It throws
            // IllegalStateException with the expected and found layouts on the first mismatch, so
            // tables later in the method are not checked once one fails.
            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                // The initial capacity of 18 equals the number of columns put below.
                final HashMap<String, TableInfo.Column> _columnsSystemMessage = new HashMap<String, TableInfo.Column>(18);
                // Each Column takes the name, the declared type, whether it is NOT NULL, and its
                // position in the primary key, with 0 meaning not part of the key. For example, id
                // is INTEGER, NOT NULL and the first key column, matching the id INTEGER PRIMARY
                // KEY AUTOINCREMENT NOT NULL definition in createAllTables.
                _columnsSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsSystemMessage.put("messageId", new TableInfo.Column("messageId", "INTEGER", true, 0));
                _columnsSystemMessage.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0));
                _columnsSystemMessage.put("openType", new TableInfo.Column("openType", "INTEGER", true, 0));
                _columnsSystemMessage.put("pkgContent", new TableInfo.Column("pkgContent", "TEXT", false, 0));
                _columnsSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsSystemMessage.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsSystemMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsSystemMessage.put("msgType", new TableInfo.Column("msgType", "INTEGER", true, 0));
                _columnsSystemMessage.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0));
                _columnsSystemMessage.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
                _columnsSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
                _columnsSystemMessage.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                _columnsSystemMessage.put("receiveTime", new TableInfo.Column("receiveTime", "INTEGER", true, 0));
                _columnsSystemMessage.put("messageId_taskId_username", new TableInfo.Column("messageId_taskId_username", "TEXT", false, 0));
                _columnsSystemMessage.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0));
                _columnsSystemMessage.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0));
                _columnsSystemMessage.put("returnStatus", new TableInfo.Column("returnStatus", "INTEGER", true, 0));
                // Empty foreign key and index sets describe a table that has neither.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSystemMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSystemMessage = new TableInfo("systemMessage", _columnsSystemMessage, _foreignKeysSystemMessage, _indicesSystemMessage);
                // TableInfo.read inspects the table as it actually exists in the migrated file,
                // and equals compares that with the expected description built above.
                final TableInfo _existingSystemMessage = TableInfo.read(_db, "systemMessage");
                if (!_infoSystemMessage.equals(_existingSystemMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle systemMessage(com.elmelix.basestore.tables.SystemMessageBean).\n"
                            + " Expected:\n" + _infoSystemMessage + "\n"
                            + " Found:\n" + _existingSystemMessage);
                }
                // announce_info_table has ten columns keyed by an autoincrement id. msgTime,
                // readSign, announceType and expireTime are its NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsAnnounceInfoTable = new HashMap<String, TableInfo.Column>(10);
                _columnsAnnounceInfoTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsAnnounceInfoTable.put("msgId", new TableInfo.Column("msgId", "TEXT", false, 0));
                _columnsAnnounceInfoTable.put("content", new TableInfo.Column("content", "TEXT", false, 0));
                _columnsAnnounceInfoTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsAnnounceInfoTable.put("msgTime", new TableInfo.Column("msgTime", "INTEGER", true, 0));
                _columnsAnnounceInfoTable.put("username", new TableInfo.Column("username", "TEXT", false, 0));
                _columnsAnnounceInfoTable.put("readSign", new TableInfo.Column("readSign", "INTEGER", true, 0));
                _columnsAnnounceInfoTable.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
                _columnsAnnounceInfoTable.put("announceType", new TableInfo.Column("announceType", "INTEGER", true, 0));
                _columnsAnnounceInfoTable.put("expireTime", new TableInfo.Column("expireTime", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnounceInfoTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnnounceInfoTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnnounceInfoTable = new TableInfo("announce_info_table", _columnsAnnounceInfoTable, _foreignKeysAnnounceInfoTable, _indicesAnnounceInfoTable);
                final TableInfo _existingAnnounceInfoTable = TableInfo.read(_db, "announce_info_table");
                if (!_infoAnnounceInfoTable.equals(_existingAnnounceInfoTable)) {
                    throw new IllegalStateException("Migration didn't properly handle announce_info_table(com.elmelix.basestore.tables.AnnounceDetailBean).\n"
                            + " Expected:\n" + _infoAnnounceInfoTable + "\n"
                            + " Found:\n" + _existingAnnounceInfoTable);
                }
                // Here messageId is TEXT and the sole primary key column, while id is a plain NOT
                // NULL INTEGER with key position 0. This is unlike systemMessage, where id is the
                // key.
                final HashMap<String, TableInfo.Column> _columnsMainSystemMessage = new HashMap<String, TableInfo.Column>(18);
                _columnsMainSystemMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
                _columnsMainSystemMessage.put("pushSystemMessageType", new TableInfo.Column("pushSystemMessageType", "TEXT", false, 0));
                _columnsMainSystemMessage.put("messageType", new TableInfo.Column("messageType", "TEXT", false, 0));
                _columnsMainSystemMessage.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsMainSystemMessage.put("messageTime", new TableInfo.Column("messageTime", "TEXT", false, 0));
                _columnsMainSystemMessage.put("pushBean", new TableInfo.Column("pushBean", "TEXT", false, 0));
                _columnsMainSystemMessage.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsMainSystemMessage.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0));
                _columnsMainSystemMessage.put("pageName", new TableInfo.Column("pageName", "TEXT", false, 0));
                _columnsMainSystemMessage.put("server", new TableInfo.Column("server", "TEXT", false, 0));
                _columnsMainSystemMessage.put("source", new TableInfo.Column("source", "TEXT", false, 0));
                _columnsMainSystemMessage.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
                _columnsMainSystemMessage.put("itemRouteEnable", new TableInfo.Column("itemRouteEnable", "TEXT", false, 0));
                _columnsMainSystemMessage.put("itemRouteName", new TableInfo.Column("itemRouteName", "TEXT", false, 0));
                _columnsMainSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
                _columnsMainSystemMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
                _columnsMainSystemMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
                _columnsMainSystemMessage.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMainSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMainSystemMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMainSystemMessage = new TableInfo("mainSystemMessage", _columnsMainSystemMessage, _foreignKeysMainSystemMessage, _indicesMainSystemMessage);
                final TableInfo _existingMainSystemMessage = TableInfo.read(_db, "mainSystemMessage");
                if (!_infoMainSystemMessage.equals(_existingMainSystemMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle mainSystemMessage(com.elmelix.basestore.tables.MainSystemMessageBean).\n"
                            + " Expected:\n" + _infoMainSystemMessage + "\n"
                            + " Found:\n" + _existingMainSystemMessage);
                }
                // subSystemMessage also uses a TEXT messageId as its key, and of its nine columns
                // only readStatus and fbUnReadType are NOT NULL integers.
                final HashMap<String, TableInfo.Column> _columnsSubSystemMessage = new HashMap<String, TableInfo.Column>(9);
                _columnsSubSystemMessage.put("messageId", new TableInfo.Column("messageId", "TEXT", true, 1));
                _columnsSubSystemMessage.put("pushSystemMessageType", new TableInfo.Column("pushSystemMessageType", "TEXT", false, 0));
                _columnsSubSystemMessage.put("pushBean", new TableInfo.Column("pushBean", "TEXT", false, 0));
                _columnsSubSystemMessage.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
                _columnsSubSystemMessage.put("messageTime", new TableInfo.Column("messageTime", "TEXT", false, 0));
                _columnsSubSystemMessage.put("readStatus", new TableInfo.Column("readStatus", "INTEGER", true, 0));
                _columnsSubSystemMessage.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
                _columnsSubSystemMessage.put("fbUnReadType", new TableInfo.Column("fbUnReadType", "INTEGER", true, 0));
                _columnsSubSystemMessage.put("taskId", new TableInfo.Column("taskId", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSubSystemMessage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSubSystemMessage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSubSystemMessage = new TableInfo("subSystemMessage", _columnsSubSystemMessage, _foreignKeysSubSystemMessage, _indicesSubSystemMessage);
                final TableInfo _existingSubSystemMessage = TableInfo.read(_db, "subSystemMessage");
                if (!_infoSubSystemMessage.equals(_existingSubSystemMessage)) {
                    throw new IllegalStateException("Migration didn't properly handle subSystemMessage(com.elmelix.basestore.tables.SubSystemMessageBean).\n"
                            + " Expected:\n" + _infoSubSystemMessage + "\n"
                            + " Found:\n" + _existingSubSystemMessage);
                }
                final HashMap<String, TableInfo.Column> _columnsSignPayTable = new HashMap<String, TableInfo.Column>(7);
                // pushId is the text primary key, so rows in this table are keyed by that value
                // rather than by an autoincrement id.
                _columnsSignPayTable.put("pushId", new TableInfo.Column("pushId", "TEXT", true, 1));
                _columnsSignPayTable.put("pushType", new TableInfo.Column("pushType", "TEXT", false, 0));
                _columnsSignPayTable.put("pushMessageType", new TableInfo.Column("pushMessageType", "TEXT", false, 0));
                _columnsSignPayTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
                _columnsSignPayTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
                _columnsSignPayTable.put("empNum", new TableInfo.Column("empNum", "TEXT", false, 0));
                _columnsSignPayTable.put("createDate", new TableInfo.Column("createDate", "TEXT", false, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSignPayTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSignPayTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSignPayTable = new TableInfo("sign_pay_table", _columnsSignPayTable, _foreignKeysSignPayTable, _indicesSignPayTable);
                final TableInfo _existingSignPayTable = TableInfo.read(_db, "sign_pay_table");
                if (!_infoSignPayTable.equals(_existingSignPayTable)) {
                    throw new IllegalStateException("Migration didn't properly handle sign_pay_table(com.elmelix.basestore.tables.SignPayPushBean).\n"
                            + " Expected:\n" + _infoSignPayTable + "\n"
                            + " Found:\n" + _existingSignPayTable);
                }
            }
        }, "744fc05d2c3fa270776841f5f7ad32a8", "86600ba1a2c52f3aad5962ffb076d210");
        // The factory from the same Room configuration decides which SQLite helper implementation
        // actually opens the named file with this callback.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * The list must name the same five tables created above, because a table left out here would
     * not be tracked for changes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "systemMessage","announce_info_table","mainSystemMessage","subSystemMessage","sign_pay_table");
    }

    /**
     * Empties every entity table in one transaction and then compacts the file. A call from the
     * main thread fails in assertNotMainThread before anything is deleted.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls back
        // all five deletes, so the tables are cleared together or not at all.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `systemMessage`");
            _db.execSQL("DELETE FROM `announce_info_table`");
            _db.execSQL("DELETE FROM `mainSystemMessage`");
            _db.execSQL("DELETE FROM `subSystemMessage`");
            _db.execSQL("DELETE FROM `sign_pay_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full WAL checkpoint writes pending log pages into the main file before VACUUM
            // rebuilds it. The cursor is closed at once because only the side effect is needed.
            // These steps still run after a failed delete, and the exception then propagates.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When the caller already holds an outer
            // transaction, the compaction is skipped and only the deletes take effect.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Uses double-checked locking. The unlocked read serves the common case, and the second null
     * check inside the lock stops two threads that both saw null from each building a separate
     * instance. The four getters below follow the same pattern.
     */
    @Override
    public SystemMessageDao getSystemMessageDao() {
        if (_systemMessageDao != null) {
            return _systemMessageDao;
        } else {
            synchronized(this) {
                if(_systemMessageDao == null) {
                    _systemMessageDao = new SystemMessageDao_Impl(this);
                }
                return _systemMessageDao;
            }
        }
    }

    @Override
    public MainSystemMessageDao getMainSystemMessageDao() {
        if (_mainSystemMessageDao != null) {
            return _mainSystemMessageDao;
        } else {
            synchronized(this) {
                if(_mainSystemMessageDao == null) {
                    _mainSystemMessageDao = new MainSystemMessageDao_Impl(this);
                }
                return _mainSystemMessageDao;
            }
        }
    }

    @Override
    public SubSystemMessageDao getSubSystemMessageDao() {
        if (_subSystemMessageDao != null) {
            return _subSystemMessageDao;
        } else {
            synchronized(this) {
                if(_subSystemMessageDao == null) {
                    _subSystemMessageDao = new SubSystemMessageDao_Impl(this);
                }
                return _subSystemMessageDao;
            }
        }
    }

    @Override
    public AnnouceDao getAnnouceDao() {
        if (_annouceDao != null) {
            return _annouceDao;
        } else {
            synchronized(this) {
                if(_annouceDao == null) {
                    _annouceDao = new AnnouceDao_Impl(this);
                }
                return _annouceDao;
            }
        }
    }

    /**
     * Same once-only construction under this object's lock as the other getters, for
     * SignPayPushDao_Impl.
     */
    @Override
    public SignPayPushDao getSignPayPushDao() {
        if (_signPayPushDao != null) {
            return _signPayPushDao;
        } else {
            synchronized(this) {
                if(_signPayPushDao == null) {
                    _signPayPushDao = new SignPayPushDao_Impl(this);
                }
                return _signPayPushDao;
            }
        }
    }
}
