/*
 * SQLite open helper for the events database. It also reports whether the database file has
 * reached a size limit.
 */
package com.sf.appupdater.stat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

public class DatabaseHelper extends SQLiteOpenHelper {

  private static final long THRESHOLD = 32 * 1024 * 1024L;

  private File dbFile;

  public DatabaseHelper(Context context, String name, int version) {
    super(context, name, null, version);
    dbFile = context.getDatabasePath(name);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    EventDao.createTable(db);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    // Any version change drops the events table, so queued events are lost on upgrade.
    EventDao.dropTable(db);
    onCreate(db);
  }

  public boolean aboveMemThreshold() {
    // A missing database file counts as over the threshold.
    if (!dbFile.exists()) {
      return true;
    }
    // The limit is the smaller of free space and 32 MiB. With 10 MiB usable, a 10 MiB file already
    // counts as above it.
    long threshold = Math.min(dbFile.getUsableSpace(), THRESHOLD);
    return dbFile.length() >= threshold;
  }
}
