/*
 * Lenient string-to-number conversion: each parser returns a fallback instead of throwing. The
 * fallback is the caller's default, or the zero in Default when the caller gives none. Empty input
 * goes straight to the fallback without logging. Unparsable input is logged through BaseLogUtils
 * with its exception before the fallback is returned.
 */
package com.elmelix.unite.baseplugin.util;

import android.text.TextUtils;

/**
 * 字符串转数字工具类
 * 
 */

public class BaseNumberParseUtils {
    /**
     * Zero fallbacks for the one-argument overloads; interface fields are implicitly public static
     * final.
     */
    interface Default {
        double defDouble = 0D;
        float defFloat = 0F;
        int defInt = 0;
        long defLong = 0L;
    }

    public static double parseDouble(String src, double defValue){
        // TextUtils.isEmpty covers only null and "". Text like "null" or "  " goes on to the
        // parser, fails, and is logged in the catch.
        if (TextUtils.isEmpty(src)) return defValue;
        try {
            return Double.parseDouble(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return defValue;
    }

    public static double parseDouble(String src) {
        if (TextUtils.isEmpty(src)) return Default.defDouble;
        try {
            return Double.parseDouble(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return Default.defDouble;
    }

    public static int parseInt(String src, int defValue) {
        if (TextUtils.isEmpty(src)) return defValue;
        try {
            // Integer.parseInt rejects surrounding spaces, decimals and values out of int range,
            // so "1.5" or "2147483648" is logged and defValue is returned.
            return Integer.parseInt(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return defValue;
    }

    public static int parseInt(String src){
        if (TextUtils.isEmpty(src)) return Default.defInt;
        try {
            return Integer.parseInt(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return Default.defInt;
    }

    public static float parseFloat(String src, float defValue){
        if (TextUtils.isEmpty(src)) return defValue;
        try {
            // Float.parseFloat accepts "NaN", "Infinity" and a trailing f or d, so these inputs
            // return parsed values rather than the default.
            return Float.parseFloat(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return defValue;
    }

    public static float parseFloat(String src){
        if (TextUtils.isEmpty(src)) return Default.defFloat;
        try {
            return Float.parseFloat(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return Default.defFloat;
    }

    public static long parseLong(String src, long defValue){
        if (TextUtils.isEmpty(src)) return defValue;
        try {
            return Long.parseLong(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return defValue;
    }

    public static long parseLong(String src){
        if (TextUtils.isEmpty(src)) return Default.defLong;
        try {
            return Long.parseLong(src);
        } catch (Exception e) {
            BaseLogUtils.e(e, e.getMessage());
        }
        return Default.defLong;
    }

}
