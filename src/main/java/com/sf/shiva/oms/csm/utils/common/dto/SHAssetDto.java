package com.sf.shiva.oms.csm.utils.common.dto;

/**
 * 资产码信息: type code and name (9th-10th characters) and model (11th-12th).
 */
public class SHAssetDto {
    private String typeCode;
    private String typeName;
    private String model;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
