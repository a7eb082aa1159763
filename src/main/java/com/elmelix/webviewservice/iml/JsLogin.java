/*
 * Action "jslogin" reads data.systemUrl from the parsed JsLoginEntity and passes it to getJsTicket
 * on the host activity.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.unite.h5platform.IJsLoginCallBack;
import com.elmelix.webviewservice.entity.JsLoginEntity;

/**
 * @Description js 登录
 */

public class JsLogin extends JsAction {
    public static final String ACTION = "jslogin";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsLoginEntity jsLoginEntity = gson.fromJson(jsonStr, JsLoginEntity.class);
        // The instanceof check makes the call a silent no-op when the host activity does not
        // implement IJsLoginCallBack.
        if (activity instanceof IJsLoginCallBack) {
            ((IJsLoginCallBack) activity).getJsTicket(jsLoginEntity.getData().getSystemUrl());
        }
    }
}
