/*
 * Mutable transfer object with the same three fields as NsTypeBo, except that the check-code rule
 * is held as a String rather than a map.
 */
package com.sf.shiva.oms.csm.utils.common.dto;

/**
 * Ns 类型对象
 *
 */
public class NsTypeDto {

    /** Ns 类型编码 */
    private String nsTypeCode;
    /** 校验位验算规则 */
    private String checkCodeRule;
    /** 其他信息 */
    private String extend;

    /**
     * NsTypeDto的构造函数
     */
    public NsTypeDto() {
    }

    public NsTypeDto(String nsTypeCode, String checkCodeRule, String extend) {
        this.nsTypeCode = nsTypeCode;
        // The rule text is stored as given; nothing here parses or validates it.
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

    public String getCheckCodeRule() {
        return checkCodeRule;
    }

    public void setCheckCodeRule(String checkCodeRule) {
        this.checkCodeRule = checkCodeRule;
    }

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }
}
