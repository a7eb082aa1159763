/*
 * Maps asset type codes to named constants. get scans values() in declaration order and returns
 * the first constant whose typeCode equals the argument, or null when none matches, including a
 * null argument.
 */
package com.sf.shiva.oms.csm.utils.common.enumtype;

public enum SHAssetTypeEnum {
	W_BOX("40", "W_BOX"),
	C_BAG("50", "C_BAG"),
	C_BOX("10", "C_BOX"), E_BOX("20", "E_BOX"),
	MI_BOX("11", "MI_BOX");

	private String typeCode;
	private String typeName;

	private SHAssetTypeEnum(String typeCode, String typeName) {
		this.typeCode = typeCode;
		this.typeName = typeName;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public static SHAssetTypeEnum get(String typeCode) {
		SHAssetTypeEnum[] types = SHAssetTypeEnum.values();
		for (SHAssetTypeEnum shate : types) {
			if (shate.getTypeCode().equals(typeCode)) {
				return shate;
			}
		}
		return null;
	}
}
