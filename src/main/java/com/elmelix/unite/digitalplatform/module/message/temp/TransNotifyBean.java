/*
 * Read-only snapshot of a handed-over task as parsed from a push; only the message id and task id
 * can be changed afterwards. It is Serializable and its labels are Serializable TaskLabelListBean
 * items, so the object can go into an Intent or Bundle as long as the list implementation is
 * serializable too.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.io.Serializable;
import java.util.List;

/**
 * 任务移交推送的内容(pushMessageType 0): 移交人、任务、地址、联系人、时限和标签
 */
public class TransNotifyBean implements Serializable {

    private String messageId;
    private String taskId;
    private String taskType;
    private String waybillNo;
    private String userName;
    private String userNo;
    private String empNum;
    private String address;
    private String contact;
    private String remark;
    private String extras;
    private long limitTime;
    /**
     * 0: 移交通知; 1: 转单超时
     */
    private int transferType;
    private boolean deliveryFromBoxToHomeFlag;
    private List<TaskLabelListBean> labels;

    public String getMessageId() {
        return messageId;
    }

    /**
     * messageId and taskId are the only fields with setters; every other field can only be filled
     * by reflection-based parsing or deserialization.
     */
    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNo() {
        return userNo;
    }

    public String getEmpNum() {
        return empNum;
    }

    public String getAddress() {
        return address;
    }

    public String getContact() {
        return contact;
    }

    public String getRemark() {
        return remark;
    }

    public String getExtras() {
        return extras;
    }

    public long getLimitTime() {
        return limitTime;
    }

    public int getTransferType() {
        return transferType;
    }

    public boolean isDeliveryFromBoxToHomeFlag() {
        return deliveryFromBoxToHomeFlag;
    }

    public List<TaskLabelListBean> getLabels() {
        return labels;
    }
}
