/*
 * Serializable record of one step in a complaint's history. It carries the operating employee and
 * their description and channel, the operation id, type, content and time, the employee and
 * channel the task passes to, and a creation time. Every field, including both times, is a String
 * with a plain getter and setter and no parsing, so unset fields stay null. Serializable lets the
 * record go through Java serialization whole.
 */
package com.elmelix.unite.feedback.bean;

import java.io.Serializable;

/**
 * 投诉历史对象
 */

public class JobHistoryBean implements Serializable {

    private String operationEmpNo;// 操作人员号
    private String operationContent;// 操作内容
    private String operationId;// 投诉受理id
    private String operationType;// 操作类型
    /**
     * Kept apart from createTm, and both are stored as unparsed strings.
     */
    private String operationTm;// 操作时间
    private String operaterDesc;//操作人
    private String operaterChannel;//渠道
    /**
     * Pairs with destChannel to name the transfer target; both stay null unless set.
     */
    private String destEmpCode;//流转人工号
    private String destChannel;//流转人所属渠道
    private String createTm;//创建时间

    public String getOperationId() {
        return operationId;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public String getOperationType() {
        return operationType;
    }

    public void setOperationType(String operationType) {
        this.operationType = operationType;
    }

    public String getOperationEmpNo() {
        return operationEmpNo;
    }

    public void setOperationEmpNo(String operationEmpNo) {
        this.operationEmpNo = operationEmpNo;
    }

    public String getOperationContent() {
        return operationContent;
    }

    public void setOperationContent(String operationContent) {
        this.operationContent = operationContent;
    }

    public String getOperationTm() {
        return operationTm;
    }

    public void setOperationTm(String operationTm) {
        this.operationTm = operationTm;
    }

    public String getOperaterDesc() {
        return operaterDesc;
    }

    public void setOperaterDesc(String operaterDesc) {
        this.operaterDesc = operaterDesc;
    }

    public String getOperaterChannel() {
        return operaterChannel;
    }

    public void setOperaterChannel(String operaterChannel) {
        this.operaterChannel = operaterChannel;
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

    public String getCreateTm() {
        return createTm;
    }

    public void setCreateTm(String createTm) {
        this.createTm = createTm;
    }
}
