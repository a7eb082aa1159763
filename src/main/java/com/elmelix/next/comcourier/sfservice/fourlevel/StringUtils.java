/*
 * isEmpty and isNotEmpty accept null and trim before testing, so whitespace-only counts as empty;
 * isNumber does not trim.
 */
package com.elmelix.next.comcourier.sfservice.fourlevel;

/**
 * String checks used with the address data.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    /**
     * True for a non-empty run of digits, such as "852"; false for null, "" and "CN".
     */
    public static boolean isNumber(String str) {
        if (str == null || str.length() == 0) {
            return false;
        }
        for (int i = 0; i < str.length(); i++) {
            // Character.isDigit also accepts digits of other scripts, such as full-width ones,
            // while a space or sign makes the result false.
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
