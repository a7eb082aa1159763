/*
 * Runs the same classification chain as WaybillNoUnCheckUtils, with CheckCodeBiz.checkCode added
 * as the final condition for every 12 or 15-character number. A number counts only when its last
 * digit equals the check digit computed from its type's weight rule. Pocket codes resolved in
 * getWaybillNoType are not digit-checked. NsCfgCache must be initialised before any call.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * 运单号 -- 工具类<br>
 */
public class WaybillNoUtils {

	private WaybillNoUtils() {
		// do nothing
	}

	/**
	 * 解析单据类型
	 * 
	 * @param waybillNo
	 * @return 单据类型编码，无法解析时返回null
	 */
	public static String getWaybillNoType(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			// 非口袋编码
			if (nsTypeBo != null && !NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)
					&& CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
				// checkCode is last in the condition, so it runs only once nsTypeBo is non-null;
				// it reads the type's rule for 15-character numbers. A wrong check digit makes
				// this method return null even though the type resolved.
				return nsTypeBo.getNsTypeCode();
			}
		} else if (MatchRuleBiz.matchRulePocket(waybillNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			// 口袋编码
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
				// Pocket codes skip the check digit test, so the unchecked and checked classes
				// agree for them.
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
			// Example: a 12-digit number of WAYBILL type whose final digit differs from the
			// computed check digit returns false here, where WaybillNoUnCheckUtils.isWaybillNo
			// returns true.
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL)
					&& CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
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
			if (nsTypeBo != null && CheckTypeBiz.isMainWaybillType(nsTypeBo)
					&& CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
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
			if (nsTypeBo != null && CheckTypeBiz.isChildType(nsTypeBo) && CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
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
			if (nsTypeBo != null && CheckTypeBiz.isElecWaybillNoType(nsTypeBo)
					&& CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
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
			if (nsTypeBo != null && NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL_P)
					&& CheckCodeBiz.checkCode(waybillNo, nsTypeBo)) {
				return true;
			}
		}
		return false;
	}

}
