/*
 * Opens a named SQLite database read-only from the app's database directory on first use and runs
 * raw queries on it for subclasses. The handle is cached in mDatabase and reused by later queries.
 */
package com.elmelix.taskhistory.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * 小件员任务数据库基类
 *
 */
public class BaseDbHelper {

    private SQLiteDatabase mDatabase;
    private Context mContext;
    private String mDbName;

    protected BaseDbHelper(Context context, String dbName) {
        mContext = context;
        mDbName = dbName;
    }

    /**
     * Opens the database lazily; a missing file throws inside the try, is logged, and yields false
     * instead of propagating.
     */
    private boolean openDb() {
        try {
            if (mDatabase == null) {
                File dbFile = mContext.getDatabasePath(mDbName);
                if(dbFile!= null && dbFile.exists()){
                    mDatabase = SQLiteDatabase.openDatabase(dbFile.getPath(),null,SQLiteDatabase.NO_LOCALIZED_COLLATORS|SQLiteDatabase.OPEN_READONLY);
                }else{
                    throw new RuntimeException("dbFile not exist!!!");
                }

            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns null when the database cannot be opened, so each caller must check the cursor before
     * reading.
     */
    protected Cursor query(String sql, String[] selectionArgs) {
        if (openDb()) {
            return mDatabase.rawQuery(sql, selectionArgs);
        }
        return null;
    }

    protected void closeCursor(Cursor cursor) {
        // A null cursor is skipped, and a failure while closing is only logged.
        if (cursor != null) {
            try {
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
