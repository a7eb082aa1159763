/*
 * Detects recyclable carton numbers by a MatchRuleBiz rule and extracts the SKU from them.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/**
 * SKU相关
 *
 */
public class SKUUtils {
	/**
	 * 是否为可回收纸箱
	 * 
	 * @param recyclePaperBoxNo
	 * @return
	 */
	public static boolean isRecyclePaperBox(String recyclePaperBoxNo) {
		return MatchRuleBiz.matchRuleRecyclePaperBox(recyclePaperBoxNo);
	}

	/**
	 * 获取可回收纸箱SKU
	 * 
	 * @param recyclePaperBoxNo
	 * @return
	 */
	public static String getSKUByRecyclePaperBoxNo(String recyclePaperBoxNo) {
		if (isRecyclePaperBox(recyclePaperBoxNo)) {
			// The SKU is the 12 characters at indexes 12 to 23, that is, positions 13 to 24.
			return recyclePaperBoxNo.substring(12, 24);
		}

		return null;
	}
}
