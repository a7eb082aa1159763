/*
 * Derives a namespace code from a number as a leading slice whose width depends on the number's
 * length and prefix. 15-character numbers are sliced by their SF prefix, and 12-character ones by
 * membership in the constant split sets. 8-character ones use their first three characters, and
 * any other length gives null.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.constants.CsmUtilsConstants;

/**
 * 单号命名空间规则业务类<br>
 */
class NsCodeRuleBiz {

	private NsCodeRuleBiz() {
	}

	/**
	 * 获取命名空间
	 * 
	 * @param waybillNo
	 * @return
	 */
	static String getNsCode(String waybillNo) {
		int waybillNoLength = waybillNo.length();
		if (CsmUtilsConstants.LENGTH_15 == waybillNoLength) {
			return getNsCode15(waybillNo);
		} else if (CsmUtilsConstants.LENGTH_12 == waybillNoLength) {
			return getNsCode12(waybillNo);
		} else if (CsmUtilsConstants.LENGTH_8 == waybillNoLength) {
			return getNsCode8(waybillNo);
		}
		return null;
	}

	/**
	 * 获取命名空间，仅15位单号使用
	 * 
	 * @param waybillNo
	 * @return
	 */
	private static String getNsCode15(String waybillNo) {
		// For example, SF6 numbers use six characters, SF7 numbers seven, and other SF numbers
		// five.
		if (waybillNo.startsWith("SF6")) {
			return waybillNo.substring(0, 6);
		} else if (waybillNo.startsWith("SF7")) {
			return waybillNo.substring(0, 7);
		} else if (waybillNo.startsWith("SF")) {
			return waybillNo.substring(0, 5);
		}
		return null;
	}

	/**
	 * 获取命名空间，仅12位单号使用
	 * 
	 * @param waybillNo
	 * @return
	 */
	private static String getNsCode12(String waybillNo) {
		String nsCode;
		String nsCode3 = waybillNo.substring(0, 3);
		String nsCode4 = waybillNo.substring(0, 4);
		// 特殊四位判断
		if (CsmUtilsConstants.getNsCodeSplit4().contains(nsCode3) || CsmUtilsConstants.getNsCodeSplit4().contains(nsCode4)) {
			nsCode = waybillNo.substring(0, 4);
		} else if (CsmUtilsConstants.getNsCodeSplit5().contains(nsCode4)) {
			// 特殊五位判断
			nsCode = waybillNo.substring(0, 5);
		} else if (CsmUtilsConstants.getNsCodeSplit7().contains(waybillNo.substring(0, 5))) {
			nsCode = waybillNo.substring(0, 7);
		} else {
			nsCode = waybillNo.substring(0, 3);
		}
		return nsCode;
	}

	/**
	 * 获取命名空间，仅8位单号使用
	 * 
	 * @param waybillNo
	 * @return
	 */
	private static String getNsCode8(String waybillNo) {
		return waybillNo.substring(0, 3);
	}

}
