/*
 * Serializable holder for the user's print settings: template and material choices, which parts of
 * the waybill are checked, whether mailing info is printed, and which printer to use. It has no
 * logic. Each getter returns its field and each setter overwrites it. A new instance starts with
 * every boolean false and both strings null, so callers must treat a null material type, printer
 * address or printer name as unset.
 */
package com.elmelix.unite.messagemodule.bean;

import java.io.Serializable;

public class PrinterSettingBean implements Serializable {

    /**
     * 是否城际模板类型
     */
    private boolean isCityTypeTemplate;

    /**
     * 设置物流面单
     */
    private String materialType;

    /**
     * 运单/耗材：运单
     */
    private boolean mainWaybillChecked;

    /**
     * 运单/耗材：附单
     */
    private boolean attachedChecked;

    /**
     * 运单/耗材：存根
     */
    private boolean stubChecked;

    /**
     * 是否打印邮寄信息
     */
    private boolean isPrintMailing;

    /**
     * 打印机MAC地址
     */
    private  String printMacAddr;

    /**
     * 打印机名称
     */
    private  String printMacName;

    /**
     * Bean tools see this property as cityTypeTemplate, because they take the is-prefix as the
     * boolean getter prefix. The matching setter, setCityTypeTemplate, writes the same
     * isCityTypeTemplate field.
     */
    public boolean isCityTypeTemplate() {
        return isCityTypeTemplate;
    }

    public void setCityTypeTemplate(boolean cityTypeTemplate) {
        isCityTypeTemplate = cityTypeTemplate;
    }


    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    public boolean isMainWaybillChecked() {
        return mainWaybillChecked;
    }

    public void setMainWaybillChecked(boolean mainWaybillChecked) {
        this.mainWaybillChecked = mainWaybillChecked;
    }

    public boolean isAttachedChecked() {
        return attachedChecked;
    }

    public void setAttachedChecked(boolean attachedChecked) {
        this.attachedChecked = attachedChecked;
    }

    public boolean isStubChecked() {
        return stubChecked;
    }

    public void setStubChecked(boolean stubChecked) {
        this.stubChecked = stubChecked;
    }

    /**
     * Named the same way as the city template flag: the property is printMailing, backed by the
     * isPrintMailing field.
     */
    public boolean isPrintMailing() {
        return isPrintMailing;
    }

    public void setPrintMailing(boolean printMailing) {
        isPrintMailing = printMailing;
    }

    public String getPrintMacAddr() {
        return printMacAddr;
    }

    public void setPrintMacAddr(String printMacAddr) {
        this.printMacAddr = printMacAddr;
    }

    public String getPrintMacName() {
        return printMacName;
    }

    public void setPrintMacName(String printMacName) {
        this.printMacName = printMacName;
    }
}
