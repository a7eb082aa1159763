package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import java.util.Arrays;

/**
 * 运单号扩展类型判断: each check passes when the number's type is one of the listed types and its
 * check code is valid (NsTypeEqualsUtils.equals).
 */
public class WaybillNoExtendUtils {

	private WaybillNoExtendUtils() {
	}

	/** 签回单 */
	public static boolean isSignReceipt(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, Arrays.asList(NsTypeEnum.WAYBILL_SIGN_RECEIPT, NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY, NsTypeEnum.WAYBILL_SIGN_RECEIPT_P));
	}

	/** 行政件 */
	public static boolean isAdWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, Arrays.asList(NsTypeEnum.WAYBILL_AD, NsTypeEnum.WAYBILL_AD_P));
	}

	/** 内部优惠件 */
	public static boolean isIdWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_ID);
	}

	/** 因公免费件 */
	public static boolean isFreeWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_FREE);
	}

	/** 苹果件 */
	public static boolean isApple(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_APPLE);
	}

	/** 扫码寄件 */
	public static boolean isScanWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_SCAN);
	}

	/** 丰巢件 */
	public static boolean isHiveBoxWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_HIVEBOX);
	}

	/** 特惠件 */
	public static boolean isSpecialOfferWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_SPECIALOFFER);
	}

	/** 保单件 */
	public static boolean isPolicyWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_POLICY);
	}

	/** 温控单号 */
	public static boolean isTCWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_TC);
	}

	/** 国际BBX (母单或子单) */
	public static boolean isBbxWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, Arrays.asList(NsTypeEnum.WAYBILL_BBX, NsTypeEnum.CHILD_BBX));
	}

	/** CX件 */
	public static boolean isCXWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_CX);
	}

	/** 同城物流件 */
	public static boolean isCityLogistics(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_CITY_LOGISTICS);
	}

	/** 重货专运件 */
	public static boolean isHeavySpecial(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_HEAVY_SPECIAL);
	}

	/** 重货件 (快运、专运、子单、签回单) */
	public static boolean isHeavyWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, Arrays.asList(NsTypeEnum.WAYBILL_HEAVY, NsTypeEnum.WAYBILL_HEAVY_SPECIAL, NsTypeEnum.CHILD_HEAVY, NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY));
	}

	/** 香港顺便智能柜件 */
	public static boolean isSBCabinetWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_SBCABINET);
	}

	/** SGS件 */
	public static boolean isSGSWaybillNo(String waybillNo) {
		return NsTypeEqualsUtils.equals(waybillNo, NsTypeEnum.WAYBILL_SGS);
	}
}
