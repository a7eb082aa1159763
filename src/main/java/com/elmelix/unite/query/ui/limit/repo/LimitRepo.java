package com.elmelix.unite.query.ui.limit.repo;

import com.elmelix.unite.query.ui.limit.model.LimitCountryRespData;
import com.elmelix.unite.query.ui.limit.model.LimitDto;
import com.elmelix.unite.query.ui.limit.model.LimitRespData;
import com.elmelix.unite.query.wrapper.StateLiveData;

/**
 * 请求仓库
 */
public interface LimitRepo {

    /**
     * 查询限货信息
     *
     * @param condition 查询条件
     */
    StateLiveData<LimitRespData> queryLimit(LimitDto condition);

    /**
     * 查询目的地国家
     */
    StateLiveData<LimitCountryRespData> queryLimitCountry();
}
