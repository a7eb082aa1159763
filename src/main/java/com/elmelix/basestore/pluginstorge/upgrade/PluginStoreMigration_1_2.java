/*
 * Room migration that adds a nullable TEXT column titleName to the extra_plugin_info table. The
 * private constructor leaves getInstance as the only way to build one, for any version pair.
 */
package com.elmelix.basestore.pluginstorge.upgrade;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * 升级的时候修改部分字段
 * 新增了一列 titleName
 */
public class PluginStoreMigration_1_2 extends Migration {

    private PluginStoreMigration_1_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public static Migration getInstance(int startVersion, int endVersion) {
        return new PluginStoreMigration_1_2(startVersion, endVersion);
    }


    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            String sql = "ALTER TABLE `extra_plugin_info` ADD COLUMN `titleName` TEXT";
            database.execSQL(sql);
            // Reached only if execSQL returned. If the column already exists the ALTER throws, and
            // endTransaction below then rolls back instead of committing.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
