/*
 * Action "jsh5toplugin" parses the JSON into JsH5ToPluginEntity and hands it straight to
 * WebViewActivity.gotoPlugin, without posting any reply itself.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.JsH5ToPluginEntity;

/**
 * @Description h5跳插件
 */

public class JsH5ToPlugin extends JsAction {
    public static final String ACTION = "jsh5toplugin";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsH5ToPluginEntity jsH5ToPluginEntity = gson.fromJson(jsonStr,JsH5ToPluginEntity.class);
        // The host activity must be a WebViewActivity; any other activity makes this cast throw
        // ClassCastException.
        WebViewActivity webViewctivity = (WebViewActivity) activity;
        webViewctivity.gotoPlugin(jsH5ToPluginEntity);
    }
}
