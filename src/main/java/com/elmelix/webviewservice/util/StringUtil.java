/*
 * Counts null and whitespace-only text, e.g. "  ", as empty.
 */
package com.elmelix.webviewservice.util;

/**
 * 字符串工具
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }
}
