/*
 * Launches a separately installed app through an action limited to its package, passing it the
 * logged-in courier's username and the current token. startApp first checks that the package is
 * installed and, if it is missing, shows a toast and opens a download page. Otherwise it traces
 * the start with the installed version code and starts the intent built by toMyFinance.
 * toMyFinance is public and static so other code can build the same intent; it returns null after
 * a toast when no courier is logged in.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.ToastUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;

/**
 * des: 我的金融
 */
public class FinanceAppItem extends DefaultAppItem {
    public static final String MY_FINANCE_PACKAGE_NAME = "com.sfexpress.finance";
    public static final String MY_FINANCE_ACTION = "com.roman.sfexpress.finance";
    public static final String SGS_APP_USERNAME = "sgs_app_username";
    public static final String SGS_APP_TOKEN = "sgs_app_token";

    public FinanceAppItem(String name, Drawable img, AppType type, String params, String categoryZhName) {
        super(name, img, type, params, categoryZhName);
    }

    @Override
    public void startApp(Context context) {
        if (!ApplicationUtils.isInstalled(context, MY_FINANCE_PACKAGE_NAME)) {
            //toDownloadPage
            ToastUtils.showLong(context, context.getString(R.string.install_my_finance_app));
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The download page opens through ACTION_VIEW, so whichever app handles the URL is
            // used.
            intent.setData(Uri.parse("https://update.example/dist/index.html"));
            context.startActivity(intent);
            return;
        }
        int versionCode = AppUtils.getVersionCode(context, MY_FINANCE_PACKAGE_NAME);
        // The trace runs before the login check in toMyFinance, so a tap while logged out is still
        // recorded.
        SfGatherBiz.tracePluginStartEvent(this.itemName, String.valueOf(versionCode), 1, 1, FinanceAppItem.class);

        Intent intent = toMyFinance(context);
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }


    public static Intent toMyFinance(Context context) {
        // Returning null tells startApp to stop; the toast has already been shown here.
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtils.showLong(context, context.getString(R.string.unite_not_log_in));
            return null;
        }

        Intent intent = new Intent(MY_FINANCE_ACTION);
        // Setting the package limits resolution of MY_FINANCE_ACTION to that one app.
        intent.setPackage(MY_FINANCE_PACKAGE_NAME);
        // Username and token travel under the SGS_APP_USERNAME and SGS_APP_TOKEN keys.
        intent.putExtra(SGS_APP_USERNAME, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra(SGS_APP_TOKEN, TokenManager.getToken());
        return intent;
    }

}
