/*
 * Turns CAS login error codes into localized messages and strips marker suffixes out of error
 * text. getErrorDesc maps an ErrorCode int to a string resource through ResUtil. errorMsgConvert
 * rewrites one -000N marker into punctuation or nothing, such as the -0003 that LoginBizImpl
 * appends to its failed-login description. The nested classes only hold constant codes and names.
 */
package com.elmelix.unite.comuser.caslogin;

import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.R;

public final class CasErrorFlag {

    public static final String SUCCESS = "success";

    public static final String ERROR_CODE = "errorCode";




    /**
     * Unmatched codes fall to the generic fail_login1 text, including 4, which no ErrorCode
     * constant uses; failedLogin and codeNot200 share that same text. For example, getErrorDesc(9)
     * and getErrorDesc(42) return the same string.
     */
    public static String getErrorDesc(int code) {
        if (code == ErrorCode.errorCode_loginTimeout) {
            return getErrorDescInner(R.string.com_user_login_error_time_out);
        } else if (ErrorCode.errorCode_serverException == code) {
            return getErrorDescInner(R.string.com_user_login_error_server);
        } else if (ErrorCode.errorCode_networkException == code) {
            return getErrorDescInner(R.string.com_user_login_error_network);
        } else if (ErrorCode.errorCode_accountNotFound == code) {
            return getErrorDescInner(R.string.com_user_login_error_account_not_found);
        } else if (ErrorCode.errorCode_accountLocked == code) {
            return getErrorDescInner(R.string.com_user_login_error_lock);
        } else if (ErrorCode.errorCode_getTicketFailed == code) {
            return getErrorDescInner(R.string.com_user_login_error_get_ticket);
        } else if (ErrorCode.errorCode_invalidPassword == code) {
            return getErrorDescInner(R.string.com_user_login_error_invalid_pwd);
        } else if (ErrorCode.errorCode_accountPasswordMustChange == code) {
            return getErrorDescInner(R.string.com_user_login_error_password_must_modify);
        } else if (ErrorCode.errorCode_failedLogin == code) {
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        } else if (ErrorCode.errorCode_codeNot200 == code) {
            //接口返回错误
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        } else {
            return getErrorDescInner(R.string.com_user_login_error_fail_login1);
        }
    }

    /**
     * Resolved on each call; nothing is cached here.
     */
    private static String getErrorDescInner(@StringRes int resId) {
        return ResUtil.getString(resId);
    }


    public static class API_SYSTEM {
        /**
         * Four-digit system codes are kept as strings so their leading zeros survive.
         */
        public static final String API_SYSTEM_CODE_GET_TGC = "0001";

        public static final String API_SYSTEM_CODE_GET_TICKET = "0002";
        public static final String API_SYSTEM_CODE_UNITE_CHECKIN = "0003";

        public static final String API_SYSTEM_CODE_GET_H5_TOKEN = "0004";
    }

    /**
     * These are the ints getErrorDesc accepts; LoginBizImpl's BaseException carries 9 from here as
     * its string code "9".
     */
    public static class ErrorCode {
        public static final int errorCode_loginTimeout = 0;

        public static final int errorCode_serverException = 1;
        public static final int errorCode_networkException = 2;
        public static final int errorCode_accountNotFound = 3;
        public static final int errorCode_accountLocked = 5;   //the customer has been locked
        public static final int errorCode_getTicketFailed = 6;
        public static final int errorCode_invalidPassword = 7;
        public static final int errorCode_accountPasswordMustChange = 8;

        public static final int errorCode_failedLogin = 9;
        public static final int errorCode_codeNot200 = 10;
    }


    /**
     * Package-private holders of exception class names, kept as plain strings.
     */
    static class ErrorException {
        static final String exception_failedLogin = "FailedLoginException";
        static final String exception_accountLocked = "AccountLockedException";
        static final String exception_accountNotFound = "AccountNotFoundException";
        static final String exception_server = "ServerException";
        static final String exception_accountPasswordMustChange = "AccountPasswordMustChangeException";
    }

    /**
     * Only the first marker found is rewritten, checked in order from -0001 to -0004, and replace
     * changes every occurrence of that one marker. For example, "Login failed-0003" becomes "Login
     * failed。", while a message holding both -0001 and -0003 keeps its -0003. Null or empty input
     * yields a fixed retry message.
     */
    public static String errorMsgConvert(String message) {
        if (TextUtils.isEmpty(message)) {
            return "登录失败, 请重试";
        }
        if (message.contains("-0001")) {
            return message.replace("-0001", "");
        } else if (message.contains("-0002")) {
            return message.replace("-0002", ".");
        } else if (message.contains("-0003")) {
            return message.replace("-0003", "。");
        } else if (message.contains("-0004")) {
            return message.replace("-0004", "!");
        }
        return message;
    }

}
