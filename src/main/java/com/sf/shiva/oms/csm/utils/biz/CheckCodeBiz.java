/*
 * Validates the final digit of a 12 or 15-character number against a weighted digit-sum check
 * digit. checkCode picks the rule by length. 15-character numbers use the type's own
 * position-to-weight map or a default, 12-character numbers always use the 12-digit default, and
 * other lengths fail.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.constants.CsmUtilsConstants;
import com.sf.shiva.oms.csm.utils.common.data.CheckCodeRuleData;

import java.util.Map;

/**
 * 校验码规则校验业务实现
 */
public class CheckCodeBiz {

	private CheckCodeBiz() {
		// do nothing
	}

	/**
	 * 校验校验码
	 * 
	 * @param waybillNo
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean checkCode(String waybillNo, NsTypeBo nsTypeBo) {
		// 获取单号长度
		int waybillNoLength = waybillNo.length();
		if (CsmUtilsConstants.LENGTH_15 == waybillNoLength) {
			return checkCode15(waybillNo, nsTypeBo.getCheckCodeRule());
		} else if (CsmUtilsConstants.LENGTH_12 == waybillNoLength) {
			return checkCode12(waybillNo);
		} else {
			// 其他长度视为校验不通过
			return false;
		}
	}

	/**
	 * 校验校验码，校验15位单号
	 * 
	 * @param waybillNo
	 * @param checkCodeRule
	 * @return
	 */
	private static boolean checkCode15(String waybillNo, Map<Integer, Integer> checkCodeRule) {
		if (checkCodeRule == null || checkCodeRule.isEmpty()) {
			checkCodeRule = CheckCodeRuleData.getDefaultRule15();
		}
		return compareCheckCode(waybillNo, checkCodeRule);
	}

	/**
	 * 校验校验码，校验12位单号
	 * 
	 * @param waybillNo
	 * @return
	 */
	private static boolean checkCode12(String waybillNo) {
		return compareCheckCode(waybillNo, CheckCodeRuleData.getDefaultRule12());
	}

	/**
	 * 校验校验码
	 * 
	 * @param waybillNo
	 * @param checkCodeRule
	 * @return
	 */
	private static boolean compareCheckCode(String waybillNo, Map<Integer, Integer> checkCodeRule) {
		boolean flag = true;
		int sum = 0;
		for (Map.Entry<Integer, Integer> entry : checkCodeRule.entrySet()) {
			int waybillCode = waybillNo.charAt(entry.getKey()) - '0';
			int coefficient = entry.getValue();
			int result = waybillCode * coefficient;
			// Adds the tens part and the ones digit of each product; for example, weight 2 on
			// digit 7 gives 14, adding 1 + 4 = 5.
			sum = sum + result / 10 + result - result / 10 * 10;
		}
		int total = (sum / 10 + 1) * 10;
		// 计算校验位
		int checkCode = total - sum;
		// total is the next multiple of ten above sum, so checkCode lies in 1..10 and 10 reduces
		// to 0: sum 23 gives 30 - 23 = 7, while sum 30 gives 40 - 30 = 10, check digit 0.
		int lastCheckNo = checkCode - checkCode / 10 * 10;
		if (String.valueOf(lastCheckNo).charAt(0) != waybillNo.charAt(waybillNo.length() - 1)) {
			flag = false;
		}
		return flag;
	}

}
