/*
 * Action "isShowBar" parses JsBarCallEntity and passes its boolean to WebViewActivity.isShowBar,
 * which shows or hides the navigation bar.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.JsBarCallEntity;

/**
 * js 如果不需要导航栏，给参数控制
 */

public class JsShowBar extends JsAction {
    public static final String ACTION = "isShowBar";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsBarCallEntity jsBarCallEntity = gson.fromJson(jsonStr, JsBarCallEntity.class);
        // The JSON must carry a data object; without one getData returns null and this line
        // throws.
        boolean isShow = jsBarCallEntity.getData().isShowBar();
        WebViewActivity webViewctivity = (WebViewActivity) activity;
        webViewctivity.isShowBar(isShow);
    }
}
