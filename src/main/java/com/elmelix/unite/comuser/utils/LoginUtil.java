/*
 * Checks login input against precompiled regular expressions and masks mainland phone numbers for
 * display. Every check returns false for null or empty input before matching.
 */
package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 登录账号与密码的格式校验
 */
public class LoginUtil {

    /** 大陆手机号: 1开头的11位数字 */
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    /** 境外手机号: 可带+号的6到15位数字 */
    private static final Pattern FOREIGN_PHONE = Pattern.compile("^\\+?\\d{6,15}$");
    /** 密码: 8到16位, 含字母和数字, 无空白 */
    private static final Pattern PASSWORD = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d)\\S{8,16}$");

    private LoginUtil() {
    }

    public static boolean checkPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    public static boolean checkForeignPhone(String phone) {
        return !TextUtils.isEmpty(phone) && FOREIGN_PHONE.matcher(phone).matches();
    }

    public static boolean checkPwd(String pwd) {
        return !TextUtils.isEmpty(pwd) && PASSWORD.matcher(pwd).matches();
    }

    /**
     * 手机号中间四位打码, 如 138****1234; 其他账号原样返回
     */
    public static String encodePhoneNumber(String phone) {
        // Anything that fails checkPhone, including null, foreign numbers and employee numbers,
        // comes back unchanged.
        if (!checkPhone(phone)) {
            return phone;
        }
        // Keeps the first three and last four digits: 13812345678 becomes 138****5678.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
