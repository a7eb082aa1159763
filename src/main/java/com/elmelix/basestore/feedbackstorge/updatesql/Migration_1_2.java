/*
 * Declares an upgrade step between two schema versions whose migrate body does nothing, so any
 * database upgraded through it keeps its tables exactly as they were.
 */
package com.elmelix.basestore.feedbackstorge.updatesql;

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
    }
}
