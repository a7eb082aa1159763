/*
 * Holds the two plugin-store migrations as shared static instances, chaining version 1 to 2 and
 * then 2 to 3.
 */
package com.elmelix.basestore.pluginstorge.upgrade;

import android.arch.persistence.room.migration.Migration;

public class UpdatePluginStoreManager {


    /**
     * 数据库升级相关的，升级逻辑可以有好多个
     * migrate 1 2,2 3
     */
    public static Migration MIGRATION_1_2 = PluginStoreMigration_1_2.getInstance(1, 2);

    public static Migration MIGRATION_2_3 = PluginStoreMigration_2_3.getInstance(2, 3);
}
