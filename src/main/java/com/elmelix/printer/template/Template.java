/*
 * Holds a finished template text together with the pickup data and flags that decide which waybill
 * number it reports. doPrinter returns the text itself. The getters read the pickup bean, pick the
 * main number or one sub waybill number from mIsMomWaybill and mCurrSonIndex, and pass destination
 * fields to TemplateData. Instances are usually made through Builder, whose create copies the
 * builder's current values into a new Template, so one builder can make many templates that differ
 * only in text.
 */
package com.elmelix.printer.template;

import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.PrintStringUtil;

public class Template implements ITemplate {
    private String templateText;
    private PrintPickupBean mPickupBean;
    private boolean mIsMomWaybill;
    private int mCurrSonIndex;
    private boolean mIsSignedBack;
    /**
     * 模版类型
     */
    private int templateType;

    /**
     * 模版执行
     */
    public Template(String templateText) {
        this.templateText = templateText;
    }

    @Override
    public String doPrinter() {
        // Drops surrounding whitespace and appends exactly one newline; templateText must not be
        // null here.
        return templateText.trim() + "\n";
    }

    @Override
    public String getPrintMomWaybillNo() {
        // Ignores the sub waybill flags and returns the bean's main number, or "" when the bean is
        // null or the number is empty.
        if (mPickupBean == null) {
            return "";
        }
        String waybillNo = mPickupBean.getWaybillNo();
        return PrintStringUtil.isEmpty(waybillNo) ? "" : waybillNo;
    }

    @Override
    public String getPrintWaybillNo() {
        if (mPickupBean == null) {
            return "";
        }
        String waybillNo = mPickupBean.getWaybillNo();
        // Sub numbers replace the main number only for a non-mom template whose sub list is
        // non-empty, and mCurrSonIndex must then be a valid index into that list. Example: subs
        // ["A","B"] with index 1 gives "B"; with an empty list the main number is used.
        if (!mIsMomWaybill
                && mPickupBean.getSubWaybillNos() != null
                && !mPickupBean.getSubWaybillNos().isEmpty()) {
            waybillNo = mPickupBean.getSubWaybillNos().get(mCurrSonIndex);
        }
        return PrintStringUtil.isEmpty(waybillNo) ? "" : waybillNo;
    }

    @Override
    public String getPrintDestDeptCodeOrGisResult() {

        // The bean, which may be null, and the signed-back flag both go to TemplateData, which
        // builds the result.
        return TemplateData.setDestDeptCode(mPickupBean, mIsSignedBack);
    }

    @Override
    public String getPrintDestTeamId() {
        return TemplateData.setDestTeamId(mPickupBean);
    }

    @Override
    public String getPrintAddrCode() {
        if (mPickupBean == null
                || mPickupBean.getGisResult() == null) {
            return "";
        } else if (PrintStringUtil.isEmpty(mPickupBean.getGisResult().getAddrCode())) {
            return "";
        } else {
            return mPickupBean.getGisResult().getAddrCode();
        }
    }

    @Override
    public boolean isClientStub() {
        if (mPickupBean == null) {
            return false;
        } else {
            return mPickupBean.isClientStub();
        }
    }

    @Override
    public String getTaskId() {
        if (mPickupBean == null) {
            return "";
        } else {
            return mPickupBean.getTaskId();
        }
    }

    @Override
    public int getPrintTemplateType() {
        return templateType;
    }

    /**
     * Returns the field as it is, which is null when no bean was set.
     */
    @Override
    public PrintPickupBean getPickupBean() {
        if (mPickupBean == null) {
            return null;
        }
        return mPickupBean;
    }

    public PrintPickupBean getmPickupBean() {
        return mPickupBean;
    }

    public void setmPickupBean(PrintPickupBean mPickupBean) {
        this.mPickupBean = mPickupBean;
    }

    public String getTemplateText() {
        return templateText;
    }

    public boolean ismIsMomWaybill() {
        return mIsMomWaybill;
    }

    public void setmIsMomWaybill(boolean mIsMomWaybill) {
        this.mIsMomWaybill = mIsMomWaybill;
    }

    public int getmCurrSonIndex() {
        return mCurrSonIndex;
    }

    public void setmCurrSonIndex(int mCurrSonIndex) {
        this.mCurrSonIndex = mCurrSonIndex;
    }

    public boolean ismIsSignedBack() {
        return mIsSignedBack;
    }

    public void setmIsSignedBack(boolean mIsSignedBack) {
        this.mIsSignedBack = mIsSignedBack;
    }

    public int getTemplateType() {
        return templateType;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    /**
     * Collects values for a Template; anything not set keeps its Java default: a null bean, false
     * flags, index 0 and type 0.
     */
    public static class Builder {
        private PrintPickupBean pickupBean;
        private boolean isMomWaybill;
        private int currSonIndex;
        private boolean mIsSignedBack;
        private int templateType;

        public Builder() {
        }

        /**
         * Each call builds a new Template from the builder's current state, so the builder can be
         * reused for several texts.
         */
        public Template create(String templateText) {
            Template template = new Template(templateText);
            template.setmPickupBean(pickupBean);
            template.setmIsMomWaybill(isMomWaybill);
            template.setmCurrSonIndex(currSonIndex);
            template.setmIsSignedBack(mIsSignedBack);
            template.setTemplateType(templateType);
            return template;
        }

        public Builder setPrintPickupBean(PrintPickupBean pickupBean) {
            this.pickupBean = pickupBean;
            return this;
        }

        public Builder setMomWaybill(boolean momWaybill) {
            isMomWaybill = momWaybill;
            return this;
        }

        public Builder setCurrSonIndex(int currSonIndex) {
            this.currSonIndex = currSonIndex;
            return this;
        }

        public Builder setmIsSignedBack(boolean mIsSignedBack) {
            this.mIsSignedBack = mIsSignedBack;
            return this;
        }

        public Builder setTemplateType(int templateType) {
            this.templateType = templateType;
            return this;
        }
    }
}
