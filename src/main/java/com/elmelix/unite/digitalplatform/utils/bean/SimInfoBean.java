/*
 * Holds what is known about one SIM subscription: its ICCID, whether it sits in the first slot,
 * its subscription id, and its display and carrier names. The class does no validation or lookup
 * of its own, so each value is whatever the caller supplies, and any field may be null or zero.
 */
package com.elmelix.unite.digitalplatform.utils.bean;

public class SimInfoBean {
    /**
     * SIM卡的 ICCID
     **/
    private String iccId;
    /**
     * 标记是否为本机上的第一个插入的SIM卡
     **/
    private boolean isFirstSimSlot;
    /**
     * 能唯一标识SIM卡的值
     **/
    private int subscriptionId;
    /**
     * SIM卡插槽上分配给调制解调器或 UICC 卡的文本名称。
     **/
    private CharSequence displayName;
    /**
     * 运营商名称
     **/
    private CharSequence carrierName;

    public SimInfoBean() {
    }

    /**
     * Stores all five values exactly as given, with no checks or copying, so CharSequence
     * arguments stay shared with the caller.
     */
    public SimInfoBean(String iccId, boolean isFirstSimSlot, int subscriptionId, CharSequence displayName, CharSequence carrierName) {
        this.iccId = iccId;
        this.isFirstSimSlot = isFirstSimSlot;
        this.subscriptionId = subscriptionId;
        this.displayName = displayName;
        this.carrierName = carrierName;
    }

    public boolean isFirstSimSlot() {
        return isFirstSimSlot;
    }

    public void setFirstSimSlot(boolean firstSimSlot) {
        isFirstSimSlot = firstSimSlot;
    }

    public String getIccId() {
        return iccId;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public int getSubscriptionId() {
        return subscriptionId;
    }

    public void setSubscriptionId(int subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public CharSequence getDisplayName() {
        return displayName;
    }

    public void setDisplayName(CharSequence displayName) {
        this.displayName = displayName;
    }

    public CharSequence getCarrierName() {
        return carrierName;
    }

    public void setCarrierName(CharSequence carrierName) {
        this.carrierName = carrierName;
    }

    /**
     * Only the ICCID is wrapped in quotes; the two names use their own toString, and null fields
     * print as null.
     */
    @Override
    public String toString() {
        return "SimInfoBean{" +
                "iccId='" + iccId + '\'' +
                ", isFirstSimSlot=" + isFirstSimSlot +
                ", subscriptionId=" + subscriptionId +
                ", displayName=" + displayName +
                ", carrierName=" + carrierName +
                '}';
    }
}
