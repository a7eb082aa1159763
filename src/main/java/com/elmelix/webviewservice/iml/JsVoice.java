/*
 * Action "voicebyandroid" launches the system sound-recorder activity through the RECORD_SOUND
 * intent action with request code 3333. The recording comes back in the activity's
 * onActivityResult, and the parsed JsMsgPhotoEntity is not consulted.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.webviewservice.entity.JsMsgPhotoEntity;

/**
 * 打开系统录音
 */

public class JsVoice extends JsAction {
    public static final String ACTION = "voicebyandroid";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        Gson gson = new Gson();
        JsMsgPhotoEntity jsMsgPhotoEntity = gson.fromJson(jsonStr, JsMsgPhotoEntity.class);
        Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
        activity.startActivityForResult(intent,3333);
    }
}
