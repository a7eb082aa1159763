/*
 * Extracts an invoice code from a comma-separated string whose first two fields are both "01", by
 * joining its third and fourth fields.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

/**
 * 电子发票
 *
 */
public class InvoiceUtils {
	/**
	 * 获取发票代码（第3、4段拼接）
	 * 
	 * @param invoiceInfo
	 * @return
	 */
	public static String getEverbrightVATCode(String invoiceInfo) {
		if (StringUtils.isBlank(invoiceInfo)) {
			return null;
		}

		// Example: "01,01,0440,1234" gives "04401234". Because split drops trailing empty fields,
		// "01,01,0440," yields three parts and returns null.
		String[] invoiceInfos = invoiceInfo.split(",");
		if (invoiceInfos.length < 4 || !"01".equals(invoiceInfos[0])
				|| !"01".equals(invoiceInfos[1])
				|| StringUtils.isBlank(invoiceInfos[2])
				|| StringUtils.isBlank(invoiceInfos[3])) {
			return null;
		}

		return new StringBuilder(invoiceInfos[2]).append(invoiceInfos[3])
				.toString();
	}
}
