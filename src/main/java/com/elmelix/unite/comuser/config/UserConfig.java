/*
 * Groups the string keys, string values and integer step numbers that login and account screens
 * share. Keys and values sit in separate nested interfaces, so a caller reads an entry by a Key
 * constant and compares the result with a Value constant, for example KEY_USER_PAGE checked
 * against one of the page values.
 */
package com.elmelix.unite.comuser.config;

public interface UserConfig {

    /**
     * Bundle and preference key names; each must stay distinct from the others, or one entry
     * overwrites another.
     */
    interface Key {
        String KEY_SP_USER_IDCARD = "spKeyUserVID";

        String KEY_USER_PAGE = "page";
        String KEY_USER_NAME = "bundleUsername";
        String KEY_VERIFY_CODE = "bundleVCode";
        String KEY_PHONE_NUMBER = "bundlePhone";
        String KEY_PASSWORD = "bundlePassword";
        String KEY_ACCOUNT_CONFIRMED = "bundleAccountConfirmed";
        String KEY_CLEAR_DATA = "keyClearData";
        String KEY_FUNCTION_TYPE = "keyBundleFunctionType";

        String KEY_FROM_LOGIN = "keyFromLogin";
        String KEY_EMP_NUM = "keyEmpNum";
        String KEY_MOBILE_NOTNULL = "keyMobileNotNull";
        String KEY_USER_ID = "keyUserId";
        String KEY_FLAG_LOGIN_CODE = "keyFlagLoginCode";
    }

    /**
     * Page, sub-type and function-type values; readers compare them as strings, so each must stay
     * unique within its group.
     */
    interface Value {
        String VALUE_USER_PAGE_VERIFY_CODE = "pageVCode";
        String VALUE_USER_PAGE_VERIFY_ID = "pageVId";
        String VALUE_USER_PAGE_CHANGE_PWD = "pageChangePwd";
        String VALUE_USER_PAGE_LOGIN = "pageLogin";
        String VALUE_USER_PAGE_BIND_PHONE = "pageBindPhone";
        String VALUE_USER_PAGE_SET_PWD = "pageSetPWD";
        String VALUE_USER_PAGE_FACE_LOGIN = "pageVFaceLogin";
        String VALUE_USER_PAGE_FACE_VERIFY = "pageVFaceVerify";

        String VALUE_USER_PAGE_LOGIN_ACCOUNT_CONFIRMED = "pageLoginAccountConfirmed";

        String VALUE_SUB_TYPE_1 = "subType1";
        String VALUE_SUB_TYPE_2 = "subType2";

        String VALUE_TYPE_LOGIN_BIND_PHONE = "typeLoginBindPhone";
        String VALUE_TYPE_FORGET_PWD = "typeForgetPwd";

        String VALUE_TYPE_REGISTER = "typeRegister";
    }


    /**
     * Three consecutive step numbers starting at 0, usable as ordered indices.
     */
    interface LoginStep {
        int LOGIN_GET_TGC = 0;
        int LOGIN_GET_TICKET = 1;
        int LOGIN_GET_TOKEN = 2;
    }
}
