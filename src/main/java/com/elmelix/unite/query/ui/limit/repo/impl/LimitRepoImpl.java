/*
 * Implements the two limited-goods requests against paths built by URLUtil.getTSUrl, and returns
 * whatever RequestManger.post yields as StateLiveData. queryLimit turns the condition into Gson
 * JSON and posts its bytes. queryLimitCountry posts a map whose single key, srcCityCode, comes
 * from the department code in the current station config. Any exception while that map is built or
 * posted is logged, and the method returns null, so callers must handle a null result.
 */
package com.elmelix.unite.query.ui.limit.repo.impl;

import com.elmelix.unite.baseplugin.util.BaseLogUtils;
import com.elmelix.unite.baseplugin.util.BaseN;
import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.QuerySdkManager;
import com.elmelix.unite.query.ui.limit.model.LimitCountryRespData;
import com.elmelix.unite.query.ui.limit.model.LimitDto;
import com.elmelix.unite.query.ui.limit.model.LimitRespData;
import com.elmelix.unite.query.ui.limit.repo.LimitRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.util.HashMap;

/**
 * 请求仓库实现
 */
public class LimitRepoImpl implements LimitRepo {

    @Override
    public StateLiveData<LimitRespData> queryLimit(LimitDto condition) {
        String json = JsonConverter.getGson().toJson(condition);
        // getBytes() uses the platform default charset, which is UTF-8 on Android, so non-ASCII
        // text in the condition is sent as UTF-8.
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/expressStandard/findExpressStandards"), json.getBytes(), LimitRespData.class);
    }

    @Override
    public StateLiveData<LimitCountryRespData> queryLimitCountry() {
        try {
            HashMap<String, Object> map = new HashMap<>();
            // A null anywhere along the QuerySdkManager-to-getDeptCode chain throws here, and the
            // catch below handles it. BaseN.getCityCodeString's result is sent unchanged as
            // srcCityCode.
            map.put("srcCityCode", BaseN.getCityCodeString(QuerySdkManager.getInstance().getStationConfig().getBaseUseInfo().getDeptCode()));
            return RequestManger.post(URLUtil.getTSUrl("/baseinfo/expressStandard/findDesCountryList"), map, LimitCountryRespData.class);
        } catch (Exception e) {
            BaseLogUtils.e(e);
        }
        // Reached only after an exception, and it returns null rather than an empty StateLiveData.
        return null;
    }
}
