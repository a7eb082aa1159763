package com.sf.shiva.oms.csm.utils.common.dto;

/**
 * 命名空间配置: a namespace code with its type, check-code rule and extra information.
 */
public class NsCfgDto extends NsTypeDto {

    /** 命名空间编码 */
    private String nsCode;

    public NsCfgDto() {
    }

    public NsCfgDto(String nsCode, String nsTypeCode, String checkCodeRule, String extend) {
        super(nsTypeCode, checkCodeRule, extend);
        this.nsCode = nsCode;
    }

    public String getNsCode() {
        return nsCode;
    }

    public void setNsCode(String nsCode) {
        this.nsCode = nsCode;
    }
}
