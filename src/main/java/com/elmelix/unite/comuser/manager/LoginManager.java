/*
 * Gives login screens one static entry point for shared login state, face-login flags, the stored
 * login prompt, the choice of login type and face photo files. Face status and photo calls
 * delegate to FaceManager and FaceFileUtils. The function type, sub type and last selected net
 * code are plain static strings shared across the process and kept until overwritten.
 */
package com.elmelix.unite.comuser.manager;

import android.content.Context;
import android.text.TextUtils;

import com.sf.utils.log.Log;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.utils.LoginUtil;

import java.io.File;
import java.util.List;

/**
 * desc ：持有登录、登录模块的一些变量
 */
public class LoginManager {

    private static final String TAG = "LoginManager";

    /**
     * These static fields start empty and accept any value, including null; nothing synchronizes
     * access to them.
     */
    private static String functionType = "";

    /**
     * Public and mutable, so any class can change it directly without a setter.
     */
    public static String lastSelectedNetCode = "";

    private static String subProcessType = "";

    public static String getSubFunctionType() {
        return subProcessType;
    }

    public static void setSubFunctionType(String type) {
        subProcessType = type;
    }


    public static String getFunctionType() {
        return functionType;
    }

    public static void setFunctionType(String functionType) {
        LoginManager.functionType = functionType;
    }

    /**
     * 注册人脸识别状态
     */
    public static void saveFaceRegisterStatus(Context context, String userId, boolean isFaceRegister) {

        // Pass the employee number, because FaceManager reads flags back only when the stored
        // current id equals it.
        FaceManager.saveFaceRegisterStatus(context, userId, isFaceRegister);
    }

    /**
     * 保存登录提示描述
     */
    public static void saveLoginPromptTitle(Context context, String promptTitle) {
        // Uses the same key as getLoginPromptTitle, so a later save replaces the earlier title.
        SharePreferencesUtil.putString(context, "LOGIN_PROMPT_TITLE", promptTitle);
    }

    /**
     * 获取存储的登录提示描述
     */
    public static String getLoginPromptTitle(Context context) {
        return SharePreferencesUtil.getString(context, "LOGIN_PROMPT_TITLE");
    }

    /**
     * 查询人脸状态
     */
    public static boolean isFaceRegistered(Context context, String userId) {
        // 已注册且开关打开才视为可用
        return FaceManager.isFaceRegistered(context, userId) && FaceManager.isFaceLoginSwitchOn(context, userId);
    }

    /**
     * 查询人脸开关是否打开
     */
    public static boolean isFaceLoginSwitchOn(Context context, String userId) {
        return FaceManager.isFaceLoginSwitchOn(context, userId);
    }

    /**
     * 保存人脸开关状态
     */
    public static void saveFaceLoginSwitchStatus(Context context, String employeeNo, boolean isFaceLoginSwitchOpen) {
        FaceManager.saveFaceLoginSwitchStatus(context, employeeNo, isFaceLoginSwitchOpen);
    }

    /**
     * 判断登录类型
     *
     * @param username 号码
     * @param password 密码
     * @return "mobile": 手机号码
     * "faceId": 人脸账号密码
     * "emp": 普通员工账号密码
     */
    public static String getCasType(String username, String password) {
        String casType;
        // Order matters: a username that passes the phone check is "mobile" whatever the password,
        // and only otherwise does password length decide.
        if (LoginUtil.checkPhone(username)) {
            Log.debug_d(TAG, "用户使用手机号码登录");
            casType = "mobile";
        } else if (!TextUtils.isEmpty(password) && password.length() > 16) {
            Log.debug_d(TAG, "用户使用人脸账号密码登录");
            casType = "faceId";
        } else {
            Log.debug_d(TAG, "用户使用工号登录");
            casType = "emp";
        }
        return casType;
    }

    /**
     * 根据base64 字符转 文件流
     *
     * @param base64 ：base64字符串
     * @return 生成的文件
     */
    public static File saveImageFromNet(String base64) {
        return FaceFileUtils.saveImageFromNet(base64);
    }


    /**
     * 根据活体返回（List）保存第一张
     */
    public static File saveImageFromLiveDetect(List<byte[]> listImage) {
        // Saves only the first image, after clearing the existing face directory.
        return FaceFileUtils.saveImageFromLiveDetect(listImage);
    }

    /**
     * 获取本地人脸图片
     */
    public static String getFaceImagePathFromLocal() {
        // Returns the path computed from the current employee number, whether or not the file
        // exists.
        return FaceFileUtils.getFaceImagePathFromLocal();
    }

}
