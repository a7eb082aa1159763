/*
 * Room entity for the subSystemMessage table, one row per messageId, holding a received push
 * message's type, serialized payload, owner, time, read flag and badge state. Every column except
 * taskId starts with a default, so a fresh instance has empty strings and zeros rather than nulls.
 * The getters and setters expose the same public fields Room reads and writes directly.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

@Entity(tableName = "subSystemMessage")
public class SubSystemMessageBean {
    /**
     * The only column without a default, so it stays null until set.
     */
    @ColumnInfo
    public String taskId;// pushBean中task_id，修改参数字段
    /**
     * Primary key defaulting to the empty string. Every new instance starts with the same key, so
     * it must be set before insert, or rows made this way collide with each other.
     */
    @ColumnInfo
    @PrimaryKey  @NonNull
    public String messageId="";// pushBean中id
    //消息类型{0:代取单子消息推送,1:收件类推送,10001:收货方拒收推送,1002:收货方改地址推送 ,1000:其他类推送}
    @ColumnInfo
    public String pushSystemMessageType="";
    /**
     * Holds the whole push object as one string. Callers must turn it back into an object
     * themselves, since this class never does.
     */
    @ColumnInfo
    public String pushBean="";//推送实体bean序列化
    @ColumnInfo
    public String empNum="";//员工登录记录
    @ColumnInfo
    public String messageTime="";//消息接收时间
    /**
     * Stored as an int flag. A new message defaults to 0, meaning unread per the note.
     */
    @ColumnInfo
    public int readStatus=0;//消息是否已读 0：未读 1：已读
    @ColumnInfo
    public String extras="";//附加字段
    //红色小圆点状态 0无红圈，1是审批红圈
    // ，2是业务未读数红圈[没有审批],3是有审批有业务未读数
    @ColumnInfo
    public int fbUnReadType =0;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getPushSystemMessageType() {
        return pushSystemMessageType;
    }

    public void setPushSystemMessageType(String pushSystemMessageType) {
        this.pushSystemMessageType = pushSystemMessageType;
    }

    public String getPushBean() {
        return pushBean;
    }

    public void setPushBean(String pushBean) {
        this.pushBean = pushBean;
    }

    public String getEmpNum() {
        return empNum;
    }

    public void setEmpNum(String empNum) {
        this.empNum = empNum;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public int getFbUnReadType() {
        return fbUnReadType;
    }

    public void setFbUnReadType(int fbUnReadType) {
        this.fbUnReadType = fbUnReadType;
    }
}
