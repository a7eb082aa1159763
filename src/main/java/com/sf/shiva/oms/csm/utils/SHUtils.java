/*
 * Parses and checks several code formats by fixed character positions, each guarded by a
 * MatchRuleBiz rule that must accept the string first. Cage vehicle codes are verified by a mod-10
 * check digit. Asset codes are split into a type, looked up in SHAssetTypeEnum, and a model.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.common.dto.SHAssetDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.SHAssetTypeEnum;

public class SHUtils {
	/**
	 * 是否为F箱码
	 */
	public static boolean isFBox(String no) {
		return MatchRuleBiz.matchRuleFBox(no);
	}

	/**
	 * 获取F往返箱类型
	 * 
	 * @param fBox
	 * @return
	 */
	public static String getFBoxType(String fBox) {
		if (isFBox(fBox)) {
			// Takes characters 7 and 8 (indexes 6 to 7). The matching rule must guarantee at least
			// 8 characters, or substring throws.
			return fBox.substring(6, 8);
		}

		return null;
	}

	/**
	 * 笼车码是否正确
	 */
	public static boolean isCageVehicleNo15(String cageVehicleNo15) {
		if (MatchRuleBiz.matchRuleSHCageVehicleNo15(cageVehicleNo15)) {
			return cageVehicleNoCheckCode15(cageVehicleNo15);
		}

		return false;
	}

	/**
	 * 获取资产码信息：第9-10位为类型，第11-12位为型号
	 * 
	 * @param shAsset
	 * @return 如果不符合规则返回为null
	 */
	public static SHAssetDto getSHAssetDto(String shAsset) {
		if (MatchRuleBiz.matchRuleSHAsset32(shAsset)) {
			return buildSHAssetDto(shAsset,
					SHAssetTypeEnum.get(shAsset.substring(8, 10)));
		}

		return null;
	}

	private static SHAssetDto buildSHAssetDto(String shAsset,
			SHAssetTypeEnum typeEnum) {
		if (typeEnum != null) {
			SHAssetDto shAssetDto = new SHAssetDto();
			// 类型编码
			shAssetDto.setTypeCode(typeEnum.getTypeCode());
			// 类型描述
			shAssetDto.setTypeName(typeEnum.getTypeName());
			// 大小型号
			shAssetDto.setModel(shAsset.substring(10, 12));

			return shAssetDto;
		}

		return null;
	}

	/**
	 * 第3至14位数字之和对10取余，9减去该余数应等于第15位校验码
	 */
	private static boolean cageVehicleNoCheckCode15(String cageVehicleNo15) {
		int total = 0;

		// Example: if indexes 2 to 13 are all '1', the total is 12 and 12 % 10 = 2, so index 14
		// must be '7'.
		for (int i = 2; i < 14; i++) {
			total += cageVehicleNo15.charAt(i) - '0';
		}

		return (9 - total % 10) == cageVehicleNo15.charAt(14) - '0';
	}
}
