/*
 * Static helpers that build a ComRequestConfig per call and hand it to ComRequestManager, which
 * delivers the reply to the caller's ICallBack. Nothing is returned or kept between calls. Most
 * requests are POSTs with body parameters; getH5Token is the one GET, and the XiaoMiFeng login
 * alone sets its own host and JSON converter.
 */
package com.elmelix.unite.comuser.model;

import android.content.pm.PackageManager;

import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comuser.module.xiaomifeng.XmfJsonConvert;

import java.util.HashMap;
import java.util.Map;

/**
 * 联网获取客户端数据的工具类
 * 利用ComRequestManager
 */
final public class UserHttpRequest {

    /**
     * 获取O2O的验证码
     */
    public static final void getO2OVerifyCode(String userId, String tokenType, ICallBack callBack) {
        ComRequestConfig requestConfig = new ComRequestConfig();

        Map<String, Object> map = new HashMap<>();
        map.put("mobile", userId);
        map.put("type", tokenType);

        // The O2O path is resolved through URLUtil.getO2OUrl, and mobile and type go in as
        // separate body parameters.
        requestConfig.setUrl(URLUtil.getO2OUrl("/resource/mixRes/sendSmsCode"))
                .setBodyParam("mobile", userId)
                .setBodyParam("type", tokenType);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 注册O2O用户
     */
    public static final void registerO2OUser(String mobile, String password, String smsCode, ICallBack callBack) {
        ComRequestConfig requestConfig = new ComRequestConfig();

        Map<String, Object> bodyParam = new HashMap<>();
        bodyParam.put("mobile", mobile);
        bodyParam.put("password", password);
        bodyParam.put("smsCode", smsCode);

        // The path is set as given, not through a URLUtil helper as in getO2OVerifyCode.
        requestConfig.setUrl("/resource/mixRes/register")
                .setBodyParam("mobile", mobile)
                .setBodyParam("password", password)
                .setBodyParam("smsCode", smsCode);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 获取Cas登录授权信息,包含用户信息
     */
    public static final void getCasAuthInfo(String ticket, ICallBack callBack) {

        String deviceId = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());
        HashMap<String, Object> paramMap = new HashMap<>();

        // service is the Cas login host from HostManagerUtil; the ticket is checked against it.
        paramMap.put("service", HostManagerUtil.getHostForCasLoginSystem());
        paramMap.put("ticket", ticket);
        paramMap.put("appKey", ManifestUtils.getInstance().getCASAppKey(AppContext.getAppContext()));
        paramMap.put("appSecret", ManifestUtils.getInstance().getAppSecret(AppContext.getAppContext()));
        paramMap.put("deviceId", deviceId);
        // A new UUID is made on each call, so no two checkin requests share a msgid.
        paramMap.put("msgid", IDUtils.getUUID());

        ComRequestConfig requestConfig = new ComRequestConfig();
        String packageName = AppContext.getAppContext().getPackageName();
        paramMap.put("packageName", packageName);

        // versionCode stays 0 when the package lookup below fails.
        int versionCode = 0;
        try {
            // On NameNotFoundException the trace is printed and the request still goes out with
            // versionCode 0.
            versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        paramMap.put("versionCode", versionCode);
        // appType and businessType are both fixed at 2; the XiaoMiFeng request sends the same
        // pair.
        paramMap.put("appType", 2);
        paramMap.put("businessType", 2);
        // The whole map becomes the body in one setBodyParam call, rather than one call per key.
        requestConfig.setUrl("/user/unite/checkin").setBodyParam(paramMap);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 获取小秘峰的登录信息
     */
    public static final void getXiaoMiFengAuthInfo(String ticket, ICallBack callBack) {
        String deviceId = DeviceUtils.getDeviceId(ComRequestManager.getAppContext());
        HashMap<String, Object> paramMap = new HashMap<>();
        paramMap.put("service", HostManagerUtil.getHostForCasLoginSystem());
        paramMap.put("ticket", ticket);
        // Unlike getCasAuthInfo, appKey and appSecret are fixed strings here, not read through
        // ManifestUtils.
        paramMap.put("appKey", "YOUR_APP_KEY");
        paramMap.put("appSecret", "YOUR_APP_SECRET");
        paramMap.put("deviceId", deviceId);

        String packageName = AppContext.getAppContext().getPackageName();
        // packageName is sent as a fixed value, while versionCode below is read using the running
        // app's own package name.
        paramMap.put("packageName", "com.elmelix.next");

        int versionCode = 0;
        try {
            versionCode = AppContext.getAppContext().getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        paramMap.put("versionCode", versionCode);
        paramMap.put("appType", 2);
        paramMap.put("businessType", 2);

        ComRequestConfig requestConfig = new ComRequestConfig();
        // Host and JSON converter are both set here, so this reply goes to a different host and is
        // parsed with XmfJsonConvert.
        requestConfig.setHost(HostManagerUtil.getXiaoMiFengHost())
                .setUrl("/user/cas/login")
                .setJsonConvert(XmfJsonConvert.getInstance())
                .setBodyParam(paramMap);// 参数

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }

    /**
     * 获取H5插件的token
     */
    public static final void getH5Token(String basePersonMddocUrl, String personID, ICallBack callBack) {
        ComRequestConfig requestConfig = new ComRequestConfig();
        // basePersonMddocUrl is a format template; with "/doc/%s" and personID "42" the URL
        // becomes "/doc/42".
        requestConfig.setUrl(String.format(basePersonMddocUrl, personID));
        ComRequestManager.sendGetHttpRequest(requestConfig, callBack);
    }

    /**
     * 验证当前的用户名是否存在
     */
    public static final void checkUserIsExist(String mobile, ICallBack callBack) {
        ComRequestConfig requestConfig = new ComRequestConfig();

        Map<String, Object> map = new HashMap<>();
        map.put("username", mobile);

        // The name goes in the body under "username", on a path built by URLUtil.getTSUrl.
        requestConfig.setUrl(URLUtil.getTSUrl("/resource/mixRes/checkUser"))
                .setBodyParam("username", mobile);

        ComRequestManager.sendPostHttpRequest(requestConfig, callBack);
    }
}
