/*
 * Fetches special-order warehouse addresses. The query object is serialized to JSON and posted,
 * and the reply is parsed as a list of strings and returned as StateLiveData.
 */
package com.elmelix.unite.query.ui.specialstored.repos.net;

import com.google.gson.reflect.TypeToken;
import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.specialstored.model.SpecialStoreAddrDto;
import com.elmelix.unite.query.ui.specialstored.repos.SpecialStoredRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 特种订单仓库
 */

public class SpecialStoredRepoImpl implements SpecialStoredRepo {

    @Override
    public StateLiveData<List<String>> querySpecialStored(SpecialStoreAddrDto dto) {
        // The anonymous TypeToken subclass keeps the generic List<String> type, which erasure
        // would otherwise lose, so the response can be parsed into strings.
        Type type = new TypeToken<List<String>>() {
        }.getType();
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/warehouseAddr/findAddrByKey"),
                JsonConverter.getGson().toJson(dto).getBytes(),type);
    }
}
