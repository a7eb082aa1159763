/*
 * Opens another installed app for the logged-in courier, passing the employee number and a stored
 * ticket read from LoginModelImpl. startApp checks installation first and, if the package is
 * missing, falls back to a download page. It then traces the launch with the installed version
 * code and starts the intent from toLeafnet inside a try block, so any failure is only logged.
 * toLeafnet returns null with a toast when no courier is logged in.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

/**
 * des: 仓管家跳转
 */
public class LeafnetItem extends DefaultAppItem {
    public static final String LEAFNET_PACKAGE_NAME = "com.sf.leafnet";
    public static final String LEAFNET_ACTION = "com.sf.leafnet.view.act.SplashActivity";
    public static final String SGS_APP_TGC = "sgs_app_tgc";
    public static final String SGS_APP_EMPNUM = "sgs_app_empnum";
    /**
     * One LoginModelImpl shared by every instance, created when the class loads and used here only
     * to read the ticket for a user name.
     */
    private static LoginModelImpl loginModel = new LoginModelImpl();


    public LeafnetItem(String name, Drawable img, AppType type, String params, String categoryZhName) {
        super(name, img, type, params, categoryZhName);
    }

    @Override
    public void startApp(Context context) {
        if (!ApplicationUtils.isInstalled(context, LEAFNET_PACKAGE_NAME)) {
            //toDownloadPage
            ToastUtils.showLong(context, context.getString(R.string.install_leafnet_app));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://update.example/dist/index.html"));
            context.startActivity(intent);
            return;
        }
        int versionCode = AppUtils.getVersionCode(context, LEAFNET_PACKAGE_NAME);
        SfGatherBiz.tracePluginStartEvent(this.itemName, String.valueOf(versionCode), 1, 1, LeafnetItem.class);
        // Any exception thrown while building or starting the intent is caught and logged at debug
        // level, and no toast is shown.
        try {
            Intent intent = toLeafnet(context);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("%s", "打开仓管家失败, 错误日志:::" + e.getLocalizedMessage());
        }
    }


    public static Intent toLeafnet(Context context) {
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtils.showLong(context, context.getString(R.string.unite_not_log_in));
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        // Starting from the package's launch intent means the target package and its launcher
        // component are already set.
        Intent intent = packageManager.getLaunchIntentForPackage(LEAFNET_PACKAGE_NAME);
        intent.putExtra(SGS_APP_EMPNUM, UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        // The ticket is looked up by the last login user name, while the employee number comes
        // from the courier info.
        intent.putExtra(SGS_APP_TGC, loginModel.getCasTGC(UserInfoManager.getInstance().getLastLoginUserName()));
        // The component from the launch intent stays explicit, so changing the action does not
        // change which activity opens.
        intent.setAction(LEAFNET_ACTION);
        // setFlags replaces every flag the launch intent carried with FLAG_ACTIVITY_NEW_TASK
        // alone.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
