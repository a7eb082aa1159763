/*
 * Handles the "takephoto" bridge action by launching the system camera, first asking for camera
 * permission where runtime permissions apply.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import com.elmelix.hybridbridge.JsAction;

/**
 * 拍照：打开相机，结果（缩略图）在 onActivityResult(10001) 中处理
 */
public class JsTakePhoto extends JsAction {
    public static final String ACTION = "takephoto";

    @Override
    protected void handleAction(Activity activity, String jsonStr) {
        // On Android 6 and later without camera permission it only asks, with request code 10000,
        // and returns; the camera is not opened until the action runs again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 10000);
            return;
        }
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), 10001);
    }
}
