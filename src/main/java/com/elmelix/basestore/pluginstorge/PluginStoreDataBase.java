/*
 * Declares the Room database at schema version 3 over the single extra_plugin_info entity table,
 * exposing its DAO through an abstract getter that Room implements.
 */
package com.elmelix.basestore.pluginstorge;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.RoomDatabase;

import com.elmelix.basestore.pluginstorge.dao.PluginStoreDao;
import com.elmelix.basestore.tables.PluginDBInfoBean;

@Database(entities = {PluginDBInfoBean.class }, version = 3, exportSchema = false)
public abstract class PluginStoreDataBase extends RoomDatabase {
    public abstract PluginStoreDao getPluginStoreDao();
}
