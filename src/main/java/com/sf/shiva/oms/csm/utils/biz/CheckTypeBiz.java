/*
 * Groups namespace type checks into business categories by combining NsTypeBiz prefix tests and
 * exact-code tests on a resolved NsTypeBo. The pocket prefix splits types into container pockets
 * and everything else. The paired waybillNo and pocket methods apply the same type test on either
 * side of that split. The waybill utilities call these after NsCfgCache has resolved the type.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

import java.util.List;

/**
 * 编码类型校验业务实现
 */
public class CheckTypeBiz {

	private CheckTypeBiz() {
		// do nothing
	}

	/**
	 * 是否子母件类型编码
	 * 
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean isChildType(NsTypeBo nsTypeBo) {
		// Child types are those under the CHILD prefix, plus the one type WAYBILL_CHILD_P matched
		// exactly.
		return NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CHILD)
				|| NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.WAYBILL_CHILD_P);
	}

	/**
	 * 是否主运单类型编码
	 * 
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean isMainWaybillType(NsTypeBo nsTypeBo) {
		// Depends on isChildType, so a WAYBILL-prefixed type that is also a child type is
		// excluded.
		return NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL) && !isChildType(nsTypeBo);
	}

	/**
	 * 是否电子运单类型编码
	 * 
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean isElecWaybillNoType(NsTypeBo nsTypeBo) {
		// Types under the WAYBILL_SIGN prefix count as electronic, and also as signed receipts in
		// isSignReceiptType.
		return NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL_E)
				|| NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL_SIGN);
	}

	/**
	 * 是否指定的签收单类型编码
	 * 
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean isSignReceiptType(NsTypeBo nsTypeBo) {
		// True for any exact code in SIGN_TYPE_LIST or any type under the WAYBILL_SIGN prefix.
		return NsTypeBiz.equalsNsType(nsTypeBo, NsTypeConstants.SIGN_TYPE_LIST)
				|| NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL_SIGN);
	}

	/**
	 * 是否周转箱号编码
	 * 
	 * @param nsTypeBo
	 * @return
	 */
	public static boolean isContainerNoType(NsTypeBo nsTypeBo) {
		return NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_BAG)
				|| NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_CAGE)
				|| NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_VEHICLE);
	}

	/**
	 * 相同且不是口袋单号 <br>
	 * 
	 * @param nsTypeBo
	 * @param nsTypeEnum
	 * @return
	 */
	public static boolean waybillNoEqualsType(NsTypeBo nsTypeBo, NsTypeEnum nsTypeEnum) {
		return NsTypeBiz.equalsNsType(nsTypeBo, nsTypeEnum)
				&& !NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET);
	}

	/**
	 * 相同且是口袋单号<br>
	 * 
	 * @param nsTypeBo
	 * @param nsTypeEnum
	 * @return
	 */
	public static boolean pocketEqualsType(NsTypeBo nsTypeBo, NsTypeEnum nsTypeEnum) {
		return NsTypeBiz.equalsNsType(nsTypeBo, nsTypeEnum)
				&& NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET);
	}

	/**
	 * 不为口袋单号且属于指定单号类型<br>
	 * 
	 * @param nsTypeBo
	 * @param nsTypeEnums
	 * @return
	 */
	public static boolean waybillNoMatchType(NsTypeBo nsTypeBo, List<NsTypeEnum> nsTypeEnums) {
		// The pocket test runs first, so matchNsType is consulted only for non-pocket types.
		return !NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)
				&& NsTypeBiz.matchNsType(nsTypeBo, nsTypeEnums);
	}

	/**
	 * 是口袋单号且属于指定单号类型<br>
	 * 
	 * @param nsTypeBo
	 * @param nsTypeEnums
	 * @return
	 */
	public static boolean pocketMatchType(NsTypeBo nsTypeBo, List<NsTypeEnum> nsTypeEnums) {
		return NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_POCKET)
				&& NsTypeBiz.matchNsType(nsTypeBo, nsTypeEnums);
	}

}
