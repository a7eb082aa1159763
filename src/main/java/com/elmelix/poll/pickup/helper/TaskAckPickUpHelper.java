/*
 * Asks the server to confirm pickup tasks and return their details in one call. Callers fill
 * taskIdJsonAray and then call sendRequest. initParameters reads the field at that moment, filters
 * it through checkParams and nests the result under confirmAndGetTaskDetailReq. Headers carry a
 * fresh msgid, version 2.0, the current user's token and an optional city code, and the URL is a
 * relative path used as written.
 */
package com.elmelix.poll.pickup.helper;

import com.elmelix.poll.pickup.utils.OffLineLogUtils;
import com.elmelix.unite.base.AppUserInfoManager;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// 确认取件 二合一接口
public class TaskAckPickUpHelper extends OffLineBridgeHttpWrapper {

    /**
     * Read only when the body is built. If it is null or empty, checkParams returns null, put with
     * a null value leaves the key out, and the body becomes {}.
     */
    public JSONArray taskIdJsonAray;


    public TaskAckPickUpHelper(String token) {
        super(token);
    }

    @Override
    protected String initParameters() {
        JSONObject requestJsonAry = new JSONObject();
        try {
            requestJsonAry.put("confirmAndGetTaskDetailReq", checkParams(taskIdJsonAray));
        } catch (JSONException e) {
            // On a JSONException the body goes out without the request key instead of the call
            // being aborted.
            OffLineLogUtils.e(e, null);
        }
        return requestJsonAry.toString();
    }

    @Override
    protected HashMap<String, String> initHeader() {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        // The msgid is the current millisecond count followed by IDUtils.getUUID(), so each
        // request gets a new one.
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

    // 只保留带有 taskId、version、type 的项
    private JSONArray checkParams(JSONArray taskIdJsonAray) throws JSONException {
        if (taskIdJsonAray == null || taskIdJsonAray.length() == 0) {
            return null;
        }
        JSONArray newJA = new JSONArray();
        for (int i = 0; i < taskIdJsonAray.length(); i++) {
            // optJSONObject returns null for entries that are not objects, such as strings or
            // numbers, so those entries are skipped.
            JSONObject taskIdJsonObj = taskIdJsonAray.optJSONObject(i);
            if (taskIdJsonObj == null) {
                continue;
            }
            if (!taskIdJsonObj.has("taskId") || !taskIdJsonObj.has("version") || !taskIdJsonObj.has("type")) {
                continue;
            }

            // Example: [{"taskId":"a","version":3,"type":1,"x":9}, "s", {"taskId":"b"}] yields
            // [{"taskId":"a","version":3,"type":1,"appKey":"null"}]; extra keys are dropped and
            // the kept values keep their JSON types.
            JSONObject tempJson = new JSONObject();
            tempJson.put("taskId", taskIdJsonObj.get("taskId"));
            tempJson.put("version", taskIdJsonObj.get("version"));
            tempJson.put("type", taskIdJsonObj.get("type"));
            tempJson.put("appKey", "null");
            if (taskIdJsonObj.has("virtualType")) {
                String virtualType = taskIdJsonObj.getString("virtualType");
                if (StringUtils.isNotEmpty(virtualType)) {
                    tempJson.put("virtualType", virtualType);
                }
            }
            newJA.put(tempJson);
        }
        return newJA;
    }

    @Override
    protected String initUrl() {
        String url = "/express/pickupService/confirm/getTaskDetail?t=1";
        return url;
    }

    @Override
    protected String initVerCode() {
        return "2.0";
    }
}
