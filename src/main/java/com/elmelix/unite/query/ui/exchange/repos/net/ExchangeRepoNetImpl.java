/*
 * Network implementation of the exchange repository. Each call builds a full endpoint URL with
 * URLUtil.getTSUrl and hands it to RequestManger.post, together with the response class used to
 * parse the reply.
 */
package com.elmelix.unite.query.ui.exchange.repos.net;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.exchange.model.QueryCurrencyDtoData;
import com.elmelix.unite.query.ui.exchange.model.QueryExchangeModelData;
import com.elmelix.unite.query.ui.exchange.repos.ExchangeRepo;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.HashMap;

public class ExchangeRepoNetImpl implements ExchangeRepo {

    @Override
    public StateLiveData<QueryExchangeModelData> getCurrencyRate(HashMap<String, Object> param) {
        // The caller's map is sent as the request parameters; the view model fills in
        // basicCurrencyCode and targetCurrencyCode.
        String urlTSUrl = URLUtil.getTSUrl("/baseinfo/exchangeRate/getRate");
        return RequestManger.post(urlTSUrl, param, QueryExchangeModelData.class);
    }

    @Override
    public StateLiveData<QueryCurrencyDtoData> getBasicCurrency() {
        String url = URLUtil.getTSUrl("/baseinfo/exchangeRate/findAllBasicCurrency");
        // The currency-list request takes no parameters, so the post overload without a map is
        // used.
        return RequestManger.post(url, QueryCurrencyDtoData.class);
    }
}
