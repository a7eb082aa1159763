/*
 * Mutable holder for one type code, its check-code rule as an Integer-to-Integer map, and a
 * free-text extra field; NsTypeBiz reads only the code.
 */
package com.sf.shiva.oms.csm.utils.common.bo;

import java.util.Map;

/**
 * Ns 类型对象
 *
 */
public class NsTypeBo {

    /** Ns 类型编码 */
    private String nsTypeCode;
    /** 校验位验算规则 */
    private Map<Integer, Integer> checkCodeRule;
    /** 其他信息 */
    private String extend;

    /**
     * NsTypeBo的构造函数
     */
    public NsTypeBo() {}

    public NsTypeBo(String nsTypeCode, Map<Integer, Integer> checkCodeRule, String extend) {
        this.nsTypeCode = nsTypeCode;
        // The map is kept as the same instance passed in, so later changes the caller makes to it
        // show through getCheckCodeRule.
        this.checkCodeRule = checkCodeRule;
        this.extend = extend;
    }

    /** getter/setter */
    public String getNsTypeCode() {
        return nsTypeCode;
    }

    public void setNsTypeCode(String nsTypeCode) {
        this.nsTypeCode = nsTypeCode;
    }

    public Map<Integer, Integer> getCheckCodeRule() {
        return checkCodeRule;
    }

    public void setCheckCodeRule(Map<Integer, Integer> checkCodeRule) {
        this.checkCodeRule = checkCodeRule;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
