/*
 * Holds one process-wide customer box rule provider and forwards lookups to it.
 * initCustomerBoxRuleObtain must be called before getBoxRules is given a non-blank customer code,
 * otherwise NotInitInterFaceException is thrown.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.ICustomerBoxRuleObtain;
import com.sf.shiva.oms.csm.utils.common.exception.NotInitInterFaceException;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.Collections;
import java.util.Set;

/**
 * 客户箱号配置接口
 */
public class CustomerBoxRuleCache {

	private static ICustomerBoxRuleObtain customerBoxRuleObtain;

	private CustomerBoxRuleCache() {
		// do nothing
	}

	/**
	 * 初始化接口
	 * 
	 * @param customerBoxRuleObtain
	 * @see ICustomerBoxRuleObtain#getBoxRule(String, String)
	 */
	public static void initCustomerBoxRuleObtain(ICustomerBoxRuleObtain customerBoxRuleObtain) {
		CustomerBoxRuleCache.customerBoxRuleObtain = customerBoxRuleObtain;
	}

	/**
	 * 获取客户箱号规则，一次可以获取多个值
	 * 
	 * @param customerCode
	 * @param boxRuleType
	 * @return
	 */
	public static Set<String> getBoxRules(String customerCode, String boxRuleType) {
		// A blank customer code returns an empty set without touching the provider, so this works
		// even before initialisation.
		if (StringUtils.isBlank(customerCode)) {
			return Collections.emptySet();
		}
		// Copied to a local so the null check and the call see the same reference.
		ICustomerBoxRuleObtain obtain = customerBoxRuleObtain;
		if (obtain == null) {
			throw new NotInitInterFaceException("please invoke CustomerBoxRuleUtils.cache method.");
		}
		return obtain.getBoxRule(customerCode, boxRuleType);
	}

}
