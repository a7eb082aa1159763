/*
 * SQLiteOpenHelper for the database sfsyncinfodb at schema version 1. Its one table, sfsynctable,
 * holds HTTP request data per message and user: host, headers, body, params, URL, request type and
 * two time values.
 */
package com.elmelix.unite.business.base.syncModel.dbcontrol;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade, which here leaves the schema as it is.
     */
    private static final int mVersion = 1;
    private static SQLiteDatabase.CursorFactory mFactory = null;
    private static final String mDatabasename = "sfsyncinfodb";
    public static final String TABLE_NAME = "sfsynctable";

    public SQLiteHelper(Context context) {
        this(context, mDatabasename, mFactory, mVersion);
    }

    public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
                        int version) {
        super(context, name, factory, version);
    }

    /**
     * Runs only when the database file is first created; IF NOT EXISTS keeps a repeated run from
     * failing on an existing table.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // With AUTOINCREMENT, SQLite never reuses an id, even after rows are deleted.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                "id INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL "
                + ", connTime INTEGER"
                + ", host VARCHAR"
                + ", headerMap VARCHAR"
                + ", bodyBytes VARCHAR"
                + ", paramsMap VARCHAR"
                + ", msgId VARCHAR"
                + ", username VARCHAR"
                + ", httptype INTEGER"
                + ", time INTEGER"
                + ", url VARCHAR"
                + ", hostKey VARCHAR"
                + " )";
        db.execSQL(sql);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
