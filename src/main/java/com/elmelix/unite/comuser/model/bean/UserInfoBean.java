/*
 * Read-only account profile: every field has a getter and no setter, so values are set
 * reflectively, for example by a JSON deserializer. Because it is Serializable, instances can be
 * passed in Intents or Bundles.
 */
package com.elmelix.unite.comuser.model.bean;

import java.io.Serializable;

/**
 * O2O用户信息: 账号, 锁定, 支付绑定, 实名, 审核, 供应商, 考试, 缴费, 管理状态
 */
public class UserInfoBean implements Serializable {

    private String empNum;
    private String username;
    /**
     * Absent booleans stay false and absent strings stay null, so callers must null-check status
     * strings such as isAudit and manageStatus.
     */
    private boolean locked;
    private String freezeEnd;
    private boolean bindPay;
    private String sfPayId;
    private String identifyUrl;
    /** 审核状态: "0" 未审核, "2" 审核失败 */
    private String isAudit;
    private String supplierLifnr;
    private String supplierName;
    private boolean onlineExam;
    private boolean payment;
    /** 管理状态: "02" 未支付, "03" 未投保, "04" 未支付货款或未投保 */
    private String manageStatus;

    public String getEmpNum() {
        return empNum;
    }

    public String getUsername() {
        return username;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getFreezeEnd() {
        return freezeEnd;
    }

    public boolean isBindPay() {
        return bindPay;
    }

    public String getSfPayId() {
        return sfPayId;
    }

    public String getIdentifyUrl() {
        return identifyUrl;
    }

    public String getIsAudit() {
        return isAudit;
    }

    public String getSupplierLifnr() {
        return supplierLifnr;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public boolean isOnlineExam() {
        return onlineExam;
    }

    public boolean isPayment() {
        return payment;
    }

    public String getManageStatus() {
        return manageStatus;
    }
}
