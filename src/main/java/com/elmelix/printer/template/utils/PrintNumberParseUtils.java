/*
 * Converts strings to numbers with a fallback value, and rounds doubles to one or two decimals.
 * Each parse method returns its default when PrintStringUtil.isEmpty reports the text as empty
 * (null, blank or any casing of "null"). When parsing throws, it logs the error and returns the
 * default. The one-argument forms take their defaults from the nested Default interface.
 */
package com.elmelix.printer.template.utils;

import com.elmelix.printer.template.PrinterTempalteLogUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class PrintNumberParseUtils {

    public static double parseDouble(String str, double defVal) {
        try {
            if (!PrintStringUtil.isEmpty(str)) {
                // Double.parseDouble accepts surrounding whitespace, so " 2.5 " gives 2.5, while
                // "abc" throws and falls back to defVal.
                return Double.parseDouble(str);
            }
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e.getMessage());
        }
        return defVal;
    }

    public static double parseDouble(String str) {
        return parseDouble(str, Default.defDouble);
    }

    public static int parseInt(String str, int defVal) {
        try {
            if (!PrintStringUtil.isEmpty(str)) {
                return Integer.parseInt(str);
            }
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e, e.getMessage());
        }
        return defVal;
    }

    public static int parseInt(String str) {
        return parseInt(str, Default.defInt);
    }

    public static float parseFloat(String str, float defVal) {
        try {
            if (!PrintStringUtil.isEmpty(str)) {
                return Float.parseFloat(str);
            }
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e, e.getMessage());
        }
        return defVal;
    }

    public static float parseFloat(String str) {
        return parseFloat(str, Default.defFloat);
    }

    public static long parseLong(String str, long defVal) {
        try {
            if (PrintStringUtil.isEmpty(str))
                return defVal;
            return Long.parseLong(str);
        } catch (Exception e) {
            PrinterTempalteLogUtils.e(e, e.getMessage());
        }
        return defVal;
    }

    public static long parseLong(String str) {
        return parseLong(str, Default.defLong);
    }

    /**
     * Rounds by formatting with "#.00" and parsing the text back, e.g. 3.14159 becomes "3.14" and
     * then 3.14. Locale.US fixes '.' as the separator, so Double.valueOf can read the text back
     * under any default locale.
     */
    public static double getTwoDecimal(double number) {
        DecimalFormat df = new DecimalFormat("#.00", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(number));
    }

    public static double getOneDecimal(double number) {
        DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
        return Double.valueOf(df.format(number));
    }


    /**
     * Fallbacks for the one-argument parsers; interface fields are implicitly static and final.
     * defLong is 1 while the others are 0, so parseLong("") returns 1.
     */
    interface Default {
        int defInt = 0;
        double defDouble = 0;
        float defFloat = 0;
        long defLong = 1;
    }
}
