/*
 * Tells whether a code matches the FBox rule and, if it does, extracts its two-character type.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

public class FBoxUtils{

    private FBoxUtils() {

    }

    /**
     * 检测是否追分运单
     */
    public static boolean isFBox(String kinetic) {

        return MatchRuleBiz.matchRuleFBox(kinetic);
    }
    /**
     * 根据运单中第7 8两位，判断当前运单属于哪个渠道
     */
    public static String getFBoxType(String code) {

        if (isFBox(code)) {
            // substring(6, 8) takes the characters at indices 6 and 7, e.g. "ABCDEFGHIJ" gives
            // "GH".
            return code.substring(6, 8);
        }
        return null;
    }
}
