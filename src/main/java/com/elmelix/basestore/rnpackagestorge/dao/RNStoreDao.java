/*
 * Read queries on react_package_info, added to whatever BaseDao gives for RNDBInfoBean.
 */
package com.elmelix.basestore.rnpackagestorge.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Query;

import com.elmelix.basestore.base.helper.BaseDao;
import com.elmelix.basestore.tables.RNDBInfoBean;

import java.util.List;

/**
 * DESCRIPTION: RN文件版本信息数据接口
 */

@Dao
public interface RNStoreDao extends BaseDao<RNDBInfoBean> {
    @Query("select * from react_package_info")
    List<RNDBInfoBean> queryAll();

    /**
     * Matches rnName exactly and returns every row with that name, or an empty list. A null param
     * finds nothing, since = NULL is never true in SQL.
     */
    @Query("select * from react_package_info where rnName = :param")
    List<RNDBInfoBean> queryListByName(String param);

}
