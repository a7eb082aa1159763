/*
 * Carries an event between the statistics store and its callers; data and createTime are fixed at
 * construction.
 */
package com.sf.appupdater.stat.entity;

/**
 * One stored statistics event: its row id, JSON data and creation time.
 */
public class EventEntity {
    private long id;
    private final String data;
    private final long createTime;

    /**
     * For an event not yet stored: id keeps its default of 0.
     */
    public EventEntity(String data, long createTime) {
        this.data = data;
        this.createTime = createTime;
    }

    /**
     * For a stored row read back together with its id.
     */
    public EventEntity(long id, String data, long createTime) {
        this.id = id;
        this.data = data;
        this.createTime = createTime;
    }

    public long getId() {
        return id;
    }

    public String getData() {
        return data;
    }

    public long getCreateTime() {
        return createTime;
    }
}
