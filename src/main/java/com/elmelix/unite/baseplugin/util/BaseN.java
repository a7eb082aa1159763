/*
 * Static null-or-empty checks for strings, collections, maps and arrays, plus parsing of city
 * codes and mapping them to a country code. getCityCodeString relies on the string isEmpty, so the
 * literal text "null" counts as no code.
 */
package com.elmelix.unite.baseplugin.util;

import java.util.Collection;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * N
 */
public class BaseN {
    /**
     * 登录来源默认值
     */
    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE = "-1";


    /**
     * 字符串是否为空
     *
     * @param str 待检查的字符串
     * @return 为空则返回 true，否则返回 false
     */
    public static boolean isEmpty(String str) {

        // Besides null and "", the text "null" in any letter case, such as "NULL", also returns
        // true.
        return str == null || "".equals(str) || "null".equalsIgnoreCase(str);
    }

    /**
     * 集合是否为空
     *
     * @param collection 待检查的集合
     * @return 为空则返回 true，否则返回 false
     */
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }


    /**
     * Map是否为空
     *
     * @param map 待检查的Map
     * @return 为空则返回 true，否则返回 false
     */
    public static boolean isEmpty(Map map) {
        return map == null || map.isEmpty();
    }

    /**
     * 检查数组是否为空
     *
     * @param array 待检查的数组
     * @return 为空则返回 true，否则返回 false
     */
    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * 判断字符串是否是中文
     *
     * @param str 传入的字符串
     * @return 返回true表示全是中文
     */
    public static boolean isChinese(String str) {
        // matches() needs every character inside the range, so "" returns false, and a null str
        // throws when the matcher is created.
        String regEx = "[\u0391-\uffe5]+$";
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 订单配置中城市识别码
     */
    public static String getCityCodeString(String cityCode) {
        // Cases are tried in order. No code gives "-1". Three leading letters win, so "SZX010"
        // gives "SZX". Otherwise the first run of 3 or 4 digits is used, so "A0755B" gives "0755"
        // and "12345" gives "1234". Anything else, such as "12", gives "-1".
        if (isEmpty(cityCode) || "-1".equals(cityCode)) {
            return "-1";
        } else if (cityCode.length() >= 3 && cityCode.substring(0, 3).matches("[a-zA-Z]{3}")) {
            return cityCode.substring(0, 3);
        } else {
            Pattern pattern = Pattern.compile("\\d{3,4}");
            Matcher matcher = pattern.matcher(cityCode);
            if (matcher.find()) {
                return matcher.group();
            }
            return "-1";
        }
    }

    /**
     * 获取国家码
     */
    public static String getCountryCode(String cityCode) {
        // Only the three listed codes pass through unchanged; any other code, and null, give "CN".
        if (cityCode != null) {
            switch (cityCode) {
                case "852":
                    return "852";
                case "853":
                    return "853";
                case "886":
                    return "886";
                default:
                    return "CN";
            }
        }
        return "CN";
    }
}
