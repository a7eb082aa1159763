/*
 * Room migration that adds a nullable TEXT column categoryZhName to extra_plugin_info. It is built
 * like the titleName migration: a private constructor, a getInstance factory and one ALTER run in
 * its own transaction.
 */
package com.elmelix.basestore.pluginstorge.upgrade;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

/**
 * 数据库升级代码
 *
 * 参照{@link PluginStoreMigration_1_2}
 * */
public class PluginStoreMigration_2_3 extends Migration {

    private PluginStoreMigration_2_3(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public static Migration getInstance(int startVersion, int endVersion) {
        return new PluginStoreMigration_2_3(startVersion, endVersion);
    }


    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        try {
            database.beginTransaction();
            String sql = "ALTER TABLE `extra_plugin_info` ADD COLUMN `categoryZhName` TEXT";
            database.execSQL(sql);
            database.setTransactionSuccessful();
        } finally {
            // Runs even when execSQL throws, so a failed ALTER is rolled back and no transaction
            // is left open.
            database.endTransaction();
        }
    }
}
