/*
 * Room entity for feedback_item_table, one row per task keyed by taskId, with owner, status,
 * title, content and creation-date columns held as strings. It implements Serializable, so
 * instances can be passed as serialized objects. The nested StatusType holds two integer status
 * codes, while the stored status fields are strings.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

import java.io.Serializable;

@Entity(tableName = "feedback_item_table", primaryKeys = "taskId")
public class FeedbackItemBean implements Serializable {
    @NonNull
    @ColumnInfo(name = "taskId")
    public int taskId;//id
    @ColumnInfo(name = "ownerName")
    public String ownerName;//机构名字
    /**
     * Holds the code used to tell whether two tasks share the same kind of status, separate from
     * the display text in taskStatus.
     */
    @ColumnInfo(name = "taskStatusCode")
    public String taskStatusCode;//待办任务状态 用于判断是否是同一类型的状态
    @ColumnInfo(name = "taskStatus")
    public String taskStatus;//待办任务状态
    @ColumnInfo(name = "taskStepStatus")
    public String taskStepStatus;//待办任务step状态
    @ColumnInfo(name = "title")
    public String title;
    @ColumnInfo(name = "taskContent")
    public String taskContent;
    @ColumnInfo(name = "createDate")
    public String createDate;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public String getTaskStatusCode() {
        return taskStatusCode;
    }

    public void setTaskStatusCode(String taskStatusCode) {
        this.taskStatusCode = taskStatusCode;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public String getTaskStepStatus() {
        return taskStepStatus;
    }

    public void setTaskStepStatus(String taskStepStatus) {
        this.taskStepStatus = taskStepStatus;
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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    @NonNull
    @Override
    public String toString() {
        // Defers to Object.toString, so logs show the class name and hash code rather than any
        // field values.
        return super.toString();
    }

    //待办任务状态
    public static class StatusType {

        /**
         * PROGESSING marks a task in progress (1001) and COMPLETE a finished one (1002);
         * taskStatusCode is a String, so comparing it with these needs a conversion such as
         * String.valueOf.
         */
        public static int PROGESSING = 1001;//进行中
        public static int COMPLETE = 1002;//已完成.

    }

}
