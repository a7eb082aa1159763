/*
 * Holds one serialized event string and its creation time in milliseconds.
 */
package com.sf.network.http.gather.xlog;

public class EventEntity {
    public String data;
    public long createTime;


    public EventEntity(String data, long createTime) {
        this.data = data;
        this.createTime = createTime;
    }
}
