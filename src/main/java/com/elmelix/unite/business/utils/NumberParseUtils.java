/*
 * Parses strings into double, int, float and long, returning a default instead of throwing on
 * empty or malformed input, and logs each failure. Each type has a two-argument form that takes
 * the default and a one-argument form that uses the zero fallback from Default. getTwoDecimal and
 * getOneDecimal round a double by formatting it with a US-symbol DecimalFormat and parsing the
 * text back.
 */
package com.elmelix.unite.business.utils;

import com.elmelix.unite.comui.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number parse utils
 */
public class NumberParseUtils {
    /**
     * Fallbacks for the one-argument overloads: all of them fall back to 0.
     */
    interface Default {
        double defDouble = 0;
        int defInt = 0;
        float defFloat = 0;
        long defLong = 0;
    }

    public static double parseDouble(String src, double defaultDouble) {
        if (StringUtils.isEmpty(src)){
            return defaultDouble;
        }
        double value = defaultDouble;
        try {
            // Double.parseDouble trims whitespace and accepts exponent forms, "NaN" and
            // "Infinity", so these do not fall back to the default.
            value = Double.parseDouble(src);
        } catch (Exception e) {
            // Logs only the message to TakeTaskLogUtils, while the int, float and long parsers log
            // the throwable to BusinessLogUtils.
            TakeTaskLogUtils.e(e.getMessage());
        }
        return value;
    }

    /**
     * 默认返回 0
     */
    public static double parseDouble(String src) {
        return parseDouble(src, Default.defDouble);
    }

    /**
     * 默认返回 0
     */
    public static double parseDouble(Double src) {
        // A null Double becomes the text "null", which fails to parse and gives 0.
        return parseDouble(String.valueOf(src), Default.defDouble);
    }

    public static int parseInt(String src, int defaultInt) {
        if (StringUtils.isEmpty(src)){
            return defaultInt;
        }
        int value = defaultInt;
        try {
            // Integer.parseInt does not trim, so " 5" falls back to the default; out-of-range text
            // such as "2147483648" does too.
            value = Integer.parseInt(src);
        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
        }
        return value;
    }

    /**
     * 默认返回 0
     */
    public static int parseInt(String src) {
        return parseInt(src, Default.defInt);
    }

    public static float parseFloat(String src, float defaultFloat) {
        if (StringUtils.isEmpty(src)){
            return defaultFloat;
        }
        float value = defaultFloat;
        try {
            // Float.parseFloat trims whitespace, and magnitudes beyond float range become Infinity
            // instead of falling back.
            value = Float.parseFloat(src);
        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
        }
        return value;
    }

    /**
     * 默认返回 0.0f
     */
    public static float parseFloat(String src) {
        return parseFloat(src, Default.defFloat);
    }

    public static long parseLong(String src, long defaultLong) {
        if (StringUtils.isEmpty(src)){
            return defaultLong;
        }
        long value = defaultLong;
        try {
            // Long.parseLong rejects decimals, so "3.0" returns defaultLong.
            value = Long.parseLong(src);
        } catch (Exception e) {
            BusinessLogUtils.e(e, e.getMessage());
        }
        return value;
    }

    /**
     * 默认返回 0L
     */
    public static long parseLong(String src) {
        return parseLong(src, Default.defLong);
    }

    /**
     * 保留两位小数
     */
    public static double getTwoDecimal(double src) {
        // The US symbols keep '.' as the separator so Double.valueOf can read the text back.
        // "#.00" may drop a leading zero: 0.456 becomes ".46", which still reads as 0.46. Rounding
        // is DecimalFormat's default HALF_EVEN on the exact binary value.
        DecimalFormat decimalFormat = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(src));
    }

    /**
     * 保留一位小数
     */
    public static double getOneDecimal(double src) {
        // Keeps one digit: 2.26 becomes "2.3", then 2.3, and 0.04 becomes ".0", then 0.0.
        DecimalFormat decimalFormat = new DecimalFormat("#.0", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(decimalFormat.format(src));
    }

}
