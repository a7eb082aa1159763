/*
 * Fixed lookup from value-added service codes to short printable abbreviations, filled once by the
 * static initializer when the class loads.
 */
package com.elmelix.printer.template;

import java.util.HashMap;

public class ValueAddedServiceConstant {

    private final static HashMap<String, String> valueAddedAbbreviation = new HashMap<>();

    /**
     * 获取缩写
     */
    public static HashMap<String, String> getValueAddedAbbreviation() {
        // Returns the shared map itself, so a caller's changes affect every later lookup. Several
        // codes share one abbreviation, so the map cannot be reversed.
        return valueAddedAbbreviation;
    }

    static {
        valueAddedAbbreviation.put("IN02", "SPP");//支付件
        valueAddedAbbreviation.put("IN16", "RAS");//货源延迟并入
        valueAddedAbbreviation.put("IN12", "RAS");//货源延迟弹出
        valueAddedAbbreviation.put("IN38", "RS");//返单
        valueAddedAbbreviation.put("IN15", "FSC");//直送服务
        valueAddedAbbreviation.put("IN23", "OOS");//就近配
        valueAddedAbbreviation.put("IN104", "PSS");//微信收款
        valueAddedAbbreviation.put("IN105", "DSS");//电子签收-标准
        valueAddedAbbreviation.put("IN59", "DSS");//电子签收-标准
        valueAddedAbbreviation.put("IN107", "OPSS");//上门付款
        valueAddedAbbreviation.put("IN100", "TES");//电子发票-标准
    }

}
