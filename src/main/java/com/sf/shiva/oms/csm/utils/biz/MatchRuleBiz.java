/*
 * Shape checks for the kinds of numbers this library recognises, each a precompiled regular
 * expression applied to a non-blank string. Null or blank input always gives false. Every pattern
 * is anchored at both ends, so find() accepts only a whole-string match. matchRule is the gate
 * used by the waybill utilities, and it also restricts length to 12 or 15 before matching.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.constants.CsmUtilsConstants;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * 匹配规则业务实现
 */
public class MatchRuleBiz {

	/**
	 * 校验码构建规则：SF*13
	 */
	private static final Pattern WAYBILL_NO_15_PATTERN = Pattern.compile("^SF\\d{13}$");
	/**
	 * Exactly twelve digits; used by both matchRule and matchRule12.
	 */
	private static final Pattern WAYBILL_NO_12_PATTERN = Pattern.compile("^\\d{12}$");

	/** 口袋号/盖子码 */
	private static final Pattern POCKET_NO_8_PATTERN = Pattern.compile("^[A-Z0-9]{3}[E-HJKMNP-Z0-9]{5}$");

	/** F盒匹配规则 */
	private static final Pattern FBOX_PATTERN = Pattern.compile("^(0[1-9]|[1-9][0-9])\\d{2}(0[1-9]|10|11|12)\\d{10}$");

	/** 固定资产系列匹配 */
	private static final Pattern SH_ASSET_32_PATTERN = Pattern.compile(
			"^FCF0F0(?!00)\\d{2}(?!00)\\d{2}(?!00)\\d{4}(0[1-9]|10|11|12)(?!000000000)\\d{12}00[A-F0-9]{2}$");

	/** 笼车号规则 */
	private static final Pattern SH_CAGE_VEHICLE_15_PATTERN = Pattern
			.compile("^SH(?!00)\\d{2}[1-9][1-9]\\d{2}(0[1-9]|10|11|12)(?!0000)\\d{5}$");

	/** 顺心捷达单号14位 */
	private static final Pattern SXJD_WAYBILLNO_PATTERN = Pattern.compile("^\\d{14}$");

	/** JIT外部单号 */
	private static final Pattern JIT_EXTERNAL_WAYBILL_NO_PATTERN = Pattern
		    .compile("(^9\\d{10}$)|(^75\\d{10,11}$)|(^PJ\\d{13,20}$)");

	/** JIT进仓单号 */
	private static final Pattern JIT_GODOWN_ENTRY_NO_PATTERN = Pattern
			.compile("(^[0-9]*\\d{1}-\\d{1}[0-9]*$)|(^PJ\\d{13,20}$)");

	/**JIT订单通知单号 */
	private static final Pattern JIT_ORDER_TICKET_NO_PATTERN = Pattern.compile("^DD\\d{1}[0-9]*$");

	/**废纸箱条码（回收纸箱条码） */
	private static final Pattern RECYCLE_PAPER_BOX_NO_PATTERN = Pattern.compile("^\\d{12}4303003\\d{5}$");

	private MatchRuleBiz() {
		// do nothing
	}

	/**
	 * 匹配规则，15位或12位单号
	 * 
	 * @param source
	 * @return
	 */
	public static boolean matchRule(String source) {
		if (StringUtils.isNotBlank(source)) {
			int sourceLength = source.length();
			// Length picks the pattern; any other length, such as an 8-character pocket code,
			// returns false.
			if (sourceLength == CsmUtilsConstants.LENGTH_15) {
				return WAYBILL_NO_15_PATTERN.matcher(source).find();
			} else if (sourceLength == CsmUtilsConstants.LENGTH_12) {
				return WAYBILL_NO_12_PATTERN.matcher(source).find();
			}
		}
		return false;
	}

	/**
	 * 匹配规则，12位单号
	 * 
	 * @param source
	 * @return
	 */
	public static boolean matchRule12(String source) {
		if (StringUtils.isNotBlank(source)) {
			return WAYBILL_NO_12_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * 匹配规则，口袋号
	 * 
	 * @param source
	 * @return
	 */
	public static boolean matchRulePocket(String source) {
		if (StringUtils.isNotBlank(source)) {
			// Eight characters: three of A-Z or 0-9, then five from a set that leaves out A-D, I,
			// L and O.
			return POCKET_NO_8_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * F盒匹配规则
	 * 
	 * @see #FBOX_PATTERN
	 * @param source
	 * @return
	 */
	public static boolean matchRuleFBox(String source) {
		if (StringUtils.isNotBlank(source)) {
			// Sixteen digits: a leading pair 01-99, two free digits, a pair limited to 01-12, then
			// ten digits.
			return FBOX_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * Thirty-two characters: the FCF0F0 lead, digit groups of 2, 2 and 4 that may not start with
	 * 00, a pair 01-12, twelve digits that may not start with nine zeros, then 00 and two hex
	 * characters.
	 */
	public static boolean matchRuleSHAsset32(String source) {
		if (StringUtils.isNotBlank(source)) {
			return SH_ASSET_32_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * Fifteen characters: SH, a pair other than 00, two digits 1-9, two free digits, a pair 01-12,
	 * then five digits not starting with 0000.
	 */
	public static boolean matchRuleSHCageVehicleNo15(String source) {
		if (StringUtils.isNotBlank(source)) {
			return SH_CAGE_VEHICLE_15_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * 顺心捷达单号
	 * 
	 * @param source
	 * @return
	 */
	public static boolean matchRuleSxjdWaybillNo(String source) {
		if (StringUtils.isNotBlank(source)) {
			// Any string of exactly fourteen digits.
			return SXJD_WAYBILLNO_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * 匹配JIT外部单号 <br>
	 * 顺丰单号（9+10位数字）<br> 
	 * 顺心捷达（75+10位或者11位数字）<br> 
	 * 供应商物流单号（PJ+13-20位数字）
	 * 
	 * @param source 待检查字符串
	 * @return true 符合规则，false 不符合规则
	 */
	public static boolean matchRuleJITExternalWaybillNo(String source) {
		if (StringUtils.isNotBlank(source)) {
			return JIT_EXTERNAL_WAYBILL_NO_PATTERN.matcher(source).find();
		}
		return false;

	}

	/**
	 * 进仓单号 <br>
	 * 普通进仓单号（N位数字-N位数字）<br> 
	 * EDI进仓单号（PJ+13-20位数字）<br>
	 * 
	 * @param source 待检查字符串
	 * @return true 符合规则，false 不符合规则
	 */
	public static boolean matchRuleJITGodownEntryNo(String source) {
		// The first alternative accepts digits, one hyphen, then digits, with at least one digit
		// on each side, for example 123-45.
		if (StringUtils.isNotBlank(source)) {
			return JIT_GODOWN_ENTRY_NO_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * 订单通知单号(文件号) <br> 
	 * DD+N位数字 <br>
	 * 
	 * @param source 待检查字符串
	 * @return true 符合规则，false 不符合规则
	 */
	public static boolean matchRuleJITOrderTicketNo(String source) {
		if (StringUtils.isNotBlank(source)) {
			return JIT_ORDER_TICKET_NO_PATTERN.matcher(source).find();
		}
		return false;
	}

	/**
	 * 废纸箱条码规则
	 * 
	 * @param source
	 * @return
	 */
	public static boolean matchRuleRecyclePaperBox(String source) {
		if (StringUtils.isNotBlank(source)) {
			// Twenty-four characters: twelve digits, the fixed run 4303003, then five digits.
			return RECYCLE_PAPER_BOX_NO_PATTERN.matcher(source).find();
		}
		return false;
	}

}
