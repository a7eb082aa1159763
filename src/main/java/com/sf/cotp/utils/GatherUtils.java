/*
 * Reports login outcomes to the SfGather analytics tracker. Both methods build the same field map,
 * differing only in loginstatus ("1" for success, "2" for failure), and send it as an
 * "enter_login" event under fixed page name and class values.
 */
package com.sf.cotp.utils;

import com.sf.cotp.utils.log.Logger;
import com.sf.gather.SfGather;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class GatherUtils {

    public static final String pageName = "rnxgzs";
    public static final String pageClazz = "rnxgzs";
    /**
     * Computed once, when the class loads: "0" if the device model contains "HHT", otherwise "1";
     * every event reuses it.
     */
    private static String phoneType = SystemUtils.getSystemModel().contains("HHT") ? "0" : "1";
    protected static final Logger SFLog = Logger.getLogger();

    /**
     * Private, so the class is used only through its static methods; the constructor only logs the
     * model.
     */
    private GatherUtils() {
        SFLog.e("gather", "getSystemModel" + SystemUtils.getSystemModel());
    }

    /**
     * 登录成功埋点
     */
    public static void LoginSucGather(int pwdType, String uid) {
        // Event time in milliseconds since the epoch, as a decimal string.
        String currentTime = String.valueOf(new Date().getTime());
        Map<String, String> loginGatherInfo = new HashMap<>();
        loginGatherInfo.put("loginstatus", "1");
        loginGatherInfo.put("passwordstatus", pwdType + "");
        loginGatherInfo.put("userid", uid);
        loginGatherInfo.put("clicktime", currentTime);
        loginGatherInfo.put("phonetype", phoneType);
        SFLog.e("gather", "login-success-gather" + loginGatherInfo.toString());
        SfGather.sharedInstance().trackEvent("enter_login", pageName, pageClazz, loginGatherInfo);
    }

    /**
     * 登录失败埋点
     */
    public static void LoginFailGather(int pwdType, String uid) {
        String currentTime = String.valueOf(new Date().getTime());
        Map<String, String> loginGatherInfo = new HashMap<>();
        loginGatherInfo.put("loginstatus", "2");
        loginGatherInfo.put("passwordstatus", pwdType + "");
        loginGatherInfo.put("userid", uid);
        loginGatherInfo.put("clicktime", currentTime);
        loginGatherInfo.put("phonetype", phoneType);
        SFLog.e("gather", "login-fail-gather==" + loginGatherInfo.toString());
        SfGather.sharedInstance().trackEvent("enter_login", pageName, pageClazz, loginGatherInfo);


    }
}
