/*
 * Bridge action "call" parses the page's JSON into JsMsgCallEntity and starts a direct phone call
 * to the given number. On API 23 and above it first checks the CALL_PHONE runtime permission. If
 * the permission is missing, it requests it and returns without dialing, so the page must send the
 * call again once the user has granted it.
 */
package com.elmelix.webviewservice.iml;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.webviewservice.entity.JsMsgCallEntity;

/**
 * @Description 调用电话
 */
public class JsCall extends JsAction {
    public static final String ACTION = "call";

    @Override
    protected void handleAction(final Activity activity, final String jsonStr) {
        Gson gson = new Gson();
        JsMsgCallEntity jsMsgCallEntity = gson.fromJson(jsonStr, JsMsgCallEntity.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && activity.checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            String[] mPermissionList = new String[]{
                    Manifest.permission.CALL_PHONE

            };
            activity.requestPermissions(mPermissionList, 10001);
            return;
        }
        String number = jsMsgCallEntity.getData().getNumber();
        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
    }
}
