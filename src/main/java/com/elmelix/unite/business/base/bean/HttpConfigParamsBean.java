/*
 * Holds the timeout and cache options for a single upload request.
 */
package com.elmelix.unite.business.base.bean;

/**
 * 单个上传请求的超时与缓存设置；0表示使用默认值
 */
public class HttpConfigParamsBean {
    /**
     * Neither timeout has a setter in this class, so both start at 0.
     */
    private int connectTimeOut;
    private int readTimeOut;
    private boolean writeCache;

    public int getConnectTimeOut() {
        return connectTimeOut;
    }

    public int getReadTimeOut() {
        return readTimeOut;
    }

    public void setWriteCache(boolean writeCache) {
        this.writeCache = writeCache;
    }
}
