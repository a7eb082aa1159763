/*
 * Serializable top-level response for one delivery task, combining the waybill, its fee lines,
 * sign-off info, labels and the task id. It holds no logic, and any list or nested object reads
 * null when the response omitted it.
 */
package com.elmelix.taskhistory.bean.delivery;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of this object also writes every nested bean, so each of those types must
 * implement Serializable as well.
 */
public class DeliveryTaskResp implements Serializable {
    /**
     * 运单信息
     */
    private DeliveryWaybillVo waybillVo;

    /**
     * 费用信息
     */
    private List<DeliveryWaybillFee> waybillFee;

    /**
     * 签收信息
     */
    private DeliverySignInfoVo signInfoVo;

    /**
     * 标签
     */
    private List<DeliveryLabels> labels;

    /**
     * 任务id
     */
    private String taskId;


    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public DeliveryWaybillVo getWaybillVo() {
        return waybillVo;
    }

    public void setWaybillVo(DeliveryWaybillVo waybillVo) {
        this.waybillVo = waybillVo;
    }

    public void setWaybillFee(List<DeliveryWaybillFee> waybillFee) {
        this.waybillFee = waybillFee;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * object.
     */
    public List<DeliveryWaybillFee> getWaybillFee() {
        return waybillFee;
    }


    public DeliverySignInfoVo getSignInfoVo() {
        return signInfoVo;
    }

    public void setSignInfoVo(DeliverySignInfoVo signInfoVo) {
        this.signInfoVo = signInfoVo;
    }


    /**
     * Returns the stored list as-is, which is null when no labels were set.
     */
    public List<DeliveryLabels> getLabels() {
        return labels;
    }

    public void setLabels(List<DeliveryLabels> labels) {
        this.labels = labels;
    }




}
