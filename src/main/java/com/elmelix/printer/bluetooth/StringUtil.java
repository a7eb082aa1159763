/*
 * Stateless text helpers for blank and digit checks, joining, price and placeholder formatting,
 * city-code extraction and line wrapping. Most of the logic lies in stringToList, which wraps text
 * into a fixed count of lines by width, and in getCityCodeString, which relies on isEmpty and
 * treats "-1" both as an input passed straight back and as its fallback result.
 */
package com.elmelix.printer.bluetooth;

import android.content.Context;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StringUtil {

    private static final Pattern WHITE_SPACE_PATTERN = Pattern.compile("\\s+");
    /**
     * matches() needs the whole string to be ASCII digits, so "" and "-1" fail while "007" passes.
     */
    private static final Pattern NUMBER_PATTERN = Pattern.compile("\\d+");
    public final static String EMPTY = "";
    public final static String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";

    private StringUtil() {

    }

    public static boolean isNotBlank(String string) {
        // null, "" and text made only of chars up to U+0020 all count as blank.
        return string != null && !EMPTY.equalsIgnoreCase(string.trim());
    }

    public static boolean isBlank(String string) {
        return !isNotBlank(string);
    }

    public static boolean isNumber(String str) {
        return str != null && NUMBER_PATTERN.matcher(str).matches();
    }

    public static String removeAllWhiteSpace(String input) {
        return input == null ? null : WHITE_SPACE_PATTERN.matcher(input).replaceAll(EMPTY);
    }

    public static String formatTemplateString(Context context, int id, Object... args) {
        return String.format(getString(context, id), args);
    }

    public static boolean isEqual(String src, String dist) {
        // A blank src never matches, so two equal blank strings give false.
        return isNotBlank(src) && src.equals(dist);
    }

    public static String getString(Context context, int id) {
        return context.getString(id);
    }

    /**
     * For positive len it returns exactly len lines. Each line holds at most max * 2 width units,
     * text past the last line is dropped, and missing lines are EMPTY. str must not be null.
     */
    public static List<String> stringToList(String str, int len, int max) {
        List<String> contentList = new ArrayList<String>();
        int param = max << 1;
        StringReader reader = new StringReader(str);

        //当前字符
        int v;
        //单字节字符个数
        int singleCount;
        //宽字符（汉字）个数
        int doubleCount;
        //当前字符串
        StringBuilder builder = new StringBuilder();
        try {
            while (true) {
                singleCount = 0;
                doubleCount = 0;
                reader.mark(1);
                while ((v = reader.read()) != -1) {
                    // Chars below 256 take one unit; any other UTF-16 char takes two.
                    if (v < 256) {
                        singleCount++;
                    } else {
                        // A wide char that would overflow ends the line without being appended,
                        // and reset() rewinds to it so it starts the next line. With max 2 (param
                        // 4), "abc中" gives "abc" and then "中".
                        if (((doubleCount << 1) + singleCount + 2) > param && builder.length() > 0) {
                            contentList.add(builder.toString());
                            builder = new StringBuilder();
                            reader.reset();
                            break;
                        }
                        doubleCount++;
                    }
                    builder.append((char) v);
                    reader.mark(1);
                    // 宽字符按两个单位计，满一行后开始新的一行
                    if (((doubleCount << 1) + singleCount) >= param) {
                        // With max 3 (param 6), "ab中文字c" fills "ab中文" here. "字c" is added after
                        // the loop, and a len of 3 pads a final "".
                        contentList.add(builder.toString());
                        builder = new StringBuilder();
                        break;
                    }
                }
                // Stopping once len lines exist drops any text not yet read.
                if (v == -1 || contentList.size() >= len) {
                    break;
                }
            }
            if (builder.length() != 0) {
                contentList.add(builder.toString());
            }
            int remain = len - contentList.size();
            while (remain-- > 0) {
                contentList.add(EMPTY);
            }
        } catch (IOException e) {
            PrinterBlueLog.e("StringUtil", "stringToList: %s", e);
        }
        return contentList;
    }

    /**
     * A null list yields EMPTY; ["a", "b"] with "," gives "a,b".
     */
    public static String join(List<String> str, String divider) {
        if (str == null) {
            return EMPTY;
        }
        Iterator<String> iter = str.iterator();
        StringBuilder sb = new StringBuilder();
        while (iter.hasNext()) {
            sb.append(iter.next());
            if (iter.hasNext()) {
                sb.append(divider);
            }
        }
        return sb.toString();
    }

    /**
     * 去掉末尾的0，小数部分全为0时不保留小数点
     *
     * @param price 价格
     * @return string
     */
    public static String formatPrice(double price) {
        String temp = String.valueOf(price);
        // Strips trailing zeros together with the dots just before them: "12.0" becomes "12",
        // "100.0" becomes "100", and "3.5" stays as it is.
        String regex = "\\.*(0+)$";//原始表达
        Pattern pattern = Pattern.compile(regex);//转换为正则模式
        Matcher matcher = pattern.matcher(temp);//正则执行对象
        return matcher.replaceAll("");
    }

    /**
     * Each <<key>> becomes String.valueOf of its value, and keys absent from data become one
     * space. With data {name=Li}, "Hi <<name>>!<<x>>" becomes "Hi Li! ".
     */
    public static String formatFromMap(Map<String, Object> data, String src) {
        String regex = "<<([^>]+)>>";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(src);
        while (matcher.find()) {
            if (data.containsKey(matcher.group(1))) {
                src = src.replace(matcher.group(), String.valueOf(data.get(matcher.group(1))).replace(matcher.group(), " "));
            } else {
                src = src.replace(matcher.group(), " ");
            }
            // Rescans from the start because src has changed, so inserted text is scanned as well;
            // a value's own placeholder was already made a space, so it is not expanded again.
            matcher = pattern.matcher(src);
        }
        return src;
    }

    /**
     * 是否为空（null、空串或"null"）
     *
     * @param check 值
     * @return true: 空
     */
    public static boolean isEmpty(String check) {
        // Unlike isBlank, "  " is not empty here, but the literal "null" is.
        return check == null || EMPTY.equals(check) || "null".equals(check);
    }

    /**
     * 获取城市编号
     *
     * @param check 值
     * @return 编号
     */
    public static String getCityCodeString(String check) {
        // Three ASCII letters at the start win; otherwise the first run of three or four digits
        // anywhere is used. "SZX1" gives "SZX", "A-7550123" gives "7550", and "12" gives "-1".
        final String digitsRegex = "\\d{3,4}";
        if (isEmpty(check) || DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(check)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        }

        String lettersRegex = "[a-zA-Z]{3}";
        // Non-empty input shorter than three chars, other than "-1", is taken whole here.
        String code = check.length() >= 3 ? check.substring(0, 3) : check;
        if (code.matches(lettersRegex)) {
            return code;
        }
        Pattern pattern = Pattern.compile(digitsRegex);
        Matcher matcher = pattern.matcher(check);
        if (matcher.find()) {
            return matcher.group();
        }
        return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
    }
}
