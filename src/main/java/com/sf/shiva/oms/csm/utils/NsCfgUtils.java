/*
 * Forwards each call unchanged to NsCfgCache, the class the other number utilities query through
 * getNsTypeBo. It adds no validation or state of its own.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;

import java.util.List;

/**
 * 配置编码信息
 *
 */
public class NsCfgUtils {
	private NsCfgUtils() {
	}

	/**
	 * 批量缓存编码信息
	 * 
	 * @param nsCfgs
	 * @return
	 */
	public static boolean cache(List<NsCfgDto> nsCfgs) {
		// Returns whatever NsCfgCache.cache reports for the whole batch.
		return NsCfgCache.cache(nsCfgs);
	}

	/**
	 * 缓存一条编码信息
	 */
	public static void cache(String isCheckCode, String checkCode,
			String nsLength, String checkCodeBase) {
		NsCfgCache.cache(isCheckCode, checkCode, nsLength, checkCodeBase);
	}

	/**
	 * 初始化NsCfgObtain
	 * 
	 * @param nsCfgObtain
	 */
	public static void initNsCfgObtain(INsCfgObtain nsCfgObtain) {
		NsCfgCache.initNsCfgObtain(nsCfgObtain);
	}
}
