/*
 * Classifies waybill and pocket numbers by their configured namespace type without verifying any
 * check digit. Each method runs the same chain: MatchRuleBiz tests the string's shape, NsCfgCache
 * resolves a NsTypeBo for it, and a prefix or category test from NsTypeBiz or CheckTypeBiz decides
 * the answer. A failed shape or an unresolved type gives null or false. NsCfgCache must be
 * initialised first, since its lookup can throw NotInitCacheException when neither a provider nor
 * cached entries exist.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

public class WaybillNoUnCheckUtils {

	private WaybillNoUnCheckUtils() {
		// do nothing
	}

	/**
	 * 解析单据类型
	 * 
	 * @param waybillNo
	 * @return 单据类型编码，无法解析时返回null
	 */
	public static String getWaybillNoType(String waybillNo) {
		// Only a 15-character string of SF plus 13 digits, or a 12-digit string, enters here; an
		// 8-character code fails this test and is tried as a pocket code below.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			// 非口袋编码
			if (nsTypeBo != null && !NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
				// A 12 or 15-character number whose type carries the pocket prefix falls through
				// to null.
				return nsTypeBo.getNsTypeCode();
			}
		} else if (MatchRuleBiz.matchRulePocket(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			// 口袋编码
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
				// Reached only by an 8-character code whose type carries the pocket prefix.
				return nsTypeBo.getNsTypeCode();
			}
		}
		return null;
	}

	/**
	 * 是否运单号
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static boolean isWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否主运单<br>
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static boolean isMainWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			// Main waybill means the WAYBILL prefix without being a child type, as CheckTypeBiz
			// defines it.
			if (nsTypeBo != null && CheckTypeBiz.isMainWaybillType(nsTypeBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否子母件<br>
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static boolean isChildNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo != null && CheckTypeBiz.isChildType(nsTypeBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否电子运单
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static boolean isElecWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo != null && CheckTypeBiz.isElecWaybillNoType(nsTypeBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 是否纸质运单
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static boolean isPaperWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL_P)) {
				return true;
			}
		}
		return false;
	}

}
