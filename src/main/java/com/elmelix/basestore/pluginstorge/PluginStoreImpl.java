/*
 * Supplies the plugin store's database file name and the two migration objects held by
 * UpdatePluginStoreManager, through the IDbService contract that the helper base consumes.
 */
package com.elmelix.basestore.pluginstorge;

import android.arch.persistence.room.migration.Migration;

import com.elmelix.basestore.base.helper.IDbService;
import com.elmelix.basestore.pluginstorge.upgrade.UpdatePluginStoreManager;

public class PluginStoreImpl implements IDbService {
    @Override
    public Migration[] getMigrations() {
        return new Migration[]{UpdatePluginStoreManager.MIGRATION_1_2, UpdatePluginStoreManager.MIGRATION_2_3};
    }

    @Override
    public String getDbName() {
        return "pluginlist_room.db";
    }
}
