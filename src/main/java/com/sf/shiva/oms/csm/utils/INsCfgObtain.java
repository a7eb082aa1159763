package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;

/**
 * Supplies the namespace configuration of a number from outside the local cache.
 */
public interface INsCfgObtain {
	NsTypeDto getNsTypeCode(String nsCode, String no);
}
