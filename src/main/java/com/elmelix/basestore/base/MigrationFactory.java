package com.elmelix.basestore.base;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

import com.elmelix.basestore.utils.BaseStoreLogUtils;

/**
 * Subclasses override getMigrations to return their migrations. The default is a shared empty
 * array.
 */
public abstract class MigrationFactory {
    private static final Migration[] DEFAULT_MIGRATIONS = {
    };

    /**
     * Creates the migration.对数据库升级的几个方法，migrate中完成，该方法的基本实现，负责再在不同版本启动时仅运行增量的sql
     *
     * @param startVersion The start version of the migration.
     * @param endVersion   The end version of the db.
     * @param sqls         The migration sql.
     * @return The migration entity.
     */
    protected Migration getMigration(final int startVersion, final int endVersion, final String... sqls) {
        // Returns null when there is no SQL, so callers must filter null out before handing
        // migrations to Room.
        if (sqls == null || sqls.length == 0) {
            return null;
        }
        return new Migration(startVersion, endVersion) {
            @Override
            public void migrate(@NonNull SupportSQLiteDatabase database) {
                String sql = "";
                // All statements run in one transaction. If any fails, setTransactionSuccessful is
                // skipped and endTransaction rolls back every statement. The exception is logged,
                // then rethrown.
                try {
                    database.beginTransaction();
                    for (String s : sqls) {
                        // Tracks the current statement so the log names the one that failed.
                        sql = s;
                        database.execSQL(s);
                    }
                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    BaseStoreLogUtils.d("%s", e.getLocalizedMessage()
                            + ", startVersion:::" + startVersion
                            + ", endVersion:::" + endVersion
                            + ", sql:::" + sql);
                    throw e;
                } finally {
                    database.endTransaction();
                }
            }
        };
    }

    /**
     * Creates all the migrations.
     *
     * @return The array of all the migrations.
     */
    public Migration[] getMigrations() {
        return DEFAULT_MIGRATIONS;
    }
}
