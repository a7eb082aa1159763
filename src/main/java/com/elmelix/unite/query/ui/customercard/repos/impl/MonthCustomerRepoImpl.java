/*
 * Implements the monthly card lookup as one POST to the getPayUser endpoint. It returns the
 * StateLiveData from RequestManger, typed as FavoriteCustomerInfo.
 */
package com.elmelix.unite.query.ui.customercard.repos.impl;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.Constants;
import com.elmelix.unite.query.ui.customercard.model.FavoriteCustomerInfo;
import com.elmelix.unite.query.ui.customercard.model.QueryCusCardDto;
import com.elmelix.unite.query.ui.customercard.repos.MonthCustomerRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class MonthCustomerRepoImpl implements MonthCustomerRepo {

    @Override
    public StateLiveData<FavoriteCustomerInfo> getPayUser(QueryCusCardDto dto) {
        // The dto becomes a Gson JSON string, then bytes in the platform default charset, which is
        // UTF-8 on Android.
        return RequestManger.post(URLUtil.getTSUrl(Constants.HTTP.getPayUser),
                JsonConverter.getGson().toJson(dto).getBytes(), FavoriteCustomerInfo.class);
    }
}
