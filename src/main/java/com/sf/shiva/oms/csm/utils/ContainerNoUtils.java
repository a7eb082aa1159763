/*
 * Classifies a code as a container or handover-sheet number in three steps: it checks a format
 * rule, looks up the code's configured type in NsCfgCache, and then tests that type, usually by
 * prefix. Each method that goes through matchRule12 also requires CheckCodeBiz.checkCode to pass.
 * The pocket paths, which go through matchRulePocket, never verify a check code. A code with no
 * cached type is rejected in every method.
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
 * 周转容器/交接单码相关
 *
 */
public class ContainerNoUtils {
	private ContainerNoUtils() {
	}

	/**
	 * 是否为周转容器编码/交接单码
	 * 
	 * @param containerNo
	 * @return
	 */
	public static boolean isContainerNo(String containerNo) {
		// A code accepted by matchRule12 whose type is not a container type reaches the final
		// return false; it is not retried against the pocket rule.
		if (MatchRuleBiz.matchRule12(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			if (nsTypeBo == null) {
				return false;
			}

			if (CheckTypeBiz.isContainerNoType(nsTypeBo)) {
				return CheckCodeBiz.checkCode(containerNo, nsTypeBo);
			}
		} else if (MatchRuleBiz.matchRulePocket(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			if (nsTypeBo == null) {
				return false;
			}

			return NsTypeBiz.startsWithNsType(
					nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET);
		}

		return false;
	}

	/**
	 * 是否为包裹交接单码
	 * 
	 * @param containerNo
	 * @return
	 */
	public static boolean isBagNo(String containerNo) {
		// The short-circuit order means checkCode runs only after a non-null type with the bag
		// prefix has been found, so a lookup miss never reaches it.
		if (MatchRuleBiz.matchRule12(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			return nsTypeBo != null && NsTypeBiz.startsWithNsType(
					nsTypeBo, NsTypePrefixEnum.CONTAINER_BAG) &&
					CheckCodeBiz.checkCode(containerNo, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为笼车交接单码
	 * 
	 * @param containerNo
	 * @return
	 */
	public static boolean isCageNo(String containerNo) {
		if (MatchRuleBiz.matchRule12(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			return nsTypeBo != null && NsTypeBiz.startsWithNsType(
					nsTypeBo, NsTypePrefixEnum.CONTAINER_CAGE) &&
					CheckCodeBiz.checkCode(containerNo, nsTypeBo);
		}

		return false;
	}

	/**
	 * 是否为口袋交接单码
	 * 
	 * @param containerNo
	 * @return
	 */
	public static boolean isPocketNo(String containerNo) {
		if (MatchRuleBiz.matchRulePocket(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			return nsTypeBo != null && NsTypeBiz.startsWithNsType(
					nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET);
		}

		return false;
	}

	/**
	 * 是否为车次交接单码
	 * 
	 * @param containerNo
	 * @return
	 */
	public static boolean isVehicleNo(String containerNo) {
		if (MatchRuleBiz.matchRule12(containerNo)) {
			NsTypeBo nsTypeBo = NsCfgCache.getNsTypeBo(containerNo);
			return nsTypeBo != null && NsTypeBiz.startsWithNsType(
					nsTypeBo, NsTypePrefixEnum.CONTAINER_VEHICLE) &&
					CheckCodeBiz.checkCode(containerNo, nsTypeBo);
		}

		return false;
	}
}
