/*
 * Maps PluginDBInfoBean objects to rows of the extra_plugin_info table and back through a Room
 * database. The constructor builds three adapters: one inserts, one deletes by id and one updates
 * by id. Each pairs a SQL string with a bind method that copies bean fields into numbered
 * placeholders. The write methods each run one adapter inside their own transaction and return new
 * row ids or affected-row counts. The two query methods run SELECT * for all rows or for one
 * pluginName, copy each row into a new bean by column name, and close the cursor and release the
 * pooled statement in a finally block.
 */
package com.elmelix.basestore.pluginstorge.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.elmelix.basestore.tables.PluginDBInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no state per call beyond the database and the three adapters, so one instance can serve
 * repeated calls.
 */
public class PluginStoreDao_Impl implements PluginStoreDao {
    /**
     * Owns every transaction and query here; the adapters are built against this same instance, so
     * their statements run inside the transactions opened on it.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter __insertionAdapterOfPluginDBInfoBean;
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfPluginDBInfoBean;
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfPluginDBInfoBean;

    /**
     * Only stores the database and builds the adapters; no SQL runs until a DAO method is called.
     */
    public PluginStoreDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPluginDBInfoBean = new EntityInsertionAdapter<PluginDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a conflicting row, such as a duplicate key under a unique
                // constraint, fail with an exception instead of replacing the existing row. nullif
                // turns an id of 0 into NULL, so a bean with id 0 is inserted without a
                // caller-chosen key. The column list fixes placeholder positions 1 to 14, which
                // bind must follow.
                return "INSERT OR ABORT INTO `extra_plugin_info`(`id`,`pluginName`,`titleName`,`pluginVersion`,`downloadUrl`,`md5`,`size`,`description`,`updateTime`,`jarSDcardPath`,`registerPlugin`,`classStartName`,`pluginStyle`,`categoryZhName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
                // Positions follow the column list exactly, with id at 1 and categoryZhName at 14;
                // reordering one side without the other writes fields into the wrong columns.
                stmt.bindLong(1, value.id);
                // Each String field goes through bindNull or bindString so a null reference
                // becomes SQL NULL; the numeric fields are bound as longs with no null check.
                if (value.pluginName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.pluginName);
                }

                if (value.titleName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.titleName);
                }

                stmt.bindLong(4, value.pluginVersion);
                if (value.downloadUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.downloadUrl);
                }

                if (value.md5 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.md5);
                }

                if (value.size == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.size);
                }

                if (value.description == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.description);
                }

                stmt.bindLong(9, value.updateTime);
                if (value.jarSDcardPath == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.jarSDcardPath);
                }

                stmt.bindLong(11, value.registerPlugin);
                if (value.classStartName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.classStartName);
                }

                stmt.bindLong(13, value.pluginStyle);
                if (value.categoryZhName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.categoryZhName);
                }

            }
        };
        this.__deletionAdapterOfPluginDBInfoBean = new EntityDeletionOrUpdateAdapter<PluginDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                // Matches on id only, so a bean whose other fields are stale still removes its
                // row; an id with no row deletes nothing.
                return "DELETE FROM `extra_plugin_info` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfPluginDBInfoBean = new EntityDeletionOrUpdateAdapter<PluginDBInfoBean>(__db) {
            @Override
            public String createQuery() {
                // Overwrites every column from the bean, nulls included, so a partly filled bean
                // blanks the fields it lacks. Placeholder 15 selects the row by the same id that
                // placeholder 1 writes back, so the key itself stays unchanged.
                return "UPDATE OR ABORT `extra_plugin_info` SET `id` = ?,`pluginName` = ?,`titleName` = ?,`pluginVersion` = ?,`downloadUrl` = ?,`md5` = ?,`size` = ?,`description` = ?,`updateTime` = ?,`jarSDcardPath` = ?,`registerPlugin` = ?,`classStartName` = ?,`pluginStyle` = ?,`categoryZhName` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PluginDBInfoBean value) {
                stmt.bindLong(1, value.id);
                if (value.pluginName == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.pluginName);
                }

                if (value.titleName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.titleName);
                }

                stmt.bindLong(4, value.pluginVersion);
                if (value.downloadUrl == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.downloadUrl);
                }

                if (value.md5 == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.md5);
                }

                if (value.size == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.size);
                }

                if (value.description == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.description);
                }

                stmt.bindLong(9, value.updateTime);
                if (value.jarSDcardPath == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.jarSDcardPath);
                }

                stmt.bindLong(11, value.registerPlugin);
                if (value.classStartName == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.classStartName);
                }

                stmt.bindLong(13, value.pluginStyle);
                if (value.categoryZhName == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.categoryZhName);
                }

                // Same id as position 1, used for the WHERE clause; with id 2 the statement
                // rewrites row 2 and leaves its id as 2.
                stmt.bindLong(15, value.id);
            }
        };
    }

    @Override
    public Long insertItem(PluginDBInfoBean bean) {
        // The transaction is marked successful only after the insert returns. If insertAndReturnId
        // throws, for example on an ABORT conflict, endTransaction in finally runs without that
        // mark and rolls back, and the exception reaches the caller.
        this.__db.beginTransaction();

        Long insertedId;
        try {
            // Returns SQLite's row id of the inserted row, boxed into the Long result.
            long _result = this.__insertionAdapterOfPluginDBInfoBean.insertAndReturnId(bean);
            this.__db.setTransactionSuccessful();
            insertedId = _result;
        } finally {
            this.__db.endTransaction();
        }

        return insertedId;
    }

    @Override
    public Long[] insertItems(List<PluginDBInfoBean> bean) {
        this.__db.beginTransaction();

        Long[] insertedIds;
        try {
            // Returns one row id per bean in list order, so two beans give an array of two ids,
            // and an empty list gives an empty array. Because every insert shares this
            // transaction, one failing bean rolls back the whole batch.
            Long[] _result = this.__insertionAdapterOfPluginDBInfoBean.insertAndReturnIdsArrayBox(bean);
            this.__db.setTransactionSuccessful();
            insertedIds = _result;
        } finally {
            this.__db.endTransaction();
        }

        return insertedIds;
    }

    @Override
    public int deleteItem(PluginDBInfoBean bean) {
        this.__db.beginTransaction();

        int deletedCount;
        try {
            // handle binds the bean's id, runs the DELETE and returns the number of rows whose id
            // matched, or 0 when none did.
            int _total = 0 + this.__deletionAdapterOfPluginDBInfoBean.handle(bean);
            this.__db.setTransactionSuccessful();
            deletedCount = _total;
        } finally {
            this.__db.endTransaction();
        }

        return deletedCount;
    }

    @Override
    public int updateItem(PluginDBInfoBean bean) {
        this.__db.beginTransaction();

        int updatedCount;
        try {
            // Returns the number of rows whose id matched the bean; 0 means nothing was written,
            // and the insert path is not tried.
            int _total = 0 + this.__updateAdapterOfPluginDBInfoBean.handle(bean);
            this.__db.setTransactionSuccessful();
            updatedCount = _total;
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    @Override
    public int updateItems(List<PluginDBInfoBean> beans) {
        this.__db.beginTransaction();

        int updatedCount;
        try {
            // handleMultiple runs the update once per bean and sums the counts. Updating three
            // beans where one has no stored row returns 2, and all updates commit or roll back
            // together.
            int _total = 0 + this.__updateAdapterOfPluginDBInfoBean.handleMultiple(beans);
            this.__db.setTransactionSuccessful();
            updatedCount = _total;
        } finally {
            this.__db.endTransaction();
        }

        return updatedCount;
    }

    @Override
    public List<PluginDBInfoBean> queryAll() {
        String _sql = "select * from extra_plugin_info";
        // acquire hands out a pooled query object sized for zero arguments; it must be given back
        // with release, which the finally block does.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);

        List<PluginDBInfoBean> items;
        try {
            // Column positions are looked up once by name before the loop, so the mapping does not
            // depend on column order in SELECT *. A missing column throws IllegalArgumentException
            // before any row is read, and the finally block still closes the cursor.
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfPluginName = _cursor.getColumnIndexOrThrow("pluginName");
            int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
            int _cursorIndexOfPluginVersion = _cursor.getColumnIndexOrThrow("pluginVersion");
            int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
            int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            int _cursorIndexOfJarSDcardPath = _cursor.getColumnIndexOrThrow("jarSDcardPath");
            int _cursorIndexOfRegisterPlugin = _cursor.getColumnIndexOrThrow("registerPlugin");
            int _cursorIndexOfClassStartName = _cursor.getColumnIndexOrThrow("classStartName");
            int _cursorIndexOfPluginStyle = _cursor.getColumnIndexOrThrow("pluginStyle");
            int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
            // Presized to the row count; a table with no rows yields an empty list rather than
            // null.
            List<PluginDBInfoBean> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PluginDBInfoBean _item = new PluginDBInfoBean();
                // Each row gets a fresh bean, so list entries never share state; String columns
                // holding NULL come back as null references.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.pluginName = _cursor.getString(_cursorIndexOfPluginName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.pluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                _item.size = _cursor.getString(_cursorIndexOfSize);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.jarSDcardPath = _cursor.getString(_cursorIndexOfJarSDcardPath);
                _item.registerPlugin = _cursor.getInt(_cursorIndexOfRegisterPlugin);
                _item.classStartName = _cursor.getString(_cursorIndexOfClassStartName);
                _item.pluginStyle = _cursor.getInt(_cursorIndexOfPluginStyle);
                _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
                _result.add(_item);
            }

            items = _result;
        } finally {
            // Runs even when mapping threw, so the cursor is closed and the pooled statement
            // returned on every path.
            _cursor.close();
            _statement.release();
        }

        return items;
    }

    @Override
    public List<PluginDBInfoBean> queryListByName(String name) {
        String _sql = "select * from extra_plugin_info where pluginName = ?";
        // One argument slot, filled below, for the pluginName placeholder.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null name is bound as SQL NULL; since pluginName = NULL is never true in SQL, such a
        // call returns an empty list.
        if (name == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, name);
        }

        // Rows are mapped the same way as in queryAll; every row sharing the name is returned, in
        // the order the database yields them.
        Cursor _cursor = this.__db.query(_statement);

        List<PluginDBInfoBean> items;
        try {
            int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            int _cursorIndexOfPluginName = _cursor.getColumnIndexOrThrow("pluginName");
            int _cursorIndexOfTitleName = _cursor.getColumnIndexOrThrow("titleName");
            int _cursorIndexOfPluginVersion = _cursor.getColumnIndexOrThrow("pluginVersion");
            int _cursorIndexOfDownloadUrl = _cursor.getColumnIndexOrThrow("downloadUrl");
            int _cursorIndexOfMd5 = _cursor.getColumnIndexOrThrow("md5");
            int _cursorIndexOfSize = _cursor.getColumnIndexOrThrow("size");
            int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
            int _cursorIndexOfUpdateTime = _cursor.getColumnIndexOrThrow("updateTime");
            int _cursorIndexOfJarSDcardPath = _cursor.getColumnIndexOrThrow("jarSDcardPath");
            int _cursorIndexOfRegisterPlugin = _cursor.getColumnIndexOrThrow("registerPlugin");
            int _cursorIndexOfClassStartName = _cursor.getColumnIndexOrThrow("classStartName");
            int _cursorIndexOfPluginStyle = _cursor.getColumnIndexOrThrow("pluginStyle");
            int _cursorIndexOfCategoryZhName = _cursor.getColumnIndexOrThrow("categoryZhName");
            List<PluginDBInfoBean> _result = new ArrayList<>(_cursor.getCount());

            while(_cursor.moveToNext()) {
                PluginDBInfoBean _item = new PluginDBInfoBean();
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.pluginName = _cursor.getString(_cursorIndexOfPluginName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.pluginVersion = _cursor.getInt(_cursorIndexOfPluginVersion);
                _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
                _item.md5 = _cursor.getString(_cursorIndexOfMd5);
                _item.size = _cursor.getString(_cursorIndexOfSize);
                _item.description = _cursor.getString(_cursorIndexOfDescription);
                _item.updateTime = _cursor.getLong(_cursorIndexOfUpdateTime);
                _item.jarSDcardPath = _cursor.getString(_cursorIndexOfJarSDcardPath);
                _item.registerPlugin = _cursor.getInt(_cursorIndexOfRegisterPlugin);
                _item.classStartName = _cursor.getString(_cursorIndexOfClassStartName);
                _item.pluginStyle = _cursor.getInt(_cursorIndexOfPluginStyle);
                _item.categoryZhName = _cursor.getString(_cursorIndexOfCategoryZhName);
                _result.add(_item);
            }

            items = _result;
        } finally {
            _cursor.close();
            _statement.release();
        }

        return items;
    }
}
