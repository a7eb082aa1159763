/*
 * Action "playrecord" parses a JsMsgPlayEntity and asks WebViewActivity.play to play the audio at
 * data.path. It then posts the path string that play returns on the RxBus inside a
 * RecordInfoEntity, the same shape that JsRecordInfo and JsStopRecordInfo use.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.JsMsgPlayEntity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

/**
 * 播放音频之后只需要返回被插件播放音频的路径给h5
 */
public class JsPlayRecordInfo extends JsAction {
    public static final String ACTION = "playrecord";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsMsgPlayEntity playRecordinfo = gson.fromJson(jsonStr, JsMsgPlayEntity.class);

        // The host must be a WebViewActivity and data must be present in the JSON; otherwise the
        // cast or getData().getPath() throws.
        WebViewActivity webViewctivity = (WebViewActivity) activity;
        String recordOhterPath = webViewctivity.play(playRecordinfo.getData().getPath());

        HandleResult handleResult = new HandleResult();
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.setRecordInfoPath(recordOhterPath);
        handleResult.setData(recordInfoEntity);
        RxBus.getInstance().post(handleResult);
    }
}
