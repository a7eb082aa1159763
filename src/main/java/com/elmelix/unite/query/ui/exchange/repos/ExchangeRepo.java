/*
 * Data source for the exchange screen. Each method returns a StateLiveData that later delivers a
 * state flag, a result and a message, so callers observe it rather than receiving values directly.
 */
package com.elmelix.unite.query.ui.exchange.repos;

import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDtoData;
import com.elmelix.unite.query.ui.exchange.model.QueryExchangeModelData;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.HashMap;

public interface ExchangeRepo {

    /**
     * 查询汇率
     */
    StateLiveData<QueryExchangeModelData> getCurrencyRate(HashMap<String, Object> param);

    /**
     * 获取货币列表
     */
    StateLiveData<QueryCurrencyDtoData> getBasicCurrency();
}
