package com.elmelix.unite.artemis.util;

import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Whether every character is a Chinese character. */
    public static boolean isChinese(String str) {
        return str != null && Pattern.matches("[\u4e00-\u9fa5]+", str);
    }
}
