/*
 * Holds the single shared migration object for the version 1 to 2 step, built when this class
 * loads.
 */
package com.elmelix.basestore.feedbackstorge.updatesql;

import android.arch.persistence.room.migration.Migration;

public class UpdateSqlManager {

    public static Migration MIGRATION_1_2 = Migration_1_2.getInstance(1, 2);
}
