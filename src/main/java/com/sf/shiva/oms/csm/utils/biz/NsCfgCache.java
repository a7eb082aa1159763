/*
 * Resolves a number to its namespace type configuration. getNsTypeBo derives the namespace code
 * with NsCodeRuleBiz, then asks the INsCfgObtain provider if one was set, and otherwise the
 * in-memory map filled by cache. Either path falls back to the NsCfgData enum defaults when no
 * configuration is found. Both the provider and the map are static, so every caller in the process
 * shares this state.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.common.bo.NsTypeBo;
import com.sf.shiva.oms.csm.utils.common.data.NsCfgData;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.exception.NotInitCacheException;
import com.sf.shiva.oms.csm.utils.common.utils.MapUtils;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 命名空间配置缓存业务实现
 */
public class NsCfgCache {

	private static INsCfgObtain nsCfgObtain;

	/**
	 * Keyed by namespace code; entries are only added or overwritten, never removed.
	 */
	private static Map<String, NsTypeBo> nsCfgCacheMap = new ConcurrentHashMap<>();

	private NsCfgCache() {
		// do nothing
	}

	/**
	 * 初始化缓存
	 * 
	 * @param list
	 * @return
	 */
	public static boolean cache(List<NsCfgDto> list) {
		// A null or empty list leaves existing entries untouched and reports false.
		if (list == null || list.isEmpty()) {
			return false;
		}
		for (NsCfgDto nsCfgDto : list) {
			cache(nsCfgDto.getNsCode(), nsCfgDto.getNsTypeCode(), nsCfgDto.getCheckCodeRule(), nsCfgDto.getExtend());
		}
		return true;
	}

	/**
	 * 添加缓存
	 * 
	 * @param nsCode
	 * @param nsTypeCode
	 * @param checkCodeRule
	 * @param extend
	 */
	public static void cache(String nsCode, String nsTypeCode, String checkCodeRule, String extend) {
		if (StringUtils.isNotBlank(nsCode) && StringUtils.isNotBlank(nsTypeCode)) {
			// Entries with a blank namespace or type code are skipped; a repeated nsCode replaces
			// the earlier entry.
			nsCfgCacheMap.put(nsCode, buildNsTypeBo(nsTypeCode, checkCodeRule, extend));
		}
	}

	/**
	 * 根据单号获取配置<br>
	 * 未命中配置时使用默认规则
	 * 
	 * @param waybillNo
	 * @return
	 */
	public static NsTypeBo getNsTypeBo(String waybillNo) {
		String nsCode = NsCodeRuleBiz.getNsCode(waybillNo);
		if (StringUtils.isBlank(nsCode)) {
			return null;
		}
		INsCfgObtain obtain = nsCfgObtain;
		// A configured provider takes precedence, so the map is ignored entirely while one is set.
		if (obtain != null) {
			return convertToNsTypeBo(obtain.getNsTypeCode(nsCode, waybillNo), nsCode);
		} else {
			// With no provider, an empty map throws even when an enum default exists for this
			// code.
			if (nsCfgCacheMap.isEmpty()) {
				throw new NotInitCacheException("please invoke NsCfgUtils.cache method.");
			}
			return convertToNsTypeBo(nsCode);
		}
	}

	/**
	 * 对象转换
	 * 
	 * @param nsTypeDto
	 * @param nsCode
	 * @return
	 */
	private static NsTypeBo convertToNsTypeBo(NsTypeDto nsTypeDto, String nsCode) {
		// A missing or blank-typed provider answer falls back to the enum default, and to null
		// when none exists.
		if (nsTypeDto == null || StringUtils.isBlank(nsTypeDto.getNsTypeCode())) {
			// 未取到配置, 直接进行默认规则处理
			NsTypeEnum nsTypeEnum = NsCfgData.getNsTypeEnum(nsCode);
			NsTypeBo nsTypeBo = null;
			if (nsTypeEnum != null) {
				nsTypeBo = new NsTypeBo(nsTypeEnum.getCode(), nsTypeEnum.getRule(), nsTypeEnum.getExtend());
			}
			return nsTypeBo;
		}
		NsTypeBo nsTypeBo = buildNsTypeBo(nsTypeDto.getNsTypeCode(), nsTypeDto.getCheckCodeRule(),
				nsTypeDto.getExtend());
		return nsTypeBo;
	}

	/**
	 * build对象
	 * 
	 * @param nsTypeCode
	 * @param checkCodeRule
	 * @param extend
	 * @return
	 */
	private static NsTypeBo buildNsTypeBo(String nsTypeCode, String checkCodeRule, String extend) {
		NsTypeBo nsTypeBo = new NsTypeBo();
		nsTypeBo.setNsTypeCode(nsTypeCode);
		nsTypeBo.setExtend(extend);
		// The rule string becomes the position-to-weight map that CheckCodeBiz reads for
		// 15-character numbers.
		nsTypeBo.setCheckCodeRule(MapUtils.stringToMap(checkCodeRule));
		return nsTypeBo;
	}

	/**
	 * 对象转换
	 * 
	 * @param nsCode
	 * @return
	 */
	private static NsTypeBo convertToNsTypeBo(String nsCode) {
		NsTypeBo nsTypeBo = nsCfgCacheMap.get(nsCode);
		if (nsTypeBo == null) {
			// 缓存未命中时使用默认规则
			NsTypeEnum nsTypeEnum = NsCfgData.getNsTypeEnum(nsCode);
			if (nsTypeEnum != null) {
				nsTypeBo = new NsTypeBo(nsTypeEnum.getCode(), nsTypeEnum.getRule(), nsTypeEnum.getExtend());
			} else {
				nsTypeBo = null;
			}
		}
		return nsTypeBo;
	}

	/**
	 * 初始化接口
	 * 
	 * @param nsCfgObtain
	 */
	public static void initNsCfgObtain(INsCfgObtain nsCfgObtain) {
		NsCfgCache.nsCfgObtain = nsCfgObtain;
	}

}
