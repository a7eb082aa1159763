/*
 * Collects string helpers for print templates: spacing bill numbers, wrapping text into a fixed
 * number of lines, masking names, phone numbers and addresses, filling <<name>> placeholders from
 * a map, formatting doubles and converting hex digits. Most methods first call isEmpty, which
 * treats null, "", any casing of "null" and text made only of spaces, tabs, CR or LF as empty, and
 * then return an empty or default result. getFormat builds placeholders in the form formatFromMap
 * replaces. HToB relies on toD, which relies on formatting. The methods keep no state.
 */
package com.elmelix.printer.template.utils;

import android.text.TextUtils;

import com.elmelix.printer.template.PrinterTempalteLogUtils;

import java.io.IOException;
import java.io.StringReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <p>字符串工具类
 */
public class PrintStringUtil {
    /**
     * getCityCodeString returns this when no code can be extracted, and also treats it as an input
     * that means no code.
     */
    public static final String DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE="-1";
    /**
     * 格式化运单号为 XX XXX XXX XXX XXXX
     *
     * @param billNumber 运单号
     * @return 格式化后的运单号
     */
    public static String formatBillNumber(String billNumber) {
        // A 15-character number splits as 2-3-3-3-4, e.g. "123456789012345" gives "12 345 678 901
        // 2345"; any other length falls through to groups of three.
        if (isEmpty(billNumber))
            return "";
        else if (billNumber.length() == 15) {
            return billNumber.substring(0, 2) + " " + billNumber.substring(2, 5) + " "
                    + billNumber.substring(5, 8) + " "
                    + billNumber.substring(8, 11) + " "
                    + billNumber.substring(11, 15);
        } else {
            // Takes groups of three from the left, each followed by a space; trim drops the final
            // space, so "1234567" gives "123 456 7".
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < billNumber.length(); i += 3) {
                sb.append(billNumber.substring(i, Math.min(i + 3, billNumber.length())));
                sb.append(' ');
            }
            return sb.toString().trim();
        }
    }

    /**
     * Wraps a tag in << >>, the form formatFromMap looks for; a blank tag gives "" rather than
     * "<<>>".
     */
    public static String getFormat(String tagName) {
        if (PrintStringUtil.isEmpty(tagName)) {
            return "";
        }
        return "<<" + tagName + ">>";
    }

    //字符串转大写后按指定位数分割
    public static String addDivision(String origin, String divis, int charCount) {
        // Only strings at least charCount long are changed; shorter ones come back as given,
        // without upper-casing. charCount must be positive for the division below.
        if (!isEmpty(origin) && origin.length() >= charCount) {
            String upCase = origin.toUpperCase();
            // Ceiling division gives the number of chunks. For "abcdefg" with "-" and 3, count is
            // 3 and the result is "ABC-DEF-G". For "abcdef" the last chunk takes the else branch,
            // so no divider trails.
            int count = (upCase.length() + charCount - 1) / charCount;
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                if ((i + 1) * charCount < upCase.length()) {
                    sb.append(upCase.substring(i * charCount, (i + 1) * charCount));
                    sb.append(divis);
                } else {
                    sb.append(upCase.substring(i * charCount));
                }
            }
            return sb.toString();
        }
        return origin;
    }

    /**
     * Yields one single-character string per UTF-16 unit, and returns null, not an empty array,
     * for blank input.
     */
    public static String[] stringToStringArray(String origin) {
        if (isEmpty(origin)) return null;
        String[] strs = new String[origin.length()];
        for (int i = 0; i < origin.length(); i++) {
            strs[i] = origin.substring(i, i + 1);
        }
        return strs;
    }

    /**
     * 格式化运单号为 XXXXX XXX XXX XXXX
     *
     * @param billNumber 运单号
     * @return 格式化后的运单号
     */
    public static String formatBillNumberForHeavy(String billNumber) {
        if (isEmpty(billNumber))
            return "";
        else if (billNumber.length() == 15) {
            // Like formatBillNumber, but a 15-character number splits as 5-3-3-4:
            // "123456789012345" gives "12345 678 901 2345".
            return billNumber.substring(0, 5) + " " + billNumber.substring(5, 8) + " "
                    + billNumber.substring(8, 11) + " "
                    + billNumber.substring(11, 15);
        } else {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < billNumber.length(); i += 3) {
                sb.append(billNumber.substring(i, Math.min(i + 3, billNumber.length())));
                sb.append(' ');
            }
            return sb.toString().trim();
        }
    }

    /**
     * Turns hex text into binary text left-padded to at least four digits. "3" gives "11" and then
     * "0011"; "A" gives "1010"; "1F" gives "11111" with no padding. Characters that formatting
     * does not recognise count as 0.
     */
    public static String HToB(String s) {
        String b = Integer.toBinaryString(Integer.valueOf(toD(s, 16)));
        if (b.length() < 4) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < 4 - b.length(); i++) {
                sb.append("0");
            }
            b = sb.append(b).toString();
        }
        return b;
    }

    /**
     * 判断是否可以为空
     *
     * @param str 字符串
     * @return true 为空
     */
    public static boolean isEmpty(String str) {
        // Any casing of "null" counts as empty, so a null that was turned into text is treated
        // like a missing value.
        if (str == null || "".equals(str) || "null".equalsIgnoreCase(str)) // null 或者为空
            return true;
        // 如果字符串为一串空格
        for (int i = 0; i < str.length(); i++) {
            switch (str.charAt(i)) {
                case ' ':
                case '\t':
                case '\r':
                case '\n':
                    break;
                // Only space, tab, CR and LF count as blank; any other character, including other
                // Unicode spaces, makes the string non-empty.
                default:
                    return false;
            }
        }
        return true;
    }

    /**
     * Returns zero both for blank input and for text BigDecimal cannot parse, e.g. "1,5".
     */
    public static BigDecimal toBigDecimal(String value) {
        try {
            if (!isEmpty(value)) {
                return new BigDecimal(value);

            }
        } catch (Exception e) {
            return new BigDecimal(0);
        }
        return new BigDecimal(0);
    }

    /**
     * 按照一定长度把字符串转成list
     *
     * @param str        字符串
     * @param lineCount  行数
     * @param lineLength 每行的字数
     * @return
     */
    public static List<String> stringToListForLength(String str, int lineCount, int lineLength) {
        // TextUtils.isEmpty rejects only null and "", so "null" or spaces are split like other
        // text, and null or "" returns null. lineLength must be positive.
        if (TextUtils.isEmpty(str)) return null;
        List<String> dest = new ArrayList<>();
        // Lowers lineCount to the number of chunks the text needs when fewer are asked. For
        // "abcdefg" with lineCount 5 and lineLength 3, 7/3 is 2, plus 1 for the remainder, giving
        // "abc", "def", "g". With lineCount 2 the test fails and only "abc" and "def" are kept.
        if ((str.length() / lineLength) < lineCount) {
            lineCount = str.length() / lineLength;
            if (str.length() % lineLength > 0)
                lineCount++;
        }
        for (int i = 0; i < lineCount; i++) {
            // The end index is capped at the string length, so the last chunk may be shorter.
            dest.add(str.substring(i * lineLength, (i + 1) * lineLength > str.length() ? str.length() : (i + 1)
                    * lineLength));
        }

        return dest;
    }

    /**
     * 将文本转化为一个String List
     * 规则：中文为两个字节，按行数和每行的字数来截取字符串，最后不足的添"空"填充
     *
     * @param str        要处理的字符串
     * @param lineCount  行数
     * @param lineLength 一行的中文字数（字节数的一半）
     * @return list
     */
    public static List<String> stringToList(String str, int lineCount, int lineLength) {
        List<String> dest = new ArrayList<String>();
        // Width is counted in half-width units: a code unit below 256 counts 1, any other counts
        // 2, and a line holds lineLength << 1 units.
        int limit = lineLength << 1;
        int count = 0;
        int singleCount = 0, doubleCount = 0;
        int temp;
        // str must not be null, since StringReader throws NullPointerException for it.
        StringReader sr = new StringReader(str);
        StringBuilder sb = new StringBuilder();
        try {
            while ((temp = sr.read()) != -1) {
                if (temp < 256)
                    singleCount++;
                else
                    doubleCount++;
                sb.append((char) temp);
                count = singleCount + (doubleCount << 1);
                // A line closes once its width reaches the limit, so a wide character can carry it
                // one unit past. With lineLength 2 (limit 4), "a" followed by two wide characters
                // counts 1, 3 and then 5, and all three become one line.
                if (count < limit)
                    continue;
                dest.add(sb.toString());
                sb = new StringBuilder();
                singleCount = 0;
                doubleCount = 0;
                if (dest.size() < lineCount) { // 未达到行数，继续截取
                    continue;
                } else {
                    // After lineCount lines the rest of the text is dropped; sb has just been
                    // reset, so nothing more is appended below.
                    break;
                }
            }

            if (sb.length() != 0) { // 截取剩下的字符串
                dest.add(sb.toString());
            }
            int i = lineCount - dest.size(); // 补空
            // For positive lineCount this leaves exactly lineCount entries, padding with empty
            // strings.
            while (i-- > 0) {
                dest.add("");
            }
        } catch (IOException e) {
            PrinterTempalteLogUtils.e(e);
        }

        return dest;
    }

    /**
     * 将文本转化为一个String List 不需要补空 中文为两个字节 按行数和每行的字数来截取字符串
     *
     * @param str        要处理的字符串
     * @param lineCount  行数
     * @param lineLength 一行的中文字数（字节数的一半）
     * @return list
     */
    public static List<String> stringToListNoEmpty(String str, int lineCount, int lineLength) {
        // Splits the same way as stringToList but does not pad, so short text yields fewer than
        // lineCount entries and "" yields an empty list.
        List<String> dest = new ArrayList<String>();
        int limit = lineLength << 1;
        int count = 0;
        int singleCount = 0, doubleCount = 0;
        int temp;
        StringReader sr = new StringReader(str);
        StringBuilder sb = new StringBuilder();
        try {
            while ((temp = sr.read()) != -1) {
                if (temp < 256)
                    singleCount++;
                else
                    doubleCount++;
                sb.append((char) temp);
                count = singleCount + (doubleCount << 1);
                if (count < limit)
                    continue;
                dest.add(sb.toString());
                sb = new StringBuilder();
                singleCount = 0;
                doubleCount = 0;
                if (dest.size() < lineCount) { // 未达到行数，继续截取
                    continue;
                } else {
                    break;
                }
            }

            if (sb.length() != 0) { // 截取剩下的字符串
                dest.add(sb.toString());
            }
        } catch (IOException e) {
            PrinterTempalteLogUtils.e(e);
        }

        return dest;
    }

    /**
     * 将英文转化为一个String List 不需要补空 截取英文以空格或特殊标识为结尾的词语
     *
     * @param origin     要处理的字符串
     * @param lineCount  最大行数
     * @param lineLength 一行的最大字符数
     * @param separator  词语结尾的分隔字符
     * @return list
     */
    public static ArrayList<String> engStringToList(String origin, int lineCount, int lineLength, final Set<Character> separator) {
        // Wraps at word ends. Characters collect in tempStr until a separator or the last
        // character. The whole word, separator included, goes onto the current line if it fits;
        // otherwise the current line is stored and the word starts a new one. A word longer than
        // lineLength stays whole on its own line.
        ArrayList<String> printList = new ArrayList<>();
        if (!isEmpty(origin)) {
            int length = origin.length();
            int count = 0;
            StringBuilder curLine = new StringBuilder(); // 当前行的字符串
            StringBuilder tempStr = new StringBuilder(); // 当前以特殊标识结尾的词语
            for (int j = 0; j < length; j++) {
                tempStr.append(origin.charAt(j));
                if (separator.contains(origin.charAt(j)) || j == length - 1) {
                    if (curLine.length() + tempStr.length() <= lineLength) {
                        curLine.append(tempStr.toString());
                        tempStr = new StringBuilder();
                    } else {
                        printList.add(curLine.toString());
                        count++;
                        curLine = new StringBuilder();
                        curLine.append(tempStr.toString());
                        tempStr = new StringBuilder();
                    }
                }
                // count is the number of stored lines; reaching lineCount returns at once and
                // drops the rest of the text, including the current line.
                if (count >= lineCount) {
                    return printList;
                }
                // The final line is added only here, and blank input gives an empty list. With
                // separator {' '} and lineLength 5, "ab cd ef" gives "ab " and "cd ef": "ab " plus
                // "cd " is 6, which exceeds 5, while "cd " plus "ef" is exactly 5.
                if (j == length - 1) {
                    printList.add(curLine.toString());
                    return printList;
                }
            }
        }
        return printList;
    }

    /*
     *将超过最大长度的进行裁剪
     */
    public static void cutOffLastLine(List<String> printList, int maxLength) {
        // Changes only the last entry, in place, so the list must support set. Null or empty lists
        // are left alone, and maxLength must not be negative.
        if (printList == null || printList.isEmpty()) {
            return;
        }
        String lastContent = printList.get(printList.size() - 1);
        if (lastContent != null && lastContent.length() > maxLength) {
            printList.set(printList.size() - 1, lastContent.substring(0, maxLength));
        }
    }

    /**
     * 使用特定的字符链接
     *
     * @param joins 要连接的字符串
     * @param j     分隔符
     * @return String
     */
    public static String join(List<String> joins, String j) {
        // Puts the separator only between entries: ["a", "b"] with "," gives "a,b", and an empty
        // list gives "". StringBuilder writes null entries as "null".
        if (joins == null)
            return "";
        Iterator<String> ite = joins.iterator();
        StringBuilder sb = new StringBuilder();
        while (ite.hasNext()) {
            sb.append(ite.next());
            if (ite.hasNext())
                sb.append(j);
        }
        return sb.toString();
    }

    /**
     * Replaces each <<name>> whose name contains no '>' with its value from paramMap, and any
     * unknown placeholder with one space. A null value is written as "null", and content and
     * paramMap must not be null. With {name: "Li"}, "Hi <<name>>, <<x>>" gives "Hi Li,  ".
     */
    public static String formatFromMap(Map<String, Object> paramMap, String content) {
        String regex = "<<([^>]+)>>";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);

        while (m.find()) {
            if (paramMap.containsKey(m.group(1))) {
                // replace replaces every occurrence of this placeholder at once. The matcher is
                // then rebuilt on the new content, so a value that itself contains a <<...>>
                // placeholder is expanded in turn, except its own placeholder, which becomes a
                // single space.
                String value = String.valueOf(paramMap.get(m.group(1)));
                content = content.replace(m.group(), value.replace(m.group(), " "));
            } else {
                content = content.replace(m.group(), " ");
            }
            m = p.matcher(content);
        }

        return content;
    }

    /**
     * 校验手机号格式: 以1开头的11位数字
     *
     * @param phone 手机号
     * @return 是否为手机号
     */
    public static boolean checkIsPhoneNumber(String phone) {
        if (!isEmpty(phone)) {
            // Pattern.matches requires the whole string to match, so the input must be exactly 11
            // ASCII digits starting with 1: "13800000000" passes and "+8613800000000" does not.
            String regularStr = "^1[\\d]{10}";
            return Pattern.matches(regularStr, phone);
        }
        return false;
    }

    public static boolean haveChinese(String input) {
        if (isEmpty(input)) {
            return false;
        }
        char[] chars = input.toCharArray();
        for (char c : chars) {
            // Checks the range from 0x4E00 up to but excluding 0x9FA5, and returns at the first
            // character inside it.
            if (c >= 0x4e00 && c < 0x9fa5) {
                return true;
            }
        }
        return false;
    }

    /**
     * 从城市编码中取出三位字母或三到四位数字的编码
     *
     * @param cityCode 城市编码
     * @return 编码，取不到时返回 -1
     */
    public static String getCityCodeString(String cityCode) {
        // Blank input and the -1 default itself both map to -1.
        if (isEmpty(cityCode) || DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE.equals(cityCode)) {
            return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
        } else {
            // Non-empty input shorter than three characters is taken whole. Three letters at the
            // start are returned as they are: "SZXabc" gives "SZX".
            String areaCodePrefix = cityCode.length() >= 3 ? cityCode.substring(0, 3) : cityCode;
            if (areaCodePrefix.matches("[a-zA-Z]{3}")) {
                //统一字母的失效码
                return areaCodePrefix;
            } else {
                //三位或四位编号的失效码
                Matcher matcher = Pattern.compile("\\d{3,4}").matcher(cityCode);
                if (matcher.find()) {
                    /**如果能找到|例如 987|*/
                    return matcher.group();
                }
            }
        }
        // This is reached when the prefix is not three letters and no run of three digits exists,
        // e.g. "AB12".
        return DEFAULT_VALUE_LOGIN_SESSION_ORIGIN_CODE;
    }


    /**
     * 功能: 隐藏客户姓名，保留首字，其余用*代替
     *
     * @param name 姓名 xxx
     * @return
     */
    public static String hidePrintUserNameToStar(String name, boolean isNotSecret) {
        if (isEmpty(name)) {
            return name;
        }
        // When isNotSecret is true, or the name is a single character, the name comes back
        // unchanged. Otherwise the first character stays and every other character becomes '*', so
        // "abcd" gives "a***".
        if (name.length() > 1 && !isNotSecret) {
            int nameLength = name.length();
            StringBuilder stringBuilder = new StringBuilder();
            if (nameLength == 1) {
                stringBuilder.append(name);
            } else {
                int num = nameLength - 1;
                stringBuilder.append(name.charAt(0));
                for (int j = 0; j < num; j++) {
                    stringBuilder.append("*");
                }
            }
            return stringBuilder.toString();
        }
        return name;
    }

    /**
     * 功能: 隐藏客户手机号
     *
     * @param mobile 电话号码 xxxxxx
     * @return
     */
    public static String hidePrintMobileToStar(String mobile, boolean isNotSecret) {
        if (isEmpty(mobile)) {
            return mobile;
        }
        // Only numbers longer than four characters are masked, and only when isNotSecret is false.
        if (mobile.length() > 4 && !isNotSecret) {
            StringBuffer mobileBuffer = new StringBuffer();
            // 不足11位时只保留后4位，其余用 * 号处理
            if (mobile.length() < 11) {
                // For example, "1234567" gives "***4567".
                int limit = mobile.length() - 4;
                for (int i = 0; i < limit; i++) {
                    mobileBuffer.append("*");
                }
                mobileBuffer.append(mobile.substring(limit));
            } else {
                // For example, "13812345678" gives "138****5678"; with 12 characters the first
                // four stay.
                String formatMobile = mobile.substring(mobile.length() - 4);
                // 保留后4位之前的4位用 * 号隐藏
                mobileBuffer.append(mobile.substring(0, mobile.length() - 8));
                mobileBuffer.append("****");
                mobileBuffer.append(formatMobile);
            }
            return mobileBuffer.toString();
        }
        return mobile;
    }


    /**
     * 功能: 隐藏客户详细地址
     *
     * @param secretAddress 详细地址
     * @return
     */
    public static String hidePrintSecretAddressToStar(String secretAddress, boolean isNotSecret) {
        if (isEmpty(secretAddress)) {
            return secretAddress;
        }
        if (secretAddress.length() > 1 && !isNotSecret) {
            StringBuilder addressBuffer = new StringBuilder();
            // 3位以内的详细地址不做 * 号处理
            if (secretAddress.length() <= 3) {        //字符串长度不超过三位时原样保留
                addressBuffer.append(secretAddress);
            } else {
                int len = secretAddress.length();
                // From four to eight characters the last two become "**", so "abcdef" gives
                // "abcd**".
                if (len <= 8) {
                    addressBuffer.append(secretAddress.substring(0, len - 2));
                    addressBuffer.append("*");
                    addressBuffer.append("*");
                } else {
                    // Beyond eight characters the first eight stay and each later character
                    // becomes '*', so the length is kept.
                    len -= 8;
                    addressBuffer.append(secretAddress.substring(0, 8));
                    for (int j = 0; j < len; j++) {
                        addressBuffer.append("*");
                    }
                }
            }
            return addressBuffer.toString();
        }
        return secretAddress;
    }


    /**
     * 隐藏简单地址
     *
     * @param simpleAddress 简单地址
     * @param secretAddress 详细地址
     * @param province      省
     * @param city          市
     * @param area          区
     * @param isNotSecret   是否不需要隐藏
     * @return
     */
    public static String hideSimpleAddr(String simpleAddress, String secretAddress, String province, String city, String area, boolean isNotSecret) {
        if (isEmpty(simpleAddress)) {
            return simpleAddress;
        }
        // The simple address is masked on its own first. That result is returned when the detailed
        // address is blank, when hiding is off, or when the detailed address cannot be found.
        String finalSimpleAddr = hidePrintSecretAddressToStar(simpleAddress, isNotSecret);
        if (isEmpty(simpleAddress) || isEmpty(secretAddress) || isNotSecret) {
            return finalSimpleAddr;
        }

        StringBuilder builder = new StringBuilder();
        // 如果字段里面有完整的简单地址则直接拼接到最终字符串，否则替换详细地址
        if (isEmpty(province) || isEmpty(city) || isEmpty(area)) {
            //简单地址中寻找详细地址的首次出现位置
            int secretIndex = simpleAddress.indexOf(secretAddress);
            // indexOf finds only the first occurrence. For simple "CityRoad 5", detailed "Road 5"
            // and a blank province, the index is 4, so the result is "City" followed by six stars;
            // text after the detailed part is not kept.
            if (secretIndex == -1) {
                return finalSimpleAddr;
            } else {
                //截取详细地址之前的所有字符
                String simpleStr = simpleAddress.substring(0, secretIndex);
                builder.append(simpleStr);
            }
        } else {
            // With all three parts present, they replace everything before the detailed address,
            // and simpleAddress is not searched.
            builder.append(province + city + area);
        }
        //详细地址用星号隐藏
        for (int i = 0; i < secretAddress.length(); i++) {
            builder.append("*");
        }
        return builder.toString();
    }


    /**
     * 功能：保留一位小数转为字符串
     *
     * @param value 数值
     * @return
     */
    public static String getOneDoubleToStr(double value) {
        // Zero, including -0.0, skips formatting and returns this fixed text. Other values go
        // through String.format with the default locale, so the decimal separator can be a comma
        // where the locale uses one.
        String resultStr = "0.0";
        if (value != 0) {
            try {
                resultStr = String.format("%.1f", value);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
        return resultStr;
    }

    public static String getDoubleToStr(double value) {
        // Follows the getOneDoubleToStr pattern with two decimals: 3.14159 gives "3.14" in a
        // locale that uses a dot.
        String resultStr = "0.00";
        if (value != 0) {
            try {
                resultStr = String.format("%.2f", value);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
        return resultStr;
    }

    public static String getSixDoubleToStr(double value) {
        // Follows the getOneDoubleToStr pattern with six decimals; zero gives the fixed
        // "0.000000".
        String resultStr = "0.000000";
        if (value != 0) {
            try {
                resultStr = String.format("%.6f", value);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
        return resultStr;
    }

    public static String getThreeDoubleToStr(double value) {
        // Follows the getOneDoubleToStr pattern with three decimals: 2.5 gives "2.500" in a locale
        // that uses a dot.
        String resultStr = "0.000";
        if (value != 0) {
            try {
                resultStr = String.format("%.3f", value);
            } catch (Exception e) {
                PrinterTempalteLogUtils.e(e);
            }
        }
        return resultStr;
    }


    /**
     * Reads s in the given base by adding each digit's value times base raised to its position
     * from the right: "1F" in base 16 is 1*16 + 15 = 31. Each term is a double, and += narrows the
     * sum back to int. No sign or prefix is understood.
     */
    public static String toD(String s, int base) {
        int num = 0;
        for (int i = 0; i < s.length(); i++) {
            num += formatting(s.substring(i, i + 1)) * Math.pow(base, s.length() - i - 1);
        }
        return String.valueOf(num);
    }

    /**
     * Returns 0-9 for digit characters and 10-15 for a-f in either case. Any other text, including
     * more than one character, gives 0. Digits are not checked against the base.
     */
    private static int formatting(String value) {
        int num = 0;
        for (int i = 0; i < 10; i++) {
            if (value.equals(String.valueOf(i))) {
                num = i;
            }
        }
        if (value.equalsIgnoreCase("a")) {
            num = 10;
        }
        if (value.equalsIgnoreCase("b")) {
            num = 11;
        }
        if (value.equalsIgnoreCase("c")) {
            num = 12;
        }
        if (value.equalsIgnoreCase("d")) {
            num = 13;
        }
        if (value.equalsIgnoreCase("e")) {
            num = 14;
        }
        if (value.equalsIgnoreCase("f")) {
            num = 15;
        }
        return num;
    }
}
