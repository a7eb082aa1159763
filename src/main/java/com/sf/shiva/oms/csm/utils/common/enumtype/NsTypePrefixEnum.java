package com.sf.shiva.oms.csm.utils.common.enumtype;

/**
 * Prefixes of NsTypeEnum codes that name a group of types (CATEGORY or CATEGORY_group).
 */
public enum NsTypePrefixEnum {
	WAYBILL("WAYBILL"),
	WAYBILL_E("WAYBILL_01"),
	WAYBILL_P("WAYBILL_02"),
	CHILD("WAYBILL_03"),
	WAYBILL_SIGN("WAYBILL_05"),
	CONTAINER_BAG("CONTAINER_01"),
	CONTAINER_CAGE("CONTAINER_02"),
	CONTAINER_POCKET("CONTAINER_03"),
	CONTAINER_VEHICLE("CONTAINER_04"),
	ASSET("OTHER_01"),
	SEAL("OTHER_02");

	private final String code;

	NsTypePrefixEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
