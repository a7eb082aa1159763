/*
 * Pulls a waybill number out of a push message and opens the route detail screen for it, or shows
 * a short toast when no number can be found.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.query.ui.route.QueryRouteDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客服抢单/奖励消息(1601/1603): 按消息里的运单号打开路由详情
 */
public class TakeExpressSupport {

    public static void queryWaybillAndJump(String pushContent, Activity activity) {
        String waybillNo = "";
        if (!TextUtils.isEmpty(pushContent)) {
            try {
                JSONObject json = new JSONObject(pushContent);
                // waybillNo is tried first and waybill is its fallback; a JSON object with neither
                // key yields an empty string.
                waybillNo = json.optString("waybillNo", json.optString("waybill"));
            } catch (JSONException e) {
                // Text that is not a JSON object is taken as the waybill number itself, trimmed;
                // for example, " 12345 " becomes "12345".
                waybillNo = pushContent.trim();
            }
        }
        if (TextUtils.isEmpty(waybillNo)) {
            ToastUtils.showShort(activity, "运单号为空");
            return;
        }
        Intent intent = new Intent(activity, QueryRouteDetailActivity.class);
        intent.putExtra("waybill", waybillNo);
        activity.startActivity(intent);
    }
}
