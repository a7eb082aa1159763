package com.sf.shiva.oms.csm.utils.common.constants;

import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ns 类型常量类
 */
public class NsTypeConstants {

    /** 签单返回类 */
    public static final List<String> SIGN_TYPE_LIST = Collections
            .unmodifiableList(Arrays.asList(NsTypeEnum.WAYBILL_SIGN_RECEIPT.getCode(),
                    NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY.getCode(), NsTypeEnum.WAYBILL_SIGN_RECEIPT_P.getCode()));
    /** 重货类 */
    public static final List<String> HEAVY_TYPE_LIST = Collections
            .unmodifiableList(Arrays.asList(NsTypeEnum.WAYBILL_HEAVY.getCode(),
                    NsTypeEnum.WAYBILL_HEAVY_SPECIAL.getCode(), NsTypeEnum.CHILD_HEAVY.getCode(),
                    NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY.getCode()));
    /** 行政单号类 */
    public static final List<String> ADMINISTRATION_TYPE_LIST = Collections
            .unmodifiableList(Arrays.asList(NsTypeEnum.WAYBILL_AD.getCode(),
                    NsTypeEnum.WAYBILL_AD_P.getCode()));

    /** 特殊单号医药类 */
    public static final List<String> MEDICINE_TYPE_LIST = Collections
            .unmodifiableList(Arrays.asList(NsTypeEnum.WAYBILL_MEDICINE.getCode(),
                    NsTypeEnum.WAYBILL_SIGN_RECEIPT_MEDICINE.getCode()));

    /**
     * NsTypeConstants的构造函数
     */
    private NsTypeConstants() {}
}
