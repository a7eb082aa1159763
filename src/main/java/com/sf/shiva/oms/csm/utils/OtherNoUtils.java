/*
 * Recognises asset, seal, returnable box, cage vehicle and recyclable carton codes. Each method's
 * main path requires matchRule12, a type found in NsCfgCache and a passing check code. Asset and
 * seal codes are matched by type prefix, the others by an exact NsTypeEnum value. Only
 * isCageVehicleNo has a second path, which hands codes that fail matchRule12 to
 * SHUtils.isCageVehicleNo15.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * 资产、铅封、F往返箱、笼车、可回收纸箱
 *
 */
public class OtherNoUtils {
	private OtherNoUtils() {
	}

	/**
	 * 是否为资产码
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isAssetNo(String no) {
		// Prefix match: any type starting with the ASSET prefix qualifies, not just one exact
		// type.
		if (MatchRuleBiz.matchRule12(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& NsTypeBiz.startsWithNsType(nsTypeBo,
							NsTypePrefixEnum.ASSET)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为铅封
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isSealNo(String no) {
		if (MatchRuleBiz.matchRule12(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& NsTypeBiz.startsWithNsType(nsTypeBo,
							NsTypePrefixEnum.SEAL)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为F往返箱
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isFEBox(String no) {
		if (MatchRuleBiz.matchRule12(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.FE_BOX)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为笼车码
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isCageVehicleNo(String no) {
		if (MatchRuleBiz.matchRule12(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& NsTypeBiz.equalsNsType(nsTypeBo,
							NsTypeEnum.TC_CAGEVEHICLE)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		// This is reached only when matchRule12 fails. A code that passes matchRule12 but has
		// another type returns false above, without trying the SHUtils check.
		return SHUtils.isCageVehicleNo15(no);
	}

	/**
	 * 是否为可回收纸箱
	 * 
	 * @param no
	 * @return
	 */
	public static boolean isRecyclePaperBox(String no) {
		if (MatchRuleBiz.matchRule12(no)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(no);
			return nsTypeBo != null
					&& NsTypeBiz
							.equalsNsType(nsTypeBo,
									NsTypeEnum.TC_RECYCLE_PAPER_BOX)
					&& CheckCodeBiz.checkCode(no, nsTypeBo);
		}

		return false;
	}
}
