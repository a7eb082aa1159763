/*
 * Static null-tolerant checks and small transforms on strings. Most return false or pass null
 * through instead of throwing.
 */
package com.elmelix.unite.comui.utils;

import java.util.Collection;
import java.util.regex.Pattern;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * A value that is null, empty or the text "null" counts as absent.
     */
    public static boolean isNotNull(String str) {
        return !isEmpty(str) && !"null".equalsIgnoreCase(str);
    }

    public static boolean isBlank(CharSequence str) {
        // trim() drops every leading and trailing char up to U+0020, so text of only tabs or line
        // breaks counts as blank too.
        return str == null || str.toString().trim().length() == 0;
    }

    public static boolean isNotBlank(CharSequence str) {
        return !isBlank(str);
    }

    /** Whether the text contains a Chinese character. */
    public static boolean isChinese(String str) {
        return str != null && Pattern.compile("[\u4e00-\u9fa5]").matcher(str).find();
    }

    public static boolean isNumeric(String str) {
        // Needs one or more ASCII digits and nothing else, so "-1", "1.5" and "" are all false.
        return str != null && Pattern.matches("[0-9]+", str);
    }

    public static boolean isDouble(String str) {
        try {
            // Anything parseDouble accepts counts, including "NaN", "1e3" and text with
            // surrounding spaces. Null throws inside the try and gives false.
            Double.parseDouble(str);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        for (Object item : items) {
            // The separator is added only when the builder already holds text, so ["a", "b"] with
            // "," gives "a,b". items itself must be non-null.
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    public static String removeAllWhiteSpace(String str) {
        // \s matches spaces, tabs and line breaks; null passes through unchanged.
        return str == null ? null : str.replaceAll("\\s", "");
    }
}
