/*
 * Sends the user on from login. jumpToNext asks UserInfoManager whether a courier is logged in,
 * and only then builds a new intent. That intent uses an action taken from the incoming intent's
 * extras and carries over its shortcut flag.
 */
package com.elmelix.unite.comuser.utils;

import android.content.Context;
import android.content.Intent;

import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * 页面跳转功能类
 */
public class LinkUtils {

    /**
     * Wall-clock milliseconds of the last courier jump. It stays zero until the first jump.
     */
    public static long gotoMainMills;

    /**
     * 跳转到快递员版
     *
     * @param context
     * @param intent
     */
    private static void jumpToCourier(Context context, Intent intent) {
        LinkUtils.gotoMainMills = System.currentTimeMillis();
        String action = intent.getStringExtra("next_activity");
        boolean fromShortcut = intent.getBooleanExtra("from_shortcut", false);
        UserLogUtils.d("next_activity = " + action);
        // When no next_activity extra is present, the courier home action is used.
        if (action == null) {
            action = "com.elmelix.unite.courier_home";
        }
        Intent nextIntent = new Intent();
        nextIntent.putExtra("from_shortcut", fromShortcut);
        nextIntent.setAction(action);
        startAct(context, nextIntent);
    }

    /**
     * 跳转到下一页
     *
     * @param context
     * @param intent
     */
    public static void jumpToNext(Context context, Intent intent) {
        UserLogUtils.d("登录状态: %d", UserInfoManager.getInstance().getLoginSysFlag());
        if (UserInfoManager.getInstance().isCourierLogin()) {
            jumpToCourier(context, intent);
        } else {
            UserLogUtils.e("登录错误");
        }
    }

    private static void startAct(Context context, Intent intent) {
        // If no activity resolves the intent, nothing happens: no exception and no log.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
