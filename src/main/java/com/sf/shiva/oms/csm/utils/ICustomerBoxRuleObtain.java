package com.sf.shiva.oms.csm.utils;

import java.util.Set;

/**
 * Supplies a customer's box number rules of one rule type.
 */
public interface ICustomerBoxRuleObtain {
	Set<String> getBoxRule(String customerCode, String boxRuleType);
}
