/*
 * Recognises two code types. Each method runs matchRule12, resolves the type from NsCfgCache,
 * requires an exact NsTypeEnum match (TC_BOX or TC_ENV_RECORD) and then checks the check code, in
 * that order. Because of the short-circuit order, checkCode runs only for a non-null type of the
 * right kind, and any failure returns false.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

/**
 * T件相关
 *
 */
public class TControlNoUtils {
	private TControlNoUtils() {
	}

	/**
	 * T件码
	 * 
	 * @param tcBox
	 * @return
	 */
	public static boolean isTCBox(String tcBox) {
		if (MatchRuleBiz.matchRule12(tcBox)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(tcBox);
			return nsTypeBo != null
					&& NsTypeBiz
							.equalsNsType(nsTypeBo, NsTypeEnum.TC_BOX)
					&& CheckCodeBiz.checkCode(tcBox, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为TC_ENV_RECORD类型编码
	 * 
	 * @param tcEnvRecord
	 * @return
	 */
	public static boolean isTCEnvRecord(String tcEnvRecord) {
		if (MatchRuleBiz.matchRule12(tcEnvRecord)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(tcEnvRecord);
			return nsTypeBo != null
					&& NsTypeBiz.equalsNsType(nsTypeBo,
							NsTypeEnum.TC_ENV_RECORD)
					&& CheckCodeBiz.checkCode(tcEnvRecord, nsTypeBo);
		}

		return false;
	}
}
