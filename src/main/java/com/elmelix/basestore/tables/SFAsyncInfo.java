/*
 * Persists outgoing HTTP request details in the sfSyncInfo table, one row per msgId, so they can
 * be stored and rebuilt later. Headers, body and parameters are all kept as single strings.
 * Alongside them sit counters and settings such as attempt count, priority and expiry time. A
 * separate static helper turns millisecond timestamps into readable text, using one shared
 * SimpleDateFormat that is created lazily and guarded by the class lock.
 */
package com.elmelix.basestore.tables;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Entity(tableName = "sfSyncInfo")
public class SFAsyncInfo {

    public void setExpiredTime(long expiredTime) {
        this.expiredTime = expiredTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public void setTaskPriority(int taskPriority) {
        this.taskPriority = taskPriority;
    }

    public int getTaskPriority() {
        return taskPriority;
    }

    public String getHostKey() {
        return hostKey;
    }

    public void setHostKey(String hostKey) {
        this.hostKey = hostKey;
    }

    public String getParamsMap() {
        return paramsMap;
    }

    public void setParamsMap(String paramsMap) {
        this.paramsMap = paramsMap;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public void setRequestTimes(int requestTimes) {
        this.requestTimes = requestTimes;
    }

    /**
     * Primary key and NOT NULL. A second row with the same msgId collides with the first.
     */
    @PrimaryKey @NonNull
    @ColumnInfo
    private String msgId;

    @ColumnInfo
    private int connTime;

    @ColumnInfo
    private String host;

    @ColumnInfo
    private String headerMap;

    /**
     * The request body is held as a String column, not a byte array. Any conversion between bytes
     * and text happens outside this class.
     */
    @ColumnInfo
    private String bodyBytes;

    @ColumnInfo
    private String paramsMap;

    @ColumnInfo
    private String username;

    @ColumnInfo
    private int httptype;

    /**
     * Plain stored counter. Nothing here increments it or caps it.
     */
    @ColumnInfo
    private int requestTimes;

    @ColumnInfo
    private String url;

    @ColumnInfo
    private String hostKey;

    @ColumnInfo
    private int tokenFrom;

    @ColumnInfo
    private int taskPriority;

    /**
     * A long column, read as milliseconds when passed to formatTime.
     */
    @ColumnInfo
    private long expiredTime;

    public int getHttptype() {
        return httptype;
    }

    public void setHttptype(int httptype) {
        this.httptype = httptype;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getHeaderMap() {
        return headerMap;
    }

    public void setHeaderMap(String headerMap) {
        this.headerMap = headerMap;
    }

    public String getBodyBytes() {
        return bodyBytes;
    }

    public void setBodyBytes(String bodyBytes) {
        this.bodyBytes = bodyBytes;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(@NonNull String msgId) {
        this.msgId = msgId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getConnTime() {
        return connTime;
    }

    public void setConnTime(int connTime) {
        this.connTime = connTime;
    }

    public int getTokenFrom() {
        return tokenFrom;
    }

    public void setTokenFrom(int tokenFrom) {
        this.tokenFrom = tokenFrom;
    }

    /**
     * Unlike the text fields, tokenFrom, taskPriority and expiredTime are numbers but are still
     * printed inside single quotes.
     */
    @Override
    public String toString() {
        return "SFAsyncInfo{" +
                "msgId='" + msgId + '\'' +
                ", connTime=" + connTime +
                ", host='" + host + '\'' +
                ", headerMap='" + headerMap + '\'' +
                ", bodyBytes='" + bodyBytes + '\'' +
                ", paramsMap='" + paramsMap + '\'' +
                ", username='" + username + '\'' +
                ", httptype=" + httptype +
                ", requestTimes=" + requestTimes +
                ", url='" + url + '\'' +
                ", hostKey='" + hostKey + '\'' +
                ", tokenFrom='" + tokenFrom + '\'' +
                ", taskPriority='" + taskPriority + '\'' +
                ", expiredTime='" + expiredTime + '\'' +
                '}';
    }

    /**
     * One formatter shared by every caller in the process. It is created on first use by getSDF.
     */
    private static SimpleDateFormat format;

    /**
     * Returns "0" for a zero timestamp without touching the formatter. Otherwise it formats the
     * value as year-month-day then 24-hour time to the second, in the device's default time zone.
     * Any exception is swallowed, and the preset "0" is returned instead.
     */
    public static String formatTime(long timeInMillis) {
        if (timeInMillis == 0L) {
            return "0";
        }
        String result = "0";
        try {
            // SimpleDateFormat keeps mutable state during format, so calls share this lock. It is
            // the same monitor that static synchronized getSDF uses, and Java locks are reentrant,
            // so calling getSDF inside it does not block.
            synchronized (SFAsyncInfo.class) {
                result = getSDF().format(new Date(timeInMillis));
            }
        } catch (Exception e) {
        }

        return result;
    }

    /**
     * Lazily builds the shared formatter. Being static synchronized, two first callers cannot each
     * create one. The lock only covers creation, so callers formatting outside formatTime's lock
     * would share the instance unguarded.
     */
    public static synchronized SimpleDateFormat getSDF() {
        if (format == null) {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        }
        return format;
    }
}
