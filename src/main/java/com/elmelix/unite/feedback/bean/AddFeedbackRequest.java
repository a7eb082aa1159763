/*
 * Plain data holder for a request that files a new complaint. It carries the customer's identity
 * and branch, the channel task id and complaint code, three levels of business-type codes, the
 * complaint subject and content, and the reporting employee's number, branch, channel, time and
 * real-name flag. Every field is a String with a matching getter and setter and no validation, so
 * anything left unset stays null. The nested OperationData holds a separate operation record with
 * its own real-name flag, target channel, target employee and content; the outer class keeps no
 * reference to it.
 */
package com.elmelix.unite.feedback.bean;

/**
 * Built empty through the implicit no-argument constructor and filled field by field; no field is
 * required by this class.
 */
public class AddFeedbackRequest {
    private String custName;// 客户名字
    private String custAccount;// 客户号
    private String custCard;// 证件号
    private String custDeptCode;// 网点号
    private String channelJobId;// 渠道任务id
    private String feedbackCode;//投诉编号
    private String feedbackTypeFirstCode;// 一级业务
    private String feedbackTypeSecondCode;// 二级业务
    private String feedbackTypeThirdCode;// 三级业务
    private String feedbackName;// 投诉主题
    private String feedbackContent;// 投诉内容
    private String reportEmpNo;// 投诉人员工号
    private String reportDept;//投诉人网点
    private String reportChannel;// 投诉人所属渠道
    /**
     * Held as a String with no parsing here, so its format is whatever the caller sets.
     */
    private String reportTm;// 投诉时间
    /**
     * Also a String rather than a boolean; this class does not check which values are allowed.
     */
    private String operateType;// 是否实名投诉

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public String getCustAccount() {
        return custAccount;
    }

    public void setCustAccount(String custAccount) {
        this.custAccount = custAccount;
    }

    public String getCustCard() {
        return custCard;
    }

    public void setCustCard(String custCard) {
        this.custCard = custCard;
    }

    public String getCustDeptCode() {
        return custDeptCode;
    }

    public void setCustDeptCode(String custDeptCode) {
        this.custDeptCode = custDeptCode;
    }

    public String getChannelJobId() {
        return channelJobId;
    }

    public void setChannelJobId(String channelJobId) {
        this.channelJobId = channelJobId;
    }

    public String getFeedbackCode() {
        return feedbackCode;
    }

    public void setFeedbackCode(String feedbackCode) {
        this.feedbackCode = feedbackCode;
    }

    public String getFeedbackTypeFirstCode() {
        return feedbackTypeFirstCode;
    }

    public void setFeedbackTypeFirstCode(String feedbackTypeFirstCode) {
        this.feedbackTypeFirstCode = feedbackTypeFirstCode;
    }

    public String getFeedbackTypeSecondCode() {
        return feedbackTypeSecondCode;
    }

    public void setFeedbackTypeSecondCode(String feedbackTypeSecondCode) {
        this.feedbackTypeSecondCode = feedbackTypeSecondCode;
    }

    public String getFeedbackTypeThirdCode() {
        return feedbackTypeThirdCode;
    }

    public void setFeedbackTypeThirdCode(String feedbackTypeThirdCode) {
        this.feedbackTypeThirdCode = feedbackTypeThirdCode;
    }

    public String getFeedbackName() {
        return feedbackName;
    }

    public void setFeedbackName(String feedbackName) {
        this.feedbackName = feedbackName;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public void setFeedbackContent(String feedbackContent) {
        this.feedbackContent = feedbackContent;
    }

    public String getReportEmpNo() {
        return reportEmpNo;
    }

    public void setReportEmpNo(String reportEmpNo) {
        this.reportEmpNo = reportEmpNo;
    }

    public String getReportDept() {
        return reportDept;
    }

    public void setReportDept(String reportDept) {
        this.reportDept = reportDept;
    }

    public String getReportChannel() {
        return reportChannel;
    }

    public void setReportChannel(String reportChannel) {
        this.reportChannel = reportChannel;
    }

    public String getReportTm() {
        return reportTm;
    }

    public void setReportTm(String reportTm) {
        this.reportTm = reportTm;
    }

    public String getOperateType() {
        return operateType;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    /**
     * Static and package-private, so it needs no outer instance, and only code in this package can
     * create it.
     */
    static class OperationData {
        private String operateType;//是否实名投诉
        private String destChannel;//目标员工渠道
        private String destEmpCode;//目标员工
        private String operateContent;//投诉内容

        public String getOperateType() {
            return operateType;
        }

        public void setOperateType(String operateType) {
            this.operateType = operateType;
        }

        public String getDestEmpCode() {
            return destEmpCode;
        }

        public void setDestEmpCode(String destEmpCode) {
            this.destEmpCode = destEmpCode;
        }

        public String getDestChannel() {
            return destChannel;
        }

        public void setDestChannel(String destChannel) {
            this.destChannel = destChannel;
        }

        public String getOperateContent() {
            return operateContent;
        }

        public void setOperateContent(String operateContent) {
            this.operateContent = operateContent;
        }
    }
}
