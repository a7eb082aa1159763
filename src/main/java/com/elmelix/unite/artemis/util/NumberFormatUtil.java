/*
 * Turns doubles and numeric strings into fixed-decimal text or rounded doubles. Zero or
 * unparseable input gives an empty string, 0 or "0.00" instead of a formatted number. String
 * inputs have all spaces removed and must pass StringUtils.isDouble before Double.valueOf parses
 * them.
 */
package com.elmelix.unite.artemis.util;

import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberFormatUtil {

    /**
     * Zero returns "" rather than "0.00"; for example, 3.456 becomes "3.46".
     */
    public static String getDoubleWithTwoDecimal(double value) {
        String result = "";
        if (value != 0) {
            result = String.format("%.2f", value);
        }
        return result;
    }

    /**
     * Spaces are stripped before the check, so "1 2.5" is read as 12.5 and gives "12.50"; blank or
     * non-numeric input gives "".
     */
    public static String getDoubleWithTwoDecimal(String value) {
        String result = "";
        if (!StringUtils.isEmpty(value)) {
            value = value.replace(" ", "");
            if (!StringUtils.isEmpty(value) && StringUtils.isDouble(value)) {
                result = String.format("%.2f", Double.valueOf(value));
            }
        }
        return result;
    }

    /**
     * 保留three位的小数
     */
    public static String getDoubleWithThreeDecimal(String value) {
        String result = "";
        if (!StringUtils.isEmpty(value)) {
            value = value.replace(" ", "");
            if (!StringUtils.isEmpty(value) && StringUtils.isDouble(value)) {
                result = String.format("%.3f", Double.valueOf(value));
            }
        }
        return result;
    }

    /**
     * Rounds to two decimals by formatting and parsing back: "3.456" formats to "3.46", then
     * parses to 3.46. US symbols keep the decimal point a dot so Double.valueOf can read the text.
     * Zero or invalid input stays 0 and skips formatting.
     */
    public static double getDoubleFee(String value) {
        double parseDouble = 0;
        if (!StringUtils.isEmpty(value)) {
            value = value.replace(" ", "");
            if (!StringUtils.isEmpty(value) && StringUtils.isDouble(value)) {
                parseDouble = Double.valueOf(value);
            }
        }
        if (0 != parseDouble) {
            DecimalFormat formatter = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
            parseDouble = Double.valueOf(formatter.format(parseDouble));
        }

        return parseDouble;
    }

    /**
     * Zero returns the two-decimal "0.00", while other values get three decimals, for example 1.5
     * becomes "1.500". A formatting exception is logged and the result stays "0.00".
     */
    public static String getThreeDoubleToStr(double needPayFee) {
        String result = "0.00";
        if (needPayFee != 0) {
            try {
                result = String.format("%.3f", needPayFee);
            } catch (Exception e) {
                BusinessLogUtils.e(e, e.getMessage());
            }
        }
        return result;
    }
}
