/*
 * Receives the upload alarm broadcast scheduled by AlarmManagerUtil.startFYOSSUploadAlarm; on each
 * delivery it sets the sync manager's auto-sync upload flag and then starts the upload.
 */
package com.elmelix.unite.digitalplatform.rim.module.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.digitalplatform.module.sync.SyncManager;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * @des 闹钟上传 丰源OSS数据
 */

public class AlarmOssUploadReceiver extends BroadcastReceiver {

    /**
     * The one action both upload windows share; AlarmManagerUtil uses it to build and cancel their
     * intents.
     */
    public static final String ACTION_ALARM_FY_OSS_UPLOAD = "com.elmelix.unite.action.ossupload";
    /**
     * Request codes that keep the two daily windows apart: 100 for the evening window (21:00–23:00
     * by default) and 200 for the midday window.
     */
    public static final int ID_NEXT_EVENT_LOCATION_UPLOAD_21_24 = 100;
    public static final int ID_NEXT_EVENT_LOCATION_UPLOAD_12_14 = 200;

    @Override
    public void onReceive(Context context, Intent intent) {
        DigitalplatformLogUtils.d("收到闹钟事件，开始上传OSS数据 %s", intent.getAction());
        ossUpload(context);
    }

    private void ossUpload(Context context) {
        SyncManager.getInstance().setAutoSyncUploadFlag(true);
        //上传 丰源服务 oss 数据
        SyncManager.getInstance().CallFXGOutputFYUploadData();

    }


}
