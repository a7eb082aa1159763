/*
 * Pairs a success flag with any data object; both are set only in the constructor, and the class
 * has no getters.
 */
package com.elmelix.unite.h5platform.bean;

/**
 * The answer of a native bridge call, as JSON to the page: whether it succeeded and its data.
 */
public class H5DataBean {
    private boolean success;
    private Object data;

    public H5DataBean(boolean success, Object data) {
        this.success = success;
        this.data = data;
    }
}
