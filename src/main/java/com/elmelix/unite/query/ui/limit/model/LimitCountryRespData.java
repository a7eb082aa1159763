/*
 * Wraps the destination-country list that LimitRepoImpl.queryLimitCountry asks RequestManger.post
 * to produce as this class.
 */
package com.elmelix.unite.query.ui.limit.model;

import java.util.List;

/**
 * 目的地国家列表实体对象
 */
public class LimitCountryRespData {
    /**
     * Stays null until setDatas runs.
     */
    private List<LimitCountryResp> datas;

    public List<LimitCountryResp> getDatas() {
        return datas;
    }

    public void setDatas(List<LimitCountryResp> datas) {
        this.datas = datas;
    }
}
