/*
 * Room migration from version 1 to 2; rows that already exist get NULL in the new column because
 * it has no default.
 */
package com.elmelix.basestore.rnpackagestorge.upgrade;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * Adds the categoryZhName column to react_package_info (version 1 to 2).
 */
public class RNDatabaseUpgrade1_2  extends Migration {
    public RNDatabaseUpgrade1_2() {
        super(1, 2);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // endTransaction in finally commits only if setTransactionSuccessful ran; if the ALTER
        // throws, the change is rolled back and the exception propagates.
        try {
            database.beginTransaction();
            database.execSQL("ALTER TABLE `react_package_info` ADD COLUMN `categoryZhName` TEXT");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
