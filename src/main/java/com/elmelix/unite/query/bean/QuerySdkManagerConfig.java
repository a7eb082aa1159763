/*
 * Declares what the query code needs from its host: user info, address tree data with a way to
 * fetch one node's children, product group codes for a destination city, an all-area permission
 * flag, and province, city and county location lists.
 */
package com.elmelix.unite.query.bean;

import com.elmelix.unite.baseplugin.BasePluginUserInfo;

import java.util.List;

public interface QuerySdkManagerConfig {

    BasePluginUserInfo getBaseUseInfo();

    /**
     * 获取面单区域路由数据
     */
    List<QueryTreeDetail> getTreeDetailList(String cityCode, String customerAgingModel);

    /**
     * Takes an existing QueryTreeDetail node, so children are fetched per node on demand rather
     * than as one whole tree.
     */
    List<QueryTreeDetail> getSubTreeDetailList(QueryTreeDetail treeDetail);

    List<String> getProductGroupCodeListByDestCityCode(String destCityCode);

    /**
     * 获取是否有查询全部地址权限
     */
    boolean isFullAreaStatus();
    /**
     * 获取省数据
     */
    List<QueryLocation> getProvinceList();

    /**
     * 获取市数据
     */
    List<QueryLocation> getCityList(long id, String cityCode);

    /**
     * 获取区县数据
     */
    List<QueryLocation> getCountyList(long id, String cityCode);
}
