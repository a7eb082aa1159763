/*
 * Room entity with one row per feedback case; Serializable, so a whole case can go into an Intent
 * or Bundle. Every date and time except showTimeStamp is a string, so ordering by them is text
 * ordering. The NonNull columns default to "", which lets a new object meet their NOT NULL
 * constraints before any setter runs.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.io.Serializable;

/**
 * A feedback case the courier sent, with the engineer's handling of it.
 */
@Entity(tableName = "feedback")
public class FeedBackBean implements Serializable {

    /**
     * Left at 0 on insert, Room assigns the next row id; a nonzero value inserts under that id and
     * can conflict with an existing row.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public long id;
    /**
     * The setters for the NonNull columns accept any String, so a null must be kept out before
     * insert or the NOT NULL constraint rejects the row.
     */
    @NonNull
    @ColumnInfo
    private String userId = "";
    @NonNull
    @ColumnInfo
    private String sourceCaseId = "";
    @ColumnInfo
    private String title;
    @ColumnInfo
    private String taskContent;
    /**
     * All attachments share one text column; its format is set by the code that writes it.
     */
    @ColumnInfo
    private String attachements;
    @ColumnInfo
    private String waybillNo;
    @NonNull
    @ColumnInfo
    private String createDate = "";
    @ColumnInfo
    private String taskSeqNumber;
    @ColumnInfo
    private String taskStatus;
    @ColumnInfo
    private String engineerName;
    @ColumnInfo
    private String engineerPhone;
    @ColumnInfo
    private String processContent;
    @ColumnInfo
    private String processTime;
    /**
     * The only numeric time, so sorting by it is numeric, unlike sorting by the string dates.
     */
    @ColumnInfo
    private long showTimeStamp;
    /**
     * Room stores these booleans as 0 or 1; setRead and setDelete are their setters.
     */
    @ColumnInfo
    private boolean isRead;
    @ColumnInfo
    private boolean isDelete;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSourceCaseId() {
        return sourceCaseId;
    }

    public void setSourceCaseId(String sourceCaseId) {
        this.sourceCaseId = sourceCaseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTaskContent() {
        return taskContent;
    }

    public void setTaskContent(String taskContent) {
        this.taskContent = taskContent;
    }

    public String getAttachements() {
        return attachements;
    }

    public void setAttachements(String attachements) {
        this.attachements = attachements;
    }

    public String getWaybillNo() {
        return waybillNo;
    }

    public void setWaybillNo(String waybillNo) {
        this.waybillNo = waybillNo;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getTaskSeqNumber() {
        return taskSeqNumber;
    }

    public void setTaskSeqNumber(String taskSeqNumber) {
        this.taskSeqNumber = taskSeqNumber;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getEngineerName() {
        return engineerName;
    }

    public void setEngineerName(String engineerName) {
        this.engineerName = engineerName;
    }

    public String getEngineerPhone() {
        return engineerPhone;
    }

    public void setEngineerPhone(String engineerPhone) {
        this.engineerPhone = engineerPhone;
    }

    public String getProcessContent() {
        return processContent;
    }

    public void setProcessContent(String processContent) {
        this.processContent = processContent;
    }

    public String getProcessTime() {
        return processTime;
    }

    public void setProcessTime(String processTime) {
        this.processTime = processTime;
    }

    public long getShowTimeStamp() {
        return showTimeStamp;
    }

    public void setShowTimeStamp(long showTimeStamp) {
        this.showTimeStamp = showTimeStamp;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean isRead) {
        this.isRead = isRead;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean isDelete) {
        this.isDelete = isDelete;
    }
}
