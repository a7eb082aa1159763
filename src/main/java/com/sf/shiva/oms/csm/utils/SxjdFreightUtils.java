/*
 * Validates numbers with one MatchRuleBiz rule and derives the main number from a valid one.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/**
 * SxjdFreightUtils
 *
 */
public class SxjdFreightUtils {
	/**
	 * 是否为Sxjd运单号
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isWaybillNo(String no) {
		return MatchRuleBiz.matchRuleSxjdWaybillNo(no);
	}

	/**
	 * 根据子运单号获取主运单号
	 * 
	 * @param no
	 * @return
	 */
	public static String getMainWaybillNo(String no) {
		if (isWaybillNo(no)) {
			// The main number is the first 10 characters; invalid input yields null.
			return no.substring(0, 10);
		}

		return null;
	}
}
