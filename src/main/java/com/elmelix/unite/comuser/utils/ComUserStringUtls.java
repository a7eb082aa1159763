/*
 * String helpers for branch codes: one pulls a city code out of a longer code, the other tests
 * whether an org code is a city code followed by D and three digits.
 */
package com.elmelix.unite.comuser.utils;

import com.elmelix.unite.comui.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>描述：字符串工具类</p>
 */
public class ComUserStringUtls {

    private ComUserStringUtls() {
    }

    private static final String LETTER_CITY_CODE_REGEX = "[a-zA-Z]{3}";
    private static final String DIGIT_CITY_CODE_REGEX = "\\d{3,4}";
    private static final String PROXY_REGEX = "D[0-9]{3}";

    /**
     * 获取 city code
     *
     * @param ccode
     */
    public static String getCityCodeString(String ccode) {
        //  默认空字符串
        String cityCode = "";

        // Empty input and "-1" give an empty string.
        if (!StringUtils.isEmpty(ccode) && !("-1").equals(ccode)) {
            //  截取前3位
            String front3Characters = ccode.substring(0, Math.min(3, ccode.length()));
            // Three leading letters win, so "SZX123" gives "SZX". Otherwise the first run of three
            // or four digits anywhere is used: "7551234" gives "7551", and "ab12" gives "" because
            // only two digits are present.
            if (front3Characters.matches(LETTER_CITY_CODE_REGEX)) {
                cityCode = front3Characters;
                return cityCode;
            } else {
                Pattern pattern = Pattern.compile(DIGIT_CITY_CODE_REGEX);
                Matcher matcher = pattern.matcher(ccode);
                if (matcher.find()) {
                    cityCode = matcher.group();
                    return cityCode;
                }
            }
        }
        return cityCode;
    }

    /**
     * 判断 orgCode 是否由城市代码加 D 和三位数字组成
     *
     * @param orgCode  网点代码
     * @param cityCode 城市代码
     */
    public static boolean isProxyByCityCode(String orgCode, String cityCode) {
        if (StringUtils.isEmpty(orgCode) || StringUtils.isEmpty(cityCode)) {
            return false;
        }
        // "755D001" with city code "755" leaves "D001", which matches; "755D01", "755d001" and an
        // org code equal to the city code all return false.
        if (!orgCode.startsWith(cityCode)) {
            return false;
        }

        String suffixStr = orgCode.substring(cityCode.length());

        if (StringUtils.isEmpty(suffixStr)) {
            return false;
        }
        if (suffixStr.matches(PROXY_REGEX)) {
            return true;
        }
        return false;
    }
}
