/*
 * Posts to the v2 incremental pickup-task pull path after passing it through URLUtil.getTSUrl. The
 * body is always {"appKey":"next"}. Headers carry a fresh msgid, version 2.0, the current token
 * and an optional city code.
 */
package com.elmelix.poll.pickup.helper;

import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskDataIncreHelper extends OffLineBridgeHttpWrapper {

    /**
     * The superclass is given the token that AppUserInfoManager holds at construction time.
     */
    public TaskDataIncreHelper(String pageValue) {
        super(AppUserInfoManager.getInstance().getToken());
    }


    @Override
    protected String initUrl() {
        String url = "/express/pickupTaskPullService/incrPullPickupTaskVersionInfo/v2";
        url = URLUtil.getTSUrl(url);
        return url;
    }

    @Override
    protected String initParameters() {
        JSONObject requestJson = new JSONObject();
        // put declares JSONException, so the try is needed for the code to compile; a failure
        // would be logged and {} sent instead.
        try {
            requestJson.put("appKey", "next");
        } catch (JSONException e) {
            OffLineLogUtils.e(e, null);
        }
        return requestJson.toString();
    }


    @Override
    protected HashMap<String, String> initHeader() {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("msgid", System.currentTimeMillis() + IDUtils.getUUID());
        headerMap.put("version", initVerCode());
        headerMap.put("token", AppUserInfoManager.getInstance().getToken());
        headerMap.put("appid", "null");
        headerMap.put("sgs-lat", "0");
        headerMap.put("sgs-lng", "0");
        headerMap.put("Accept", "application/json");
        headerMap.put("content-type", "application/json");
        // citycode is sent only when StringUtils.isNotNull accepts the stored city code.
        if (StringUtils.isNotNull(AppUserInfoManager.getInstance().getCityCode())) {
            headerMap.put("citycode", AppUserInfoManager.getInstance().getCityCode());
        }
        return headerMap;
    }

    @Override
    protected String initVerCode() {
        return "2.0";
    }
}
