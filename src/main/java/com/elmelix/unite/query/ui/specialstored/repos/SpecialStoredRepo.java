package com.elmelix.unite.query.ui.specialstored.repos;

import com.elmelix.unite.query.ui.specialstored.model.SpecialStoreAddrDto;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.List;

/**
 * 特殊订单仓库接口
 */

public interface SpecialStoredRepo {
    /**
     * 获取特种订单仓库
     */
    StateLiveData<List<String>> querySpecialStored(SpecialStoreAddrDto dto);
}
