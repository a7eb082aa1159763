/*
 * A static check for digit-only text.
 */
package com.sf.asr.lib.utils;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** Whether the text is non-empty and all decimal digits. */
    public static boolean isNumeric(String text) {
        if (text == null || text.isEmpty()) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            // Character.isDigit also accepts non-Latin decimal digits; a sign, space or point
            // fails, e.g. "-5" gives false.
            if (!Character.isDigit(text.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
