/*
 * Implements the four scattered customer queries as POST requests that differ only in endpoint
 * path and response class. Each public method passes its path, dto and type to post. post builds
 * the full URL with URLUtil.getTSUrl, serialises the dto to JSON with the Gson from JsonConverter,
 * and returns the StateLiveData from RequestManger for that type.
 */
package com.elmelix.unite.query.ui.customercard.repos.impl;

import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.Constants;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailData;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDetailDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusDto;
import com.elmelix.unite.query.ui.customercard.model.ScatteredCusRespData;
import com.elmelix.unite.query.ui.customercard.repos.ScatteredCusRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class ScatteredCusRepoImpl implements ScatteredCusRepo {

    @Override
    public StateLiveData<ScatteredCusRespData> querySpecialCusts(ScatteredCusDto dto) {
        return post(Constants.HTTP.querySpecialCusts, dto, ScatteredCusRespData.class);
    }

    @Override
    public StateLiveData<ScatteredCusRespData> queryAmendCusts(ScatteredCusDto dto) {
        return post(Constants.HTTP.queryAmendCusts, dto, ScatteredCusRespData.class);
    }

    @Override
    public StateLiveData<ScatteredCusDetailData> querySpecialCustDetail(ScatteredCusDetailDto dto) {
        return post(Constants.HTTP.querySpecialCustDetail, dto, ScatteredCusDetailData.class);
    }

    @Override
    public StateLiveData<ScatteredCusDetailData> queryAmendsCustDetail(ScatteredCusDetailDto dto) {
        return post(Constants.HTTP.queryAmendsCustDetail, dto, ScatteredCusDetailData.class);
    }

    /**
     * Taking dto as Object lets ScatteredCusDto and ScatteredCusDetailDto share this method; clazz
     * sets the type the response is read into.
     */
    private static <T> StateLiveData<T> post(String path, Object dto, Class<T> clazz) {
        // Each call makes a new request and returns its own StateLiveData; nothing is cached here.
        return RequestManger.post(URLUtil.getTSUrl(path), JsonConverter.getGson().toJson(dto).getBytes(), clazz);
    }
}
