/*
 * Serializable data holder for a push message about turned pickup waybills. It carries a text
 * context, a queue task id, a timestamp, holder and owner ids, a numeric message type, the waybill
 * numbers involved and those that failed, and a display flag. It has no logic: each field is read
 * and written only through its plain getter and setter, so callers fill it, pass it on or
 * serialize it as it is.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import java.io.Serializable;
import java.util.List;

public class TurnPickupPushBean implements Serializable {

    private String context;

    private String queueTaskId;

    private long time;

    private String holderId;

    private String ownerId;

    private int msgType;

    /**
     * The setter stores the caller's list by reference, so later changes to that list show through
     * this bean; failWaybillNos works the same way.
     */
    private List<String> waybillNos;

    private List<String> failWaybillNos;

    private boolean isShow;

    public String getQueueTaskId() {
        return queueTaskId;
    }

    public void setQueueTaskId(String queueTaskId) {
        this.queueTaskId = queueTaskId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getHolderId() {
        return holderId;
    }

    public void setHolderId(String holderId) {
        this.holderId = holderId;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public List<String> getWaybillNos() {
        return waybillNos;
    }

    public void setWaybillNos(List<String> waybillNos) {
        this.waybillNos = waybillNos;
    }

    public List<String> getFailWaybillNos() {
        return failWaybillNos;
    }

    public void setFailWaybillNos(List<String> failWaybillNos) {
        this.failWaybillNos = failWaybillNos;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * The field is isShow, but the accessors are isShow() and setShow, so bean-style tools see the
     * property as show.
     */
    public void setShow(boolean show) {
        isShow = show;
    }
}
