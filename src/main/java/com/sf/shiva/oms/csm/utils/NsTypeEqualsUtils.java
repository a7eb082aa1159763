/*
 * Tests whether a number belongs to an expected type, or to one of a list of types. Each method
 * tries matchRule first and, only if that fails, matchRulePocket. The number's type comes from
 * NsCfgCache and is compared with the waybill-style or pocket-style comparison in CheckTypeBiz.
 * The equals variants add CheckCodeBiz.checkCode on the matchRule path and the equalsUnCheck
 * variants skip it; no variant checks a code on the pocket path. A null expected type, or a null
 * or empty list, returns false before any lookup.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import java.util.List;

/**
 * 判断编码类型匹配
 *
 */
public class NsTypeEqualsUtils {
	private NsTypeEqualsUtils() {
	}

	/**
	 * 编码类型是否为预期类型，并且通过校验码校验
	 * 
	 * @param no
	 * @param nsTypeEnum
	 * @return
	 */
	public static boolean equals(String no, NsTypeEnum nsTypeEnum) {
		if (nsTypeEnum == null) {
			return false;
		}

		// The pocket rule is consulted only when matchRule rejects the number, so a number
		// matching both rules is judged by the waybill comparison.
		if (MatchRuleBiz.matchRule(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.waybillNoEqualsType(nsTypeBo, nsTypeEnum)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		} else if (MatchRuleBiz.matchRulePocket(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.pocketEqualsType(nsTypeBo, nsTypeEnum);
		}

		return false;
	}

	/**
	 * 编码类型是否为预期类型，不校验校验码
	 * 
	 * @param no
	 * @param nsTypeEnum
	 * @return
	 */
	public static boolean equalsUnCheck(String no, NsTypeEnum nsTypeEnum) {
		if (nsTypeEnum == null) {
			return false;
		}

		if (MatchRuleBiz.matchRule(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.waybillNoEqualsType(nsTypeBo, nsTypeEnum);
		} else if (MatchRuleBiz.matchRulePocket(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.pocketEqualsType(nsTypeBo, nsTypeEnum);
		}

		return false;
	}

	/**
	 * 编码类型是否为预期类型列表中的其中一种，并且通过校验码校验
	 * 
	 * @param no
	 * @param nsTypeEnums
	 * @return
	 */
	public static boolean equals(String no, List<NsTypeEnum> nsTypeEnums) {
		if (nsTypeEnums == null || nsTypeEnums.isEmpty()) {
			return false;
		}

		// checkCode runs last, only after a non-null type has matched one of the listed types.
		if (MatchRuleBiz.matchRule(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.waybillNoMatchType(nsTypeBo, nsTypeEnums)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		} else if (MatchRuleBiz.matchRulePocket(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.pocketMatchType(nsTypeBo, nsTypeEnums);
		}

		return false;
	}

	/**
	 * 编码类型是否为预期类型列表中的其中一种，且不校验校验码
	 * 
	 * @param no
	 * @param nsTypeEnums
	 * @return
	 */
	public static boolean equalsUnCheck(String no, List<NsTypeEnum> nsTypeEnums) {
		if (nsTypeEnums == null || nsTypeEnums.isEmpty()) {
			return false;
		}

		if (MatchRuleBiz.matchRule(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.waybillNoMatchType(nsTypeBo, nsTypeEnums);
		} else if (MatchRuleBiz.matchRulePocket(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& CheckTypeBiz.pocketMatchType(nsTypeBo, nsTypeEnums);
		}

		return false;
	}
}
