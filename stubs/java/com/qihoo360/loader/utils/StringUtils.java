/*
 * Stand-in for RePlugin loader's string helper (plugin framework, not served).
 */
package com.qihoo360.loader.utils;

public class StringUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
