/*
 * Declares the version 1 to 2 upgrade that discards announce_info_table and creates it again,
 * empty, with the listed columns, so any rows stored in it are lost.
 */
package com.elmelix.basestore.localstorge.updatesql;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public class Migration_1_2 extends Migration {

    private Migration_1_2(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    public static Migration getInstance(int startVersion, int endVersion) {
        return new Migration_1_2(startVersion,endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase database) {
        // 重新创建通知信息表
         try {
            // Drop and create run in one transaction: if the CREATE throws, endTransaction runs
            // without the success mark and the old table comes back rather than being left
            // missing.
            database.beginTransaction();
            database.execSQL("DROP TABLE IF EXISTS announce_info_table");
            database.execSQL("CREATE TABLE IF NOT EXISTS `announce_info_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msgId` TEXT, `content` TEXT, `title` TEXT, `msgTime` INTEGER NOT NULL, `username` TEXT, `readSign` INTEGER NOT NULL)");
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();

        }

    }
}
