/*
 * Room entity that is also Parcelable, so one class serves the systemMessage table and Bundles.
 * Room builds rows through the public no-argument constructor. The Parcel constructor, hidden from
 * Room by @Ignore, rebuilds an object from the bytes writeToParcel wrote. Both must handle the
 * same fields in the same order and types: adding a column means adding it to both at the same
 * position, or every later field is read from the wrong bytes.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.Ignore;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A stored push message of a user; messageId_taskId_username identifies it across pushes. Parcelable: a
 * refreshed message is handed to the message screen in a Bundle.
 */
@Entity(tableName = "systemMessage")
public class SystemMessageBean implements Parcelable {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo
    public int id;
    @ColumnInfo
    public long messageId;
    @ColumnInfo
    public String resourceId;
    @ColumnInfo
    public int openType;
    @ColumnInfo
    public String pkgContent;
    @ColumnInfo
    public String title;
    @ColumnInfo
    public String content;
    @ColumnInfo
    public String description;
    @ColumnInfo
    public int msgType;
    @ColumnInfo
    public String createTime;
    @ColumnInfo
    public String pushMessageType;
    @ColumnInfo
    public int readStatus;
    @ColumnInfo
    public String username;
    @ColumnInfo
    public long receiveTime;
    /**
     * The joined key is stored as plain text; the entity declares no unique index on it.
     */
    @ColumnInfo
    public String messageId_taskId_username;
    /**
     * The selection is a column too, so it is kept both in the table and in the parcel.
     */
    @ColumnInfo
    public boolean selected;
    @ColumnInfo
    public int priority;
    @ColumnInfo
    public int returnStatus;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getMessageId() {
        return messageId;
    }

    public void setMessageId(long messageId) {
        this.messageId = messageId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public String getPkgContent() {
        return pkgContent;
    }

    public void setPkgContent(String pkgContent) {
        this.pkgContent = pkgContent;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPushMessageType() {
        return pushMessageType;
    }

    public void setPushMessageType(String pushMessageType) {
        this.pushMessageType = pushMessageType;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public long getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(long receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getMessageId_taskId_username() {
        return messageId_taskId_username;
    }

    public void setMessageId_taskId_username(String messageId_taskId_username) {
        this.messageId_taskId_username = messageId_taskId_username;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getReturnStatus() {
        return returnStatus;
    }

    public void setReturnStatus(int returnStatus) {
        this.returnStatus = returnStatus;
    }

    public SystemMessageBean() {
    }

    @Ignore
    protected SystemMessageBean(Parcel in) {
        // Each read mirrors the write at the same position in writeToParcel: int, long, String,
        // int, and so on down to returnStatus.
        id = in.readInt();
        messageId = in.readLong();
        // writeString and readString carry null as null, so text fields that were never set stay
        // null in the copy.
        resourceId = in.readString();
        openType = in.readInt();
        pkgContent = in.readString();
        title = in.readString();
        content = in.readString();
        description = in.readString();
        msgType = in.readInt();
        createTime = in.readString();
        pushMessageType = in.readString();
        readStatus = in.readInt();
        username = in.readString();
        receiveTime = in.readLong();
        messageId_taskId_username = in.readString();
        // A boolean travels as a byte: true is written as 1 and read back as true, because any
        // nonzero byte counts as true.
        selected = in.readByte() != 0;
        priority = in.readInt();
        returnStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(messageId);
        dest.writeString(resourceId);
        dest.writeInt(openType);
        dest.writeString(pkgContent);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(description);
        dest.writeInt(msgType);
        dest.writeString(createTime);
        dest.writeString(pushMessageType);
        dest.writeInt(readStatus);
        dest.writeString(username);
        dest.writeLong(receiveTime);
        dest.writeString(messageId_taskId_username);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(priority);
        dest.writeInt(returnStatus);
    }

    @Override
    public int describeContents() {
        // 0 because the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android finds the creator through a public static field named exactly CREATOR; renaming it
     * breaks unparcelling.
     */
    public static final Creator<SystemMessageBean> CREATOR = new Creator<SystemMessageBean>() {
        @Override
        public SystemMessageBean createFromParcel(Parcel in) {
            return new SystemMessageBean(in);
        }

        @Override
        public SystemMessageBean[] newArray(int size) {
            // The slots start out null; the framework fills them.
            return new SystemMessageBean[size];
        }
    };
}
