/*
 * A single static call reads the current courier from UserInfoManager and forwards the courier's
 * user name and department code by broadcast. Nothing is kept between calls.
 */
package com.elmelix.unite.digitalplatform.rim.utils;

import android.app.Activity;
import android.content.Intent;

import com.sf.lbs.sflocation.broadcastReceiver.NPLoginBroadcastReceiver;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

/**
 * Starts the courier's location upload: the in-app location service (com.sf.lbs.sflocation) is
 * told who logged in, by its login broadcast.
 */
public class LoactionSdk {

    private static final String ACTION_LOGIN = "com.sf.lbs.sflocation.action.NPLI";

    /**
     * Nothing is sent without a logged-in courier.
     */
    public static void locationUpload(Activity activity) {
        CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();
        if (userInfo == null) {
            return;
        }
        Intent intent = new Intent(ACTION_LOGIN);
        // Restricting the intent to this app's package keeps the broadcast inside the app, so only
        // receivers registered in this app get the courier's name and department code.
        intent.setPackage(activity.getPackageName());
        intent.putExtra(NPLoginBroadcastReceiver.KEY_USER_NAME, userInfo.getUsername());
        intent.putExtra(NPLoginBroadcastReceiver.KEY_BRANCH_NAME, userInfo.getDeptCode());
        activity.sendBroadcast(intent);
    }
}
