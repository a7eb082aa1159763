/*
 * Serialises the PortDto to JSON with the shared Gson instance and posts the bytes to the getPort
 * path resolved by URLUtil.getTSUrl. RequestManger.post gives back a StateLiveData typed to
 * PortResp, which the caller observes for the result.
 */
package com.elmelix.unite.query.ui.port.repos.impl;

import com.google.gson.Gson;
import com.elmelix.unite.baseplugin.util.URLUtil;
import com.elmelix.unite.query.ui.port.model.PortDto;
import com.elmelix.unite.query.ui.port.model.PortResp;
import com.elmelix.unite.query.ui.port.repos.PortRepo;
import com.elmelix.unite.query.wrapper.JsonConverter;
import com.elmelix.unite.query.wrapper.RequestManger;
import com.elmelix.unite.query.wrapper.StateLiveData;

public class PortRepoImpl implements PortRepo {
    
    @Override
    public StateLiveData<PortResp> queryPort(PortDto portDto) {
        Gson gson = JsonConverter.getGson();
        byte[] param = gson.toJson(portDto).getBytes();
        return RequestManger.post(URLUtil.getTSUrl("/baseinfo/postCode/getPort"), param, PortResp.class);
    }
}
