/*
 * One report row, with the customer's details and the log of its handling steps. The is... methods
 * turn the status code into states. A null or unknown status makes every one of them false.
 */
package com.elmelix.unite.feedback.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One customer-voice report. status: "00" to be accepted, "10" pending disposal, "20" followed up, "30" completed,
 * "40" completed and evaluated.
 */
public class MyReportListBean implements Serializable {
    private String jobId;
    private String status;
    private String feedbackContent;
    private String custName;
    private String custAccount;
    private String custCard;
    private String custContactName;
    private String modifyTm;
    private List<JobHistoryBean> operationLogs;

    public String getJobId() {
        return jobId;
    }

    public String getFeedbackContent() {
        return feedbackContent;
    }

    public String getCustName() {
        return custName;
    }

    public String getCustAccount() {
        return custAccount;
    }

    public String getCustCard() {
        return custCard;
    }

    public String getCustContactName() {
        return custContactName;
    }

    public String getModifyTm() {
        return modifyTm;
    }

    public List<JobHistoryBean> getOperationLogs() {
        return operationLogs;
    }

    public boolean isToBeAccepted() {
        return "00".equals(status);
    }

    public boolean isPendingDisposal() {
        return "10".equals(status);
    }

    public boolean isFollowUp() {
        return "20".equals(status);
    }

    /**
     * True for both "30" and "40", so an evaluated report also counts as completed; for example,
     * status "40" makes both isComplate and isEvaluate true.
     */
    public boolean isComplate() {
        return "30".equals(status) || "40".equals(status);
    }

    /**
     * A subset of isComplate: only "40", never "30".
     */
    public boolean isEvaluate() {
        return "40".equals(status);
    }
}
