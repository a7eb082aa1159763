/*
 * Wraps the limited-goods list returned by queryLimit; each entry is a LimitRespStateViewBean, so
 * every row carries its own show flag.
 */
package com.elmelix.unite.query.ui.limit.model;

import java.util.List;

/**
 * 限货列表实体对象
 */
public class LimitRespData {
    private List<LimitRespStateViewBean> datas;

    public List<LimitRespStateViewBean> getDatas() {
        return datas;
    }

    public void setDatas(List<LimitRespStateViewBean> datas) {
        this.datas = datas;
    }

}
