/*
 * Thin wrappers: each passes the number straight to one MatchRuleBiz rule and returns its result,
 * with no type lookup or check code.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/**
 * 准时达项目
 *
 */
public class JITUtils {
	public static boolean isExternalWaybillNo(final String no) {
		return MatchRuleBiz.matchRuleJITExternalWaybillNo(no);
	}

	public static boolean isGodownEntryNo(final String no) {
		return MatchRuleBiz.matchRuleJITGodownEntryNo(no);
	}

	public static boolean isOrderTicketNo(final String no) {
		return MatchRuleBiz.matchRuleJITOrderTicketNo(no);
	}
}
