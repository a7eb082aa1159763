/*
 * Holds one DatabaseHelper for the statistics file sf_app_stat.db at schema version 1 and hands it
 * out through a lazily created, process-wide instance.
 */
package com.sf.appupdater.stat.db;

import android.content.Context;

/**
 * The one statistics database of the process.
 */
public final class DBManager {
    private static final String DB_NAME = "sf_app_stat.db";
    private static final int DB_VERSION = 1;
    private static volatile DBManager sInstance;
    private final DatabaseHelper helper;

    private DBManager(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext(), DB_NAME, DB_VERSION);
    }

    /**
     * Double-checked locking on the volatile field creates the instance once even when threads
     * race; only the first caller's context is used, reduced to the application context so no
     * activity is retained.
     */
    public static DBManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (DBManager.class) {
                if (sInstance == null) {
                    sInstance = new DBManager(context);
                }
            }
        }
        return sInstance;
    }

    public DatabaseHelper getDBHelper() {
        return helper;
    }

    public boolean aboveMemThreshold() {
        return helper.aboveMemThreshold();
    }
}
