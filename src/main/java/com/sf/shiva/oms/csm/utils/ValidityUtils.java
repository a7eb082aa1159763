/*
 * Gives a general validity check for any number accepted by matchRule whose type is configured in
 * NsCfgCache, excluding pocket-prefixed types.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * 校验编码
 *
 */
public class ValidityUtils {
	private ValidityUtils() {
	}

	/**
	 * 执行流程如下：
	 * 
	 * 1.匹配编码规则，不匹配返回false
	 * 
	 * 2.无法识别编码类型，返回false
	 * 
	 * 3.识别为口袋，返回false
	 * 
	 * 4.校验校验码
	 * 
	 * @param no
	 *            需要校验的编码
	 */
	public static boolean validity(String no) {
		// Numbers accepted only by matchRulePocket fail here, because that rule is never
		// consulted. Pocket types reached through matchRule are rejected before checkCode runs.
		if (MatchRuleBiz.matchRule(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& !NsTypeBiz.startsWithNsType(
							nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		return false;
	}
}
