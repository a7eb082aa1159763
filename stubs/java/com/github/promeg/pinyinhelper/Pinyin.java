/*
 * Stand-in for TinyPinyin (com.github.promeg:tinypinyin, not on the Maven registry): hands on to jpinyin (served),
 * giving each Chinese character's pinyin in upper case without tone; other characters stay as they are.
 */
package com.github.promeg.pinyinhelper;

import com.github.stuxuhai.jpinyin.ChineseHelper;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;

public final class Pinyin {

    private Pinyin() {
    }

    /** The pinyin of str, one item per character, joined by separator. */
    public static String toPinyin(String str, String separator) {
        if (str == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            String item = String.valueOf(c);
            if (ChineseHelper.isChinese(c)) {
                String[] pinyins = PinyinHelper.convertToPinyinArray(c, PinyinFormat.WITHOUT_TONE);
                if (pinyins.length > 0) {
                    item = pinyins[0].toUpperCase();
                }
            }
            if (i > 0) {
                result.append(separator);
            }
            result.append(item);
        }
        return result.toString();
    }
}
