/*
 * Stores upload jobs in one SQLite table. log_tag, msg_tag, state and file_path are columns for
 * filtering, and the full bean is kept as Gson JSON. Every method is synchronized on the dao, so
 * calls from different threads are serialized. State changes must go through updateState so the
 * column and the JSON copy stay in step.
 */
package com.sf.andlib.log.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The upload queue of log zips (database log_upload.db, one row per zip, the bean kept as JSON).
 */
public class LogUploadDao extends SQLiteOpenHelper {
    private static final String TABLE = "log_upload";
    private final Gson mGson = new Gson();

    public LogUploadDao(Context context) {
        super(context, "log_upload.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, log_tag TEXT, msg_tag TEXT,"
                + " state INTEGER, file_path TEXT, bean TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Rows are inserted one by one with no transaction, so a failure midway leaves the earlier
     * rows stored; each bean gets its new row id, or -1 if its insert failed.
     */
    public synchronized void add(List<LogUploadBean> beans) {
        SQLiteDatabase db = getWritableDatabase();
        for (LogUploadBean bean : beans) {
            ContentValues values = new ContentValues();
            values.put("log_tag", bean.logTag);
            values.put("msg_tag", bean.msgTag);
            values.put("state", bean.state);
            values.put("file_path", bean.filePath);
            values.put("bean", mGson.toJson(bean));
            bean.id = db.insert(TABLE, null, values);
        }
    }

    /**
     * Zip paths of the log's rows that were not uploaded.
     */
    public synchronized List<String> queryUnsuccPath(String logTag) {
        List<String> paths = new ArrayList<>();
        // Any state other than uploaded matches, so waiting and failed rows are both listed.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"file_path"}, "log_tag = ? AND state != ?",
                new String[]{logTag, String.valueOf(LogUploadBean.STATE_UPLOADED)}, null, null, null);
        try {
            while (c.moveToNext()) {
                paths.add(c.getString(0));
            }
        } finally {
            c.close();
        }
        return paths;
    }

    /**
     * Removes only the rows; the zip files at their paths stay on disk.
     */
    public synchronized void deleteUnsucc(String logTag) {
        getWritableDatabase().delete(TABLE, "log_tag = ? AND state != ?",
                new String[]{logTag, String.valueOf(LogUploadBean.STATE_UPLOADED)});
    }

    public synchronized List<LogUploadBean> queryWaiting() {
        List<LogUploadBean> beans = new ArrayList<>();
        // Ordered by id, so zips go up in the order they were queued.
        Cursor c = getReadableDatabase().query(TABLE, new String[]{"id", "bean"}, "state = ?",
                new String[]{String.valueOf(LogUploadBean.STATE_WAITING)}, null, null, "id");
        try {
            while (c.moveToNext()) {
                LogUploadBean bean = mGson.fromJson(c.getString(1), LogUploadBean.class);
                // add serializes the bean before inserting it, so the id inside the JSON is the
                // pre-insert value and the column must win.
                bean.id = c.getLong(0);
                beans.add(bean);
            }
        } finally {
            c.close();
        }
        return beans;
    }

    public synchronized void updateState(LogUploadBean bean, int state) {
        // Also changes the passed bean, then rewrites both the state column and the JSON so later
        // reads agree.
        bean.state = state;
        ContentValues values = new ContentValues();
        values.put("state", state);
        values.put("bean", mGson.toJson(bean));
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(bean.id)});
    }
}
