/*
 * Holds the outcome of a network request: either a result with its cache entity, or a
 * NetworkError. The static factories choose which, with or without a message id. The result,
 * error, cache entity and message id are final; the tag, intermediate and priority fields can
 * still be changed.
 */
package com.sf.network.tcp.response;

import com.sf.network.tcp.error.NetworkError;
import com.sf.utils.niva.cache.network.ICache;

/**
 * 网络请求的响应类
 * @param <T> 目标类型
 */
public class CResponse<T> {

    public String tag;
    public final T result;
    public final ICache.TCacheEntity cacheEntity;
    public final NetworkError error;
    public boolean intermediate = false;
    /**
     * Stored as an ordinal, so the default NORMAL is 1; setPriority expects the same scale, from 0
     * for LOW to 3 for IMMEDIATE.
     */
    private int priority = Priority.NORMAL.ordinal();
    public final long messageId;


    public static <T> CResponse<T> success(T result, ICache.TCacheEntity cacheEntity) {
        return new CResponse<T>(result, cacheEntity);
    }


    public static <T> CResponse<T> error(NetworkError error) {
        return new CResponse<T>(error);
    }


    public static <T> CResponse<T> success(long messageId, T result, ICache.TCacheEntity cacheEntity) {
        return new CResponse<T>(messageId, result, cacheEntity);
    }


    public static <T> CResponse<T> error(long messageId, NetworkError error) {
        return new CResponse<T>(messageId, error);
    }


    private CResponse(T result, ICache.TCacheEntity cacheEntity) {
        this.result = result;
        this.cacheEntity = cacheEntity;
        this.error = null;
        // 0 stands for "no message id" in the factories that don't take one.
        this.messageId = 0L;
    }


    private CResponse(NetworkError error) {
        this.result = null;
        this.cacheEntity = null;
        this.error = error;
        this.messageId = 0L;
    }

    private CResponse(long messageId, T result, ICache.TCacheEntity cacheEntity) {
        this.result = result;
        this.cacheEntity = cacheEntity;
        this.error = null;
        this.messageId = messageId;
    }


    private CResponse(long messageId, NetworkError error) {
        this.result = null;
        this.cacheEntity = null;
        this.error = error;
        this.messageId = messageId;
    }

    public String getTag() {
        return this.tag;
    }


    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Only checks the error field, so a success with a null result still counts as success, and
     * error(null) would too.
     */
    public boolean isSuccess() {
        return this.error == null;
    }


    public int getPriority() {
        return this.priority;
    }


    public void setPriority(int priority) {
        this.priority = priority;
    }


    public long getMessageId() {
        return messageId;
    }


    /**
     * Declaration order sets the ordinals used by the priority field, so reordering these changes
     * the stored values.
     */
    public static enum Priority {
        LOW,
        NORMAL,
        HIGH,
        IMMEDIATE;

        private Priority() {
        }
    }
}
