/*
 * Action "startrecord" starts audio recording through WebViewActivity.startRecord and posts the
 * returned path on the RxBus in a RecordInfoEntity. JsStopRecordInfo later calls endRecord to
 * finish the same recording.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.h5platform.activity.WebViewActivity;
import com.elmelix.webviewservice.entity.RecordInfoEntity;

/**
 * 录音
 */
public class JsRecordInfo extends JsAction {
    public static final String ACTION = "startrecord";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] mPermissionList = new String[]{
                    Manifest.permission.RECORD_AUDIO
            };
            // Without RECORD_AUDIO, this requests the permission and returns with nothing posted.
            // The page then gets no reply to this call and must send startrecord again after the
            // user grants it.
            if (activity.checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(mPermissionList, 10000);
                return;
            }
        }
        WebViewActivity webViewctivity = (WebViewActivity) activity;
        String recordPath = webViewctivity.startRecord();

        HandleResult handleResult = new HandleResult();
        RecordInfoEntity recordInfoEntity = new RecordInfoEntity();
        recordInfoEntity.setRecordInfoPath(recordPath);
        handleResult.setData(recordInfoEntity);
        RxBus.getInstance().post(handleResult);

    }
}
