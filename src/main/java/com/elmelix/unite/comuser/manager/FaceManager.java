/*
 * Records per-user face registration and face-login switch flags in shared preferences. It reads
 * them back only for the courier currently held by UserInfoManager. Each save writes the user id
 * into the single CURRENT_FACE_USER_ID entry and a flag under a key built from that id, so the
 * latest save of either kind decides whose flags can be read. Reads accept the courier's mobile
 * number or employee number, but return a flag only when the stored current id equals the employee
 * number.
 */
package com.elmelix.unite.comuser.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;

/**
 * desc ：人脸识别
 */
class FaceManager {


    @SuppressLint("ApplySharedPref")
    static void saveFaceRegisterStatus(Context context, String userId, boolean isFaceRegister) {

        // An empty id stores nothing and leaves the previous flags and current id untouched.
        if (TextUtils.isEmpty(userId)) {
            return;
        }

        SharePreferencesUtil.putString(context, "CURRENT_FACE_USER_ID", userId);
        // Unlike the switch key, this key suffix has no leading underscore, e.g.
        // "1001IS_FACE_REGISTER".
        SharePreferencesUtil.putBoolean(context, userId + "IS_FACE_REGISTER", isFaceRegister);
    }

    /**
     * 获取人脸识别激活状态
     * userId 为手机号或员工工号
     */
    static boolean isFaceRegistered(Context context, String userId) {

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        CourierUserInfoBean employeeUserInfo = UserInfoManager.getInstance().getCourierUserInfo();

        // Rejects ids that match neither the mobile number nor the employee number of the loaded
        // courier.
        if (!(userId.equals(employeeUserInfo.getDigitalMobile()) || userId.equals(employeeUserInfo.getEmpNum()))) {
            return false;
        }

        String currentUserId = SharePreferencesUtil.getString(context, "CURRENT_FACE_USER_ID");

        // Example: after a save with the mobile number, CURRENT_FACE_USER_ID holds that mobile,
        // the comparison with employee number 1001 fails and the result is false. Saves must
        // therefore pass the employee number.
        if (employeeUserInfo.getEmpNum().equals(currentUserId)) {
            return SharePreferencesUtil.getBoolean(context, employeeUserInfo.getEmpNum() + "IS_FACE_REGISTER");
        }

        return false;
    }

    static boolean isFaceLoginSwitchOn(Context context, String userId) {

        if (TextUtils.isEmpty(userId)) {
            return false;
        }

        CourierUserInfoBean employeeUserInfo = UserInfoManager.getInstance().getCourierUserInfo();

        if (!(userId.equals(employeeUserInfo.getDigitalMobile()) || userId.equals(employeeUserInfo.getEmpNum()))) {
            return false;
        }

        String currentUserId = SharePreferencesUtil.getString(context, "CURRENT_FACE_USER_ID");

        if (employeeUserInfo.getEmpNum().equals(currentUserId)) {
            return SharePreferencesUtil.getBoolean(context, employeeUserInfo.getEmpNum() + "_IS_FACE_LOGIN_SWITCH_ON");
        }
        return false;
    }

    static void saveFaceLoginSwitchStatus(Context context, String userId, boolean isOn) {

        if (TextUtils.isEmpty(userId)) {
            return;
        }

        // Overwrites the current id shared with saveFaceRegisterStatus, so saving a switch for
        // another user also hides the previous user's registration flag.
        SharePreferencesUtil.putString(context, "CURRENT_FACE_USER_ID", userId);
        SharePreferencesUtil.putBoolean(context, userId + "_IS_FACE_LOGIN_SWITCH_ON", isOn);
    }
}
