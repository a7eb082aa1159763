/*
 * Asks the confirm-and-detail endpoint for the details of a batch of tasks, using the same path as
 * the confirm helper but with looser input rules. Callers set taskIdJsonAray before sendRequest,
 * and checkParams turns it into the array sent under confirmAndGetTaskDetailReq. Unlike the
 * confirm helper, appKey and the appid header are empty strings, not the text null.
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

// 批量查看详情的接口
public class TaskDetailPickUpHelper extends OffLineBridgeHttpWrapper {

    /**
     * If this is null or empty, checkParams returns null; put then leaves the key out and the body
     * is {}.
     */
    public JSONArray taskIdJsonAray;


    public TaskDetailPickUpHelper(String token) {
        super(token);
    }

    @Override
    protected String initParameters() {
        JSONObject requestJsonAry = new JSONObject();
        try {
            requestJsonAry.put("confirmAndGetTaskDetailReq", checkParams(taskIdJsonAray));
        } catch (JSONException e) {
            // A JSONException leaves the body without the request key, but the call still goes
            // ahead.
            OffLineLogUtils.e(e, null);
        }
        return requestJsonAry.toString();
    }

    // 只保留带有 taskId 的项，version 缺省为 0，type 固定为 "2"
    private JSONArray checkParams(JSONArray taskIdJsonAray) throws JSONException {
        if (taskIdJsonAray == null || taskIdJsonAray.length() == 0) {
            return null;
        }
        JSONArray newJA = new JSONArray();
        for (int i = 0; i < taskIdJsonAray.length(); i++) {
            // Non-object entries come back as null from optJSONObject and are skipped.
            JSONObject taskIdJsonObj = taskIdJsonAray.optJSONObject(i);
            if (taskIdJsonObj == null) {
                continue;
            }
            if (!taskIdJsonObj.has("taskId")) {
                continue;
            }

            JSONObject tempJson = new JSONObject();
            tempJson.put("taskId", taskIdJsonObj.get("taskId"));
            // optInt gives 0 when version is missing or not numeric and parses numeric strings, so
            // "7" becomes 7 and "x" becomes 0.
            tempJson.put("version", taskIdJsonObj.optInt("version", 0));
            // type is the string "2" for every entry, whatever the input carries.
            tempJson.put("type", "2");
            tempJson.put("appKey", "");
            if (taskIdJsonObj.has("virtualType")) {
                String virtualType = taskIdJsonObj.getString("virtualType");
                if (StringUtils.isNotEmpty(virtualType)) {
                    tempJson.put("virtualType", virtualType);
                }
            }
            // Example: [{"taskId":"a"}, {"version":1}] yields
            // [{"taskId":"a","version":0,"type":"2","appKey":""}].
            newJA.put(tempJson);
        }
        return newJA;
    }

    @Override
    protected HashMap<String, String> initHeader() {
        HashMap<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("msgid", System.currentTimeMillis() + IDUtils.getUUID());
        headerMap.put("version", initVerCode());
        headerMap.put("token", AppUserInfoManager.getInstance().getToken());
        headerMap.put("appid", "");
        headerMap.put("sgs-lat", "0");
        headerMap.put("sgs-lng", "0");
        headerMap.put("Accept", "application/json");
        headerMap.put("content-type", "application/json");
        if (StringUtils.isNotNull(AppUserInfoManager.getInstance().getCityCode())) {
            headerMap.put("citycode", AppUserInfoManager.getInstance().getCityCode());
        }
        return headerMap;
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
