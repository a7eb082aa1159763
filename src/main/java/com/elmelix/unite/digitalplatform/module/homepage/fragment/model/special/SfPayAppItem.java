/*
 * Launches an external app by explicit component, passing it the courier's username and net code.
 * startApp follows the same steps as the other external launchers. If the package is missing, it
 * shows a toast and opens a download page. Otherwise it traces the launch with the installed
 * version code and starts the intent from toSfPay inside a try block that only logs failures.
 * toSfPay returns null after a not-logged-in toast.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * des: 顺手刷
 */
public class SfPayAppItem extends DefaultAppItem {
    public static final String SF_PAY_PACKAGE_NAME = "com.sfexpress.hht6_sfpay";
    public static final String SF_PAY_ACTION = "com.sfexpress.hht6_sfpay.MainActivity";
    public static final String ACCOUNT_ID = "accountID";
    public static final String ZONE_CODE = "zoneCode";

    public SfPayAppItem(String name, Drawable img, AppType type, String params, String categoryZhName) {
        super(name, img, type, params, categoryZhName);
    }

    @Override
    public void startApp(Context context) {
        // Installation is checked first, so the trace and the login check run only when the
        // package exists.
        if (!ApplicationUtils.isInstalled(context, SF_PAY_PACKAGE_NAME)) {
            //toDownloadPage
            ToastUtils.showLong(context, context.getString(R.string.install_sfpay_app));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://update.example/dist/index.html"));
            context.startActivity(intent);
            return;
        }
        int versionCode = AppUtils.getVersionCode(context, SF_PAY_PACKAGE_NAME);
        // The installed version code is sent as a string. Because this runs before toSfPay,
        // logged-out taps are traced too.
        SfGatherBiz.tracePluginStartEvent(this.itemName, String.valueOf(versionCode), 1, 1, SfPayAppItem.class);
        // Failures here, such as the activity not being found, are only logged at debug level.
        try {
            Intent intent = toSfPay(context);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("%s", "打开顺手刷失败, 错误日志:::" + e.getLocalizedMessage());
        }
    }


    public static Intent toSfPay(Context context) {
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtils.showLong(context, context.getString(R.string.unite_not_log_in));
            return null;
        }
        //toSfPay
        ComponentName className = new ComponentName(SF_PAY_PACKAGE_NAME, SF_PAY_ACTION);
        Intent intent = new Intent();
        intent.setComponent(className);
        // Username goes under ACCOUNT_ID and net code under ZONE_CODE.
        intent.putExtra(ACCOUNT_ID, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra(ZONE_CODE, UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        // NEW_TASK is set as the only flag, which lets the activity start from a non-Activity
        // Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
