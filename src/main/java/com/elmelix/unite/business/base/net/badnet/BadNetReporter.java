/*
 * Reports HTTP 404 responses as errors to the analytics agent, along with the last logged-in user
 * name and the IP details IpUtils holds for the URL. For every status code it then discards those
 * IP details for the URL; any code other than 200 or 404 is only discarded.
 */
package com.elmelix.unite.business.base.net.badnet;

import com.sf.NetLogUtils;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import okhttp3.IpUtils;

public class BadNetReporter {

    public static void reporter404Reponse(String url, int statusCode, String id) {

        if (statusCode == 200) {
            IpUtils.removeIpInfo(url);
            return;
        }
        if (statusCode == 404) {
            String last_login_user_name = SharePreferencesUtil.getString(AppContext.getAppContext(), "LAST_LOGIN_USER_NAME");
            // The IP details are read here, before removeIpInfo runs below.
            String errorInfo = "用户信息：" + last_login_user_name + ", message:" + "errorcode: " + statusCode + ", url: " + id + ", " + IpUtils.getIpInfos(url);
            NetLogUtils.d("BadNetReporter-----reporter404Reponse()----->errorInfo: %s\n", errorInfo);
            MobclickAgent.reportError(AppContext.getAppContext(), errorInfo);
        }
        IpUtils.removeIpInfo(url);
    }

}
