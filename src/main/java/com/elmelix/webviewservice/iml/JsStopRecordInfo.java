/*
 * Action "stoprecord" ignores its JSON input and calls WebViewActivity.endRecord. It posts the
 * returned recording path on the RxBus in a RecordInfoEntity, giving the page the file from the
 * matching startrecord. The host must be a WebViewActivity.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

/**
 * 停止录音-在停止录音时可以直接通过返回值返回录音的路径
 */
public class JsStopRecordInfo extends JsAction {
    public static final String ACTION = "stoprecord";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        WebViewActivity webViewctivity = (WebViewActivity) activity;
        String recordPath = webViewctivity.endRecord();
        HandleResult handleResult = new HandleResult();
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.setRecordInfoPath(recordPath);
        handleResult.setData(recordInfoEntity);
        RxBus.getInstance().post(handleResult);
    }
}
