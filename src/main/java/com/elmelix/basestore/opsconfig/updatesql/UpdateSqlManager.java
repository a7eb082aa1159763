/*
 * Holds one shared Room migration built for versions 1 to 2.
 */
package com.elmelix.basestore.opsconfig.updatesql;

import android.arch.persistence.room.migration.Migration;

public class UpdateSqlManager {

    public static Migration MIGRATION_1_2 = Migration_1_2.getInstance(1,2);
}
