/*
 * Declares Room read queries over extra_plugin_info, on top of the shared BaseDao operations for
 * PluginDBInfoBean rows.
 */
package com.elmelix.basestore.pluginstorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.PluginDBInfoBean;

import java.util.List;

@Dao
public interface PluginStoreDao extends BaseDao<PluginDBInfoBean> {

    @Query("select * from extra_plugin_info")
    List<PluginDBInfoBean> queryAll();

    /**
     * Exact, case-sensitive match on pluginName; it returns a list because the schema does not
     * make names unique.
     */
    @Query("select * from extra_plugin_info where pluginName = :param")
    List<PluginDBInfoBean> queryListByName(String param);
}
