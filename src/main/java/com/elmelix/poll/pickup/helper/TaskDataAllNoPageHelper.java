/*
 * Requests the full, unpaged list of pickup task version info. The body is always an empty JSON
 * object, and the relative path is passed through URLUtil.getTSUrl before use. Headers match the
 * other pickup helpers: a fresh msgid, version 2.0, the current token and an optional city code.
 */
package com.elmelix.poll.pickup.helper;

import com.elmelix.unite.artemis.util.URLUtil;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class TaskDataAllNoPageHelper extends OffLineBridgeHttpWrapper {

    public TaskDataAllNoPageHelper(String token) {
        super(token);
    }

    /**
     * initUrl, initParameters and initVerCode are public here, widening the protected hooks, so
     * code outside the hierarchy can call them.
     */
    @Override
    public String initUrl() {
        String url = "/express/pickupTaskPullService/fullPullPickupTaskVersionInfo";
        url = URLUtil.getTSUrl(url);
        return url;
    }

    @Override
    public String initParameters() {
        JSONObject requestJson = new JSONObject();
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
    public String initVerCode() {
        return "2.0";
    }

}
