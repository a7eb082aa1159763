/*
 * Opens a fixed activity in another package and passes it the current user's account details.
 * getPODIntent builds an explicit intent from the user info in UserInfoUtils, and startApp starts
 * it. A missing activity produces an uninstall toast, and any other failure produces a permission
 * toast. Unlike the other launchers here, it records no start event and does no login check of its
 * own.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.feedback.utils.UserInfoUtils;

public class PODAppItem extends DefaultAppItem {

    public PODAppItem(String name, Drawable img, AppType type, String params, String categoryZhName) {
        super(name, img, type, params, categoryZhName);
    }

    @Override
    public void startApp(Context context) {
        Intent activityIntent = getPODIntent();
        try {
            context.startActivity(activityIntent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort(context, ResUtil.getString(R.string.courier_main_uninstall_pod));
        } catch (Exception e) {
            ToastUtils.showShort(context, ResUtil.getString(R.string.courier_main_not_get_open_pod_permission));
        }
    }


    /**
     * Returns null when UserInfoUtils has no user info; otherwise it returns a fresh explicit
     * intent each call.
     */
    private Intent getPODIntent() {
        CourierUserInfoBean userInfo = UserInfoUtils.getUserInfo();
        if (null != userInfo) {
            // The package and activity class are fixed, so no intent filter takes part in
            // resolving the target.
            ComponentName className = new ComponentName("com.sfexpress.pod", "com.sfexpress.pod.activity.PodMainMenuActivity");
            Intent activityIntent = new Intent();
            activityIntent.setComponent(className);
            // Passes username, current token, mobile number and net code under the literal keys on
            // these lines.
            activityIntent.putExtra("accountID", userInfo.getUsername());
            activityIntent.putExtra("accountPassword", TokenManager.getToken());
            activityIntent.putExtra("accountPhone", userInfo.getDigitalMobile());
            activityIntent.putExtra("zone_code", userInfo.getNetCode());
            return activityIntent;
        } else {
            return null;
        }
    }
}
