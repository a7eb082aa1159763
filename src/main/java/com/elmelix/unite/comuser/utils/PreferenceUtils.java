/*
 * Keeps per-user gesture-lock state in shared preferences. Each key is a fixed prefix joined to
 * the last login user name from getUserName. Saving writes the Base64 password, sets the cleared
 * flag to false and resets the cancel flag. Clearing writes a single space and sets the cleared
 * flag to true. Reads and writes match up only while that user name stays the same between calls.
 */
package com.elmelix.unite.comuser.utils;

import android.content.Context;
import android.util.Base64;

import com.elmelix.unite.business.base.AppContext;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;

/**
 * 用户相关共享参数
 */
public class PreferenceUtils {

    public final static String GESTURE_PWD = "gesturePassword";//保存的手势密码
    public final static String GESTURE_PWD_CLEAR = "gesturePasswordEmpty";//手势密码为空
    public final static String GESTURE_SET_CANCLE = "gestureSetCancle";//取消密码手势设置
    /**
     * The single space serves both as the cleared password value and as the fallback user name.
     */
    public final static String EMPTY_PWD = " ";

    /**
     * Captured when the class first loads, so AppContext must already be set before any method
     * here is used.
     */
    public static final Context mContext = AppContext.getAppContext();

    /**
     * 防止外部实例化
     */
    private PreferenceUtils() {

    }

    /**
     * 保存手势密码
     *
     * @param pwd
     */
    public static void saveGesturePwd(String pwd) {
        String userName = getUserName();
        // pwd.getBytes uses the platform default charset, and a null pwd throws
        // NullPointerException. DEFAULT adds line breaks and a trailing newline, which DEFAULT
        // decoding in getGesturePwd accepts.
        byte[] encodePwdBytes = Base64.encode(pwd.getBytes(), Base64.DEFAULT);
        String encodePwdStr = new String(encodePwdBytes);

        SharePreferencesUtil.putString(mContext, GESTURE_PWD + userName, encodePwdStr);
        //保存密码为空的状态
        SharePreferencesUtil.putBoolean(mContext, GESTURE_PWD_CLEAR + userName, false);
        //取消手势密码取消标志
        saveCancleSetGesture(false);
    }

    /**
     * 获得存储的手势密码
     *
     * @return
     */

    public static String getGesturePwd() {
        String userName = getUserName();
        String encodePwdStr = SharePreferencesUtil.getString(mContext, GESTURE_PWD + userName);//加密后的手势密码

        String decodePwdStr = EMPTY_PWD;
        // A missing or empty stored value returns EMPTY_PWD, a single space, instead of decoding.
        if (!StringUtils.isEmpty(encodePwdStr)) {
            byte[] decodePwdBytes = Base64.decode(encodePwdStr.getBytes(), Base64.DEFAULT);
            decodePwdStr = new String(decodePwdBytes);
        }

        return decodePwdStr;
    }

    /**
     * 清除手势密码
     */
    public static void clearGesturePwd() {
        String userName = getUserName();
        SharePreferencesUtil.putString(mContext, GESTURE_PWD + userName, EMPTY_PWD);
        SharePreferencesUtil.putBoolean(mContext, GESTURE_PWD_CLEAR + userName, true);
    }

    /**
     * 设置取消手势密码标志
     *
     * @param bool
     */
    public static void saveCancleSetGesture(boolean bool) {
        String userName = getUserName();
        SharePreferencesUtil.putBoolean(mContext, GESTURE_SET_CANCLE + userName, bool);
    }

    /**
     * 将 setLoginOut 标志置为 false
     */
    public static void setLoginOut() {
        // Uses a fixed key that does not include the user name, so it applies to every user.
        SharePreferencesUtil.putBoolean(mContext, "setLoginOut", false);
    }

    public static String getUserName() {
        String userName = UserInfoManager.getInstance().getLastLoginUserName();

        // A null name becomes a single space, so keys look like "gesturePassword " rather than
        // ending in "null".
        return userName == null ? EMPTY_PWD : userName;
    }
}
