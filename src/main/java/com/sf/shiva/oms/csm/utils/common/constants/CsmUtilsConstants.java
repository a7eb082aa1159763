/*
 * Constants for lengths, a comma and waybill prefixes, plus three sets of split-order code heads
 * filled once in the static initializer and read through getters.
 */
package com.sf.shiva.oms.csm.utils.common.constants;

import java.util.HashSet;
import java.util.Set;

/**
 * 工具常量对象
 */
public class CsmUtilsConstants {
    /** 长度 8 */
    public static final int LENGTH_8 = 8;
    /** 长度 12 */
    public static final int LENGTH_12 = 12;
    /** 长度 15 */
    public static final int LENGTH_15 = 15;

    public static final String COMMA = ",";

    /** 15 位 SF 前缀 */
    public static final String WAYBILLNO_15_SF_PREFIX = "SF";

    /** 15 位 SF6 前缀 */
    public static final String WAYBILLNO_15_SF6_PREFIX = "SF6";

    /** 15 位 SF7 前缀 */
    public static final String WAYBILLNO_15_SF7_PREFIX = "SF7";

    /** 拆单单号头集合 4 */
    private static final Set<String> NS_CODE_SPLIT_4 = new HashSet<>();

    /** 拆单单号头集合 5 */
    private static final Set<String> NS_CODE_SPLIT_5;

    /** 拆单单号头集合 7 */
    private static final Set<String> NS_CODE_SPLIT_7;

    static {
        // Set 4 mixes the four-character heads 9550 to 9558 with three-character ones such as 162,
        // while 9559 is kept apart in set 5, so each head is in exactly one set.
        NS_CODE_SPLIT_4.add("9550");
        NS_CODE_SPLIT_4.add("9551");
        NS_CODE_SPLIT_4.add("9552");
        NS_CODE_SPLIT_4.add("9553");
        NS_CODE_SPLIT_4.add("9554");
        NS_CODE_SPLIT_4.add("9555");
        NS_CODE_SPLIT_4.add("9556");
        NS_CODE_SPLIT_4.add("9557");
        NS_CODE_SPLIT_4.add("9558");
        NS_CODE_SPLIT_4.add("162");
        NS_CODE_SPLIT_4.add("486");
        NS_CODE_SPLIT_4.add("863");
        NS_CODE_SPLIT_4.add("788");
        NS_CODE_SPLIT_4.add("708");
        NS_CODE_SPLIT_4.add("785");

        // Sets 5 and 7 are blank finals, so they must be assigned exactly once, here in the static
        // block.
        NS_CODE_SPLIT_5 = new HashSet<>();
        NS_CODE_SPLIT_5.add("9559");

        NS_CODE_SPLIT_7 = new HashSet<>();
        NS_CODE_SPLIT_7.add("36000");
    }

    /**
     * CsmUtilsConstants的构造函数
     */
    private CsmUtilsConstants() {}

    /** getter */

    public static Set<String> getNsCodeSplit4() {
        // Each getter returns the shared HashSet itself, so any add or remove by a caller changes
        // it for all callers.
        return NS_CODE_SPLIT_4;
    }

    public static Set<String> getNsCodeSplit5() {
        return NS_CODE_SPLIT_5;
    }

    public static Set<String> getNsCodeSplit7() {
        return NS_CODE_SPLIT_7;
    }

}
