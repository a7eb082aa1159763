/*
 * Defines a Room migration object for a version pair chosen by the caller; its private constructor
 * means instances come only from the static getInstance factory.
 */
package com.elmelix.basestore.opsconfig.updatesql;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.migration.Migration;
import android.support.annotation.NonNull;

public class Migration_1_2 extends Migration {
    private Migration_1_2(int statVersion, int endVersion) {
        super(statVersion, endVersion);
    }


    public static Migration getInstance(int statVersion, int endVersion){
        return new Migration_1_2(statVersion, endVersion);
    }

    @Override
    public void migrate(@NonNull SupportSQLiteDatabase supportSQLiteDatabase) {
    }
}
