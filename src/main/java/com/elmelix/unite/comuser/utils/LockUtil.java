/*
 * Masks the middle of a phone number and checks whether text is digits only.
 */
package com.elmelix.unite.comuser.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LockUtil {
    private LockUtil(){}

    /**
     * 格式化手机号
     * @param phone
     * preconditions phone 是手机号
     * @return 中间四位被遮盖的手机号
     */
    public static String phoneForamt(String phone){
        if(TextUtils.isEmpty(phone)){
            // Null or empty input yields a single space, not an empty string.
            return " ";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(phone);
        // Replaces indices 3 to 6, so 13812345678 becomes 138****5678. Shorter input has its tail
        // masked, so 12345 becomes 123****. Input under three characters throws
        // StringIndexOutOfBoundsException.
        sb.replace(3, 7, "****");
        return sb.toString();
    }

    /**
     * 是否是纯数字
     * @param str
     * @return true 是纯数字，false: 不是纯数字
     */
    public static boolean isNum(CharSequence str){
        // The * quantifier allows zero digits, so an empty sequence returns true. Null input
        // throws from matcher.
        Pattern p = Pattern.compile("[0-9]*");

        Matcher m = p.matcher(str);

        return m.matches();
    }
}
