/*
 * Room entity for the mainSystemMessage table, one row per system message keyed by its string
 * messageId. Most text columns start as empty strings, so a new bean holds no nulls until a setter
 * or Room writes one; routeName, pageName, server and source are the exceptions. Two accessors
 * normalise values: setPushSystemMessageType turns null or empty input into "", and
 * getItemRouteEnable reads back "1" when the stored flag is null or empty. isRead derives a
 * boolean from readStatus, and the nested PushType lists the string codes stored in
 * pushSystemMessageType.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.UUID;

@Entity(tableName = "mainSystemMessage")
public class MainSystemMessageBean {

    /**
     * The primary key is the message's own id, not generated; it defaults to "", so two beans left
     * without a messageId share the same key.
     */
    @NonNull
    @ColumnInfo
    @PrimaryKey
    //消息唯一id作为主键
    public String messageId = "";

    /**
     * Expected to hold one of the PushType codes, e.g. "9" for a to-do task message.
     */
    @ColumnInfo
    public String pushSystemMessageType = "";//消息类型: 目前规定见 PushType 定义;
    @ColumnInfo
    public String messageType = "";         //消息状态或业务手动设置的类型名称;
    @ColumnInfo
    public String description = "";       //消息内容;
    @ColumnInfo
    public String messageTime = "";      //消息创建时间;
    @ColumnInfo
    public String pushBean = "";        //服务器push数据;
    @ColumnInfo
    public String title = "";        //消息标题;

    @ColumnInfo
    public String empNum = ""; //登陆过的账号
    @ColumnInfo
    public String routeName; //路由名称
    @ColumnInfo
    public String pageName;  //页面名称

    @ColumnInfo
    public String server; //是否是服务器
    @ColumnInfo
    public String source; //来源命名
    /**
     * Defaults to "1", marking the item as one whose click opens the page in itemRouteName.
     */
    @ColumnInfo
    public String itemRouteEnable = "1"; //是否点击item 跳转页面
    @ColumnInfo
    public String itemRouteName = "";    //点击item 跳转页面
    @ColumnInfo
    public String extras = "";  //额外参数
    @ColumnInfo
    public String taskId = "";//待办任务id

    /**
     * 1 means read; any other value, including the default 0, counts as unread in isRead.
     */
    @ColumnInfo
    public int readStatus;//未读状态
    /**
     * Not the primary key: a random UUID is folded by hashCode into a 32-bit int at construction,
     * so values differ from bean to bean but are not guaranteed distinct, and Room replaces the
     * value when it loads a stored row.
     */
    @ColumnInfo
    public int id = UUID.randomUUID().hashCode();//数据库的id

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getPushSystemMessageType() {
        return pushSystemMessageType;
    }

    public void setPushSystemMessageType(@NonNull String pushSystemMessageType) {
        // @NonNull is only an annotation and does not block null at runtime; TextUtils.isEmpty
        // catches both null and "" and stores "" instead, so this column never receives null
        // through the setter.
        this.pushSystemMessageType = TextUtils.isEmpty(pushSystemMessageType) ? "" : pushSystemMessageType;
    }

    public String getMessageType() {
        return messageType;
    }

    public void setMessageType(String messageType) {
        this.messageType = messageType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getMessageTime() {
        return messageTime;
    }

    public void setMessageTime(String messageTime) {
        this.messageTime = messageTime;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isRead() {
        // e.g. readStatus 1 gives true; 0 or 2 give false.
        return getReadStatus() == 1;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getItemRouteEnable() {
        // Null or empty stored values read back as "1", so a row written with a blank flag still
        // behaves as clickable; the field itself keeps the raw value.
        return TextUtils.isEmpty(itemRouteEnable) ? "1" : itemRouteEnable;
    }

    public void setItemRouteEnable(String itemRouteEnable) {
        this.itemRouteEnable = itemRouteEnable;
    }

    public String getItemRouteName() {
        return itemRouteName;
    }

    public void setItemRouteName(String itemRouteName) {
        this.itemRouteName = itemRouteName;
    }

    @Override
    public String toString() {
        return "MainSystemMessageBean{" +
                "messageId='" + messageId + '\'' +
                ", pushSystemMessageType='" + pushSystemMessageType + '\'' +
                ", messageType='" + messageType + '\'' +
                ", description='" + description + '\'' +
                ", messageTime='" + messageTime + '\'' +
                ", pushBean='" + pushBean + '\'' +
                ", title='" + title + '\'' +
                ", routeName='" + routeName + '\'' +
                ", pageName='" + pageName + '\'' +
                ", server='" + server + '\'' +
                ", source='" + source + '\'' +
                ", empNum='" + empNum + '\'' +
                ", readStatus=" + readStatus +
                "', id=" + id +
                "', itemRouteEnable=" + itemRouteEnable +
                "', extras='" + extras + '\'' +
                ", itemRouteName='" + itemRouteName + '\'' +
                '}';
    }

    /**
     * 推送类型
     */
    public static class PushType {
        /**
         * Codes are strings matched against pushSystemMessageType; they run "0" to "3" and then
         * jump to "9" for to-do tasks, so they are not contiguous.
         */
        public static String TYPE_ORDER_STATUS_CHANGE = "0";
        public static String TYPE_OUT_OF_MSG = "1";
        public static String TYPE_CUSTOME_VOICE = "2";
        public static String TYPE_OTHER = "3";
        public static String TYPE_FEEDBACK = "9";//待办任务
    }
}
